/*
 * Tests the voter ID correction flow: the dashboard tiles, the form with its checkboxes, photo
 * uploads and submission, the status list that shows the stored request, and the form's field
 * checks. Forms come from loadedForm, which waits for the state, constituency and assembly
 * spinners to load and then clears the queued intents, so each test reads only what it triggers.
 * Uploads are counted through ApiStandIn.photos, and the status list is read back from the server.
 */
package com.ralbevia.feedindia;

import static com.ralbevia.feedindia.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import standin.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class CorrectionTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApi();
        // Every screen here is opened as seq id 1 with role "E", after the server has been reset.
        AppTestSupport.logIn("1", "E");
    }

    @Test
    public void dashboardTilesOpenTheFormAndTheStatusList() {
        Activity dashboard = Robolectric.buildActivity(CorrectionVoterIDDashboard.class).setup().get();
        GridView grid = dashboard.findViewById(R.id.grid_view);
        grid.performItemClick(null, 0, 0);
        assertEquals(CorrectionApplyForVoters.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(null, 1, 1);
        Intent status = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(CorrectionStatusList.class.getName(), status.getComponent().getClassName());
        // The status list is told which list to show through the Type extra, "1" here.
        assertEquals("1", status.getStringExtra("Type"));
    }

    @Test
    public void correctionWithPhotoIsStoredAndShownInTheStatusList() throws Exception {
        // Counting from the current size makes the check count only this test's uploads.
        int photosBefore = ApiStandIn.photos.size();
        CorrectionApplyForVoters form = loadedForm();
        // A field's section stays hidden until its checkbox is ticked.
        assertEquals(View.GONE, form.findViewById(R.id.llcheckedName).getVisibility());
        form.findViewById(R.id.checkName).performClick();
        form.findViewById(R.id.checkAge).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.llcheckedName).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.llcheckedAge).getVisibility());

        // In each upload popup item 0 is the camera and item 1 the gallery.
        form.findViewById(R.id.uploadedBill).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listcity)).performItemClick(null, 0, 0);
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        AppTestSupport.takePhoto(form, camera);
        // Result data is null because the camera wrote to EXTRA_OUTPUT, so the form has to read
        // that file.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, form.findViewById(R.id.imgShowBill).getVisibility());
        form.findViewById(R.id.uploadedName).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listcity)).performItemClick(null, 1, 1);
        AppTestSupport.pickFromGallery(form, shadowOf(form).getNextStartedActivity());

        ((EditText) form.findViewById(R.id.full_name)).setText("Asha Rani");
        ((EditText) form.findViewById(R.id.voter_id_number)).setText("DL0123456");
        // Submit uploads both photos and the correction; on success the form opens MainDashboard.
        form.findViewById(R.id.comp_submit).performClick();
        AppTestSupport.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(MainDashboard.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // Two uploads: the bill photo and the name proof from the gallery.
        assertEquals(photosBefore + 2, ApiStandIn.photos.size());

        // Uses the same Type value the dashboard tile passes.
        Activity list = Robolectric.buildActivity(CorrectionStatusList.class, new Intent().putExtra("Type", "1")).setup().get();
        ListView rows = AppTestSupport.loaded(list);
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Voter ID: DL0123456", text(row, R.id.txt_VoterID));
        assertEquals("Asha Rani", text(row, R.id.txt_Name));
        // txtData lists the ticked fields, here CName and CAge for the name and age checkboxes.
        assertEquals("[CName, CAge]", text(row, R.id.txtData));
        assertEquals("Status: Submitted", text(row, R.id.txt_status));
    }

    @Test
    public void emptyVoterIdIsRefused() {
        CorrectionApplyForVoters form = loadedForm();
        form.findViewById(R.id.comp_submit).performClick();
        // The voter ID is checked first, with an error text written in the form's code rather than
        // read from resources.
        assertEquals("Enter Voter ID", ((EditText) form.findViewById(R.id.voter_id_number)).getError().toString());
    }

    @Test
    public void hindiAddressProofsAreEachListedOnce() {
        // The language is set before the form is built, so the address-proof spinner is filled
        // from the Hindi list.
        RuntimeEnvironment.getApplication().getSharedPreferences("CommonPrefs", 0).edit().putString("Language", "hin").commit();
        SpinnerAdapter proofs = ((Spinner) loadedForm().findViewById(R.id.spinnerAddressProof)).getAdapter();
        Set<Object> distinct = new HashSet<Object>();
        for (int i = 0; i < proofs.getCount(); i++) {
            distinct.add(proofs.getItem(i));
        }
        assertEquals(proofs.getCount(), distinct.size());
    }

    /** The form with its state, constituency and assembly chain loaded (first of each picked), nothing started yet. */
    private static CorrectionApplyForVoters loadedForm() {
        // visible() attaches the window, which the spinner read below relies on.
        CorrectionApplyForVoters form = Robolectric.buildActivity(CorrectionApplyForVoters.class).setup().visible().get();
        // Assembly_ID is filled at the end of the state, constituency and assembly chain of
        // requests, so it marks the end of loading.
        AppTestSupport.waitFor(() -> !form.Assembly_ID.isEmpty());
        assertEquals("Karol Bagh", text(((Spinner) form.findViewById(R.id.spinnerAssembly)).getSelectedView(), R.id.txtBusiness));
        // Drains every queued intent, so the tests read only the intents they trigger.
        while (shadowOf(form).getNextStartedActivity() != null) {
            // drops the camera permission request made on opening
        }
        return form;
    }
}
