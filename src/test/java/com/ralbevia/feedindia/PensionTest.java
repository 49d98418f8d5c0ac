/*
 * Tests the pension application form and the booth lists reached from MainDashboard, with the API
 * started and user 1 logged in as role E before each test. fill builds a fresh visible form and
 * sets its text fields and pension type. A test then clicks submit and, when the submission
 * succeeds, waits for the form to finish. The booth-list test submits one application first, so
 * the pension booth list counts it.
 */
package com.ralbevia.feedindia;

import static com.ralbevia.feedindia.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PensionTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApi();
        AppTestSupport.logIn("1", "E");
    }

    @Test
    public void pensionApplicationIsStoredAndSaysSo() {
        Activity form = fill("Kamla Devi", "Widow");
        form.findViewById(R.id.comp_submit).performClick();
        // Submission completes asynchronously, so the test waits until the form is finishing
        // before it reads the toast.
        AppTestSupport.waitFor(form::isFinishing);
        assertEquals("Thank you, Your pension application is submitted.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingRequiredFieldIsRefused() {
        Activity form = fill("", "Old Age");
        form.findViewById(R.id.comp_submit).performClick();
        // An empty name is flagged as an error on the name field rather than by a toast.
        assertEquals("Enter Full Name", ((EditText) form.findViewById(R.id.full_name)).getError().toString());
        // A new form is built and the placeholder entry is matched in the spinner, so no real type
        // is chosen; this is reported by toast and the form stays open.
        form = fill("Kamla Devi", "Select Pension Type");
        form.findViewById(R.id.comp_submit).performClick();
        assertEquals("Select Pension Type", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void boothListsShowTheCountsOfTheUsersArea() throws Exception {
        Activity form = fill("Kamla Devi", "Old Age");
        form.findViewById(R.id.comp_submit).performClick();
        AppTestSupport.waitFor(form::isFinishing);

        // Tile 4 is the pension booth list, and its row 1 is expected to count the one application
        // just submitted.
        ListView pension = boothsFromTile(4);
        assertEquals(2, pension.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, so its texts can be read without
        // the list being laid out or scrolled.
        View row = pension.getAdapter().getView(1, null, pension);
        assertEquals("PB No 2", text(row, R.id.txt_comp_id));
        assertEquals("Community Hall, Karol Bagh", text(row, R.id.txt_Booth));
        assertEquals("Probable Pensioners: 1", text(row, R.id.txtCount));

        // Tile 2 lists the same two booths with missing-voter counts, and the first booth's count
        // is zero.
        ListView missing = boothsFromTile(2);
        assertEquals(2, missing.getAdapter().getCount());
        row = missing.getAdapter().getView(0, null, missing);
        assertEquals("Govt School, Karol Bagh", text(row, R.id.txt_Booth));
        assertEquals("Missing Voters: 0", text(row, R.id.txt_missingvoters));
    }

    /** The pension form with every field filled but the name given and the pension type picked by its text. */
    private static Activity fill(String name, String type) {
        Activity form = Robolectric.buildActivity(PensionActivityDashboard.class).setup().visible().get();
        ((EditText) form.findViewById(R.id.full_name)).setText(name);
        ((EditText) form.findViewById(R.id.comp_name)).setText("Ram Lal");
        ((EditText) form.findViewById(R.id.comp_phonenumber)).setText("9811111111");
        ((EditText) form.findViewById(R.id.txt_Age)).setText("67");
        ((EditText) form.findViewById(R.id.comp_address)).setText("12 Main Road, Karol Bagh");
        Spinner types = form.findViewById(R.id.spinnerPensionType);
        // Selects by item text. With no match the spinner keeps its default, and since the loop
        // never breaks, the last matching entry wins.
        for (int i = 0; i < types.getCount(); i++) {
            if (types.getItemAtPosition(i).equals(type)) {
                types.setSelection(i);
            }
        }
        return form;
    }

    /** Opens the MainDashboard tile and returns its loaded booth list. */
    private static ListView boothsFromTile(int tile) throws Exception {
        Activity dashboard = Robolectric.buildActivity(MainDashboard.class).setup().get();
        ((GridView) dashboard.findViewById(R.id.grid_view)).performItemClick(null, tile, tile);
        // The tile click queues an intent; AppTestSupport.open builds that screen and loaded
        // returns its list.
        return AppTestSupport.loaded(AppTestSupport.open(shadowOf(dashboard).getNextStartedActivity()));
    }
}
