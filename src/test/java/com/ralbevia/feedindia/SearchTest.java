/*
 * Tests for SearchVoters, opened from the home tile and from the caller screen, against three
 * applications that differ in name, mobile and the value posted as NEIGHBOURVOTERID. search fills
 * both column spinners, picks the condition radio button, types the two keywords, submits, and
 * waits for the BeneficiaryList it starts. rows reads each result row as name plus shown mobile.
 * The same form is reused for several searches, each of which starts a new list.
 */
package com.ralbevia.feedindia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Searching the applications from the home tile and from the tele-caller screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Positions in the two column spinners; with the seeded data, position 1 matches the full name
     * and position 3 the value apply posts as NEIGHBOURVOTERID.
     */
    private static final int NAME = 1;
    private static final int PROFESSION = 3;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApi();
        apply("Ravi Kumar", "9811111111", "Farmer");
        apply("Ravi Shankar", "9822222222", "Driver");
        apply("Meena Devi", "9833333333", "Farmer");
    }

    @Test
    public void homeTileSearchOnOneColumnListsTheMatches() {
        AppTestSupport.logIn("1", "E");
        Activity home = Robolectric.buildActivity(MainDashboard.class).setup().get();
        ((GridView) home.findViewById(R.id.grid_view)).performItemClick(null, 6, 6);
        // Home tile 6 is expected to start SearchVoters.
        Activity search = AppTestSupport.open(shadowOf(home).getNextStartedActivity(), SearchVoters.class);

        // The lower-case "ravi kumar" still finds "Ravi Kumar", and rbNONE with column 0 and an
        // empty second keyword leaves a one-column search.
        Activity list = search(search, NAME, "ravi kumar", R.id.rbNONE, 0, "");
        // The mobile 9811111111 is listed as xxxxx11111: only the last five digits stay readable.
        assertEquals("[Ravi Kumar xxxxx11111]", rows(list).toString());
    }

    @Test
    public void teleCallerSearchJoinsTwoColumnsByAndAndByOr() throws Exception {
        AppTestSupport.logIn("3", "T");
        Activity calls = Robolectric.buildActivity(UpdateCallInfoActivity.class).setup().get();
        calls.findViewById(R.id.comp_search_rationkit).performClick();
        Activity search = AppTestSupport.open(shadowOf(calls).getNextStartedActivity(), SearchVoters.class);

        // AND: "ravi" matches both Ravis, "farmer" matches Ravi Kumar and Meena Devi, and only
        // Ravi Kumar is in both.
        Activity and = search(search, NAME, "ravi", R.id.rbAnd, PROFESSION, "farmer");
        // A search started from the caller screen carries this search_rationkit value through to
        // the list.
        assertEquals("TeleCallerRationKit", and.getIntent().getStringExtra("search_rationkit"));
        assertEquals("[Ravi Kumar xxxxx11111]", rows(and).toString());
        // OR: "meena" gives Meena Devi and "driver" gives Ravi Shankar, listed in the order they
        // were posted.
        Activity or = search(search, NAME, "meena", R.id.rbOr, PROFESSION, "driver");
        assertEquals("[Ravi Shankar xxxxx22222, Meena Devi xxxxx33333]", rows(or).toString());
        // A two-digit mobile such as "12" is listed as seven x's instead of the last-five-digits
        // form.
        apply("Sita", "12", "Tailor");
        assertEquals("[Sita xxxxxxx]", rows(search(search, NAME, "sita", R.id.rbNONE, 0, "")).toString());
    }

    @Test
    public void stateConstituencyAndAssemblySpinnersLoadInChain() {
        AppTestSupport.logIn("1", "E");
        Activity search = Robolectric.buildActivity(SearchVoters.class).setup().get();
        Spinner assemblies = search.findViewById(R.id.spinnerAssembly);
        // The assembly spinner is the last of the chain to fill, so once it has entries the state
        // and constituency spinners have loaded too.
        AppTestSupport.waitFor(() -> assemblies.getAdapter() != null && assemblies.getAdapter().getCount() > 0);

        assertEquals(2, ((Spinner) search.findViewById(R.id.spinnerStateUT)).getAdapter().getCount());
        assertEquals(2, ((Spinner) search.findViewById(R.id.spinnerParliamentary)).getAdapter().getCount());
        assertEquals(2, assemblies.getAdapter().getCount());
        // The first assembly is the one selected, and its name sits in the row's txtBusiness view.
        assertEquals("Karol Bagh", ((TextView) assemblies.getSelectedView().findViewById(R.id.txtBusiness)).getText().toString());
    }

    /** Fills the form, presses SEARCH and returns the BeneficiaryList it opened, once listed. */
    private static Activity search(Activity search, int column, String keyword, int condition, int column2, String keyword2) {
        ((Spinner) search.findViewById(R.id.spinnerVoterDetials)).setSelection(column);
        ((Spinner) search.findViewById(R.id.spinnerVoterDetialsName)).setSelection(column2);
        // The condition argument is the id of a radio button; clicking it selects that condition.
        search.findViewById(condition).performClick();
        ((EditText) search.findViewById(R.id.edt_Search)).setText(keyword);
        ((EditText) search.findViewById(R.id.edt_Search_name)).setText(keyword2);
        AppTestSupport.waitFor(() -> true);
        search.findViewById(R.id.voter_submit).performClick();
        // The submit is expected to start BeneficiaryList, which open builds from the started
        // intent.
        Activity list = AppTestSupport.open(shadowOf(search).getNextStartedActivity(), BeneficiaryList.class);
        ListView view = list.findViewById(R.id.listviewArticle);
        AppTestSupport.waitFor(() -> view.getAdapter() != null);
        return list;
    }

    /** Name and mobile of each listed row. */
    private static List<String> rows(Activity list) {
        ListView view = list.findViewById(R.id.listviewArticle);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            android.view.View row = view.getAdapter().getView(i, null, view);
            // Each row shows the name in txt_StreetName and the mobile, as displayed, in
            // txt_Comment.
            rows.add(((TextView) row.findViewById(R.id.txt_StreetName)).getText() + " "
                    + ((TextView) row.findViewById(R.id.txt_Comment)).getText());
        }
        return rows;
    }

    /** Stores an application by posting SaveVoterDetails to the stand-in, as the app does. */
    private static void apply(String name, String mobile, String profession) throws Exception {
        // All three applications share one state, constituency and assembly, so only name, mobile
        // and profession tell them apart in searches.
        JSONObject body = new JSONObject().put("createdby", "2").put("fullname", name).put("guardianname", "Parent")
                .put("mobileno", mobile).put("NEIGHBOURVOTERID", profession).put("emailaddress", "")
                .put("ADDRESS", "Karol Bagh").put("PINCODE", "110005").put("STATEID", "1").put("PCID", "11")
                .put("ASSEMBLYID", "101").put("DeviceType", "A");
        AppTestSupport.post("SaveVoterDetails", body);
    }
}
