/*
 * Tests drive UpdateCallInfoActivity as user "3" with role "T": it shows a number to call in
 * textCaller, dials it, searches numbers, refuses incomplete submissions, stores a call with
 * status, remarks and proofs, skips, and opens ReportCallList. openCaller waits for the first
 * number, because the screen fills it after it is built. attachProof answers the camera request by
 * writing a JPEG where the screen reads it and delivering RESULT_OK. shownMessage reads the
 * success dialog only while it is showing, and rowText joins the first report row's columns.
 */
package com.ralbevia.feedindia;

import static com.ralbevia.feedindia.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Button;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.ApiStandIn;

/** A tele-caller calls leads and sees the report. */
@RunWith(RobolectricTestRunner.class)
public class TeleCallerTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApi();
        AppTestSupport.logIn("3", "T");
    }

    @Test
    public void callerTileShowsNextNumberWhichDialsAndSearchFindsANumberOrNA() {
        Activity dashboard = Robolectric.buildActivity(ApplyFreeRationDashboard.class).setup().get();
        GridView grid = dashboard.findViewById(R.id.grid_view);
        // Dashboard tile 4 is expected to start the caller screen.
        grid.performItemClick(null, 4, 4);
        Activity calls = AppTestSupport.open(shadowOf(dashboard).getNextStartedActivity(), UpdateCallInfoActivity.class);
        TextView number = calls.findViewById(R.id.textCaller);
        // The number arrives after the screen is built, so the test polls for it before asserting.
        AppTestSupport.waitFor(() -> number.getText().toString().equals("9100000001"));
        assertEquals("9100000001", number.getText().toString());

        number.performClick();
        Intent dial = shadowOf(calls).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:9100000001", dial.getDataString());

        // Searching a number from the list shows it; searching an unknown number shows "N/A".
        search(calls, "9100000003");
        AppTestSupport.waitFor(() -> number.getText().toString().equals("9100000003"));
        assertEquals("9100000003", number.getText().toString());
        search(calls, "9999999999");
        AppTestSupport.waitFor(() -> number.getText().toString().equals("N/A"));
        assertEquals("N/A", number.getText().toString());
    }

    @Test
    public void submitWithStatusRemarksAndProofStoresTheCallAndOffersTheNextNumber() throws Exception {
        // Counting photos before the submit lets the later check expect exactly one more, whatever
        // is already stored.
        int photosBefore = ApiStandIn.photos.size();
        Activity calls = openCaller("9100000001");
        ((Spinner) calls.findViewById(R.id.spinnerStateUT)).setSelection(1);
        ((EditText) calls.findViewById(R.id.comp_comment)).setText("Needs a kit");
        // Proofs are attached twice through the same llAgeProof dialog: by camera (option 0) in
        // attachProof, then from the gallery (option 1).
        attachProof(calls);
        calls.findViewById(R.id.llAgeProof).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listcity)).performItemClick(null, 1, 1);
        AppTestSupport.pickFromGallery(calls, shadowOf(calls).getNextStartedActivity());
        calls.findViewById(R.id.comp_submit).performClick();
        // The success dialog appears only after the submit's request completes, so the test waits
        // for it.
        AppTestSupport.waitFor(() -> shownMessage() != null);
        assertEquals("Thank you, Your application is submitted.\nDo you want to call next number ?", shownMessage());
        assertEquals(photosBefore + 1, ApiStandIn.photos.size());

        // Confirming starts a new caller screen, which now offers 9100000002 after the first
        // number was handled.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnisOk).performClick();
        Activity next = AppTestSupport.open(shadowOf(calls).getNextStartedActivity(), UpdateCallInfoActivity.class);
        TextView number = next.findViewById(R.id.textCaller);
        AppTestSupport.waitFor(() -> number.getText().length() > 0);
        assertEquals("9100000002", number.getText().toString());
        next.findViewById(R.id.comp_report).performClick();
        ListView report = AppTestSupport.loaded(AppTestSupport.open(shadowOf(next).getNextStartedActivity(), ReportCallList.class));
        // The first report row counts the one call just stored.
        assertEquals("1", text(report, 0, R.id.txt_Call));
    }

    @Test
    public void submitIsRefusedWithoutStatusRemarksOrProof() throws Exception {
        Activity calls = openCaller("9100000001");
        Button submit = calls.findViewById(R.id.comp_submit);
        EditText remarks = calls.findViewById(R.id.comp_comment);
        // Each press stops at the first missing item: call status first, then the remarks error,
        // then the proof toast.
        submit.performClick();
        assertEquals("Select Call Status", ShadowToast.getTextOfLatestToast());

        ((Spinner) calls.findViewById(R.id.spinnerStateUT)).setSelection(2);
        AppTestSupport.waitFor(() -> true);
        submit.performClick();
        assertEquals("Comments", String.valueOf(remarks.getError()));

        remarks.setText("No answer");
        submit.performClick();
        assertEquals("Upload Call Proof", ShadowToast.getTextOfLatestToast());
        // No success dialog appears at any of these steps.
        assertNull(shownMessage());
    }

    @Test
    public void skipShowsAnotherNumber() {
        Activity calls = openCaller("9100000001");
        calls.findViewById(R.id.comp_skip).performClick();
        Activity next = AppTestSupport.open(shadowOf(calls).getNextStartedActivity(), UpdateCallInfoActivity.class);
        TextView number = next.findViewById(R.id.textCaller);
        AppTestSupport.waitFor(() -> number.getText().length() > 0);
        assertEquals("9100000002", number.getText().toString());
    }

    @Test
    public void reportListsTheDaysCallsAndApplicationsWithTotalsInTheHeader() throws Exception {
        // Two applications are created by user "3" and one by user "1", and user "3" records one
        // call; only user "3"'s work is expected in the report.
        AppTestSupport.post("SaveVoterDetails", new JSONObject().put("createdby", "3").put("fullname", "Asha").put("mobileno", "9811111111"));
        AppTestSupport.post("SaveVoterDetails", new JSONObject().put("createdby", "3").put("fullname", "Bina").put("mobileno", "9822222222"));
        AppTestSupport.post("SaveVoterDetails", new JSONObject().put("createdby", "1").put("fullname", "Chandu").put("mobileno", "9833333333"));
        AppTestSupport.post("SaveCalling", new JSONObject().put("MobileNo", "9100000001").put("CallStatus", "Answered")
                .put("Remarks", "ok").put("Id", "L1").put("UserId", "3").put("RecordingProof", "").put("DeviceType", "A"));
        // With these posts, the first number offered is Asha's 9811111111.
        Activity calls = openCaller("9811111111");
        calls.findViewById(R.id.comp_report).performClick();
        Activity report = AppTestSupport.open(shadowOf(calls).getNextStartedActivity(), ReportCallList.class);
        ListView list = report.findViewById(R.id.listviewArticle);
        // rowText reads getChildAt(0), which exists only once the list has laid out a row, hence
        // the wait for a child.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);

        assertEquals(1, list.getAdapter().getCount());
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // The row holds name, date, 1 call with amount 2, and 2 applications with amount 20.
        assertEquals("Tara Caller " + today + " 1 2 2 20", rowText(list));
        // The header total adds the two amounts, 2 + 20 = 22.
        assertEquals("Total Amount : 22", text(report, R.id.totalAmount));
        assertEquals("Amount Paid : 0", text(report, R.id.totalPaid));
    }

    /** The caller's screen, once it shows the first number to call. */
    private static Activity openCaller(String first) {
        Activity calls = Robolectric.buildActivity(UpdateCallInfoActivity.class).setup().get();
        TextView number = calls.findViewById(R.id.textCaller);
        AppTestSupport.waitFor(() -> number.getText().length() > 0);
        assertEquals(first, number.getText().toString());
        return calls;
    }

    private static void search(Activity calls, String mobile) {
        ((EditText) calls.findViewById(R.id.comp_search_no)).setText(mobile);
        calls.findViewById(R.id.comp_search).performClick();
    }

    /** Camera from the proof dialog; the camera writes its picture where the screen asked. */
    private static void attachProof(Activity calls) throws Exception {
        calls.findViewById(R.id.llAgeProof).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listcity)).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(calls).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A 40 by 40 JPEG is written to the file the screen reads after the camera returns, so
        // decoding succeeds and the preview is shown.
        File picture = new File(Environment.getExternalStorageDirectory(), "Ralbevia.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent is empty, so the screen has to read the picture from that file.
        shadowOf(calls).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        assertEquals(android.view.View.VISIBLE, calls.findViewById(R.id.imgShowAadharFrnt).getVisibility());
    }

    /** The text of the success dialog, or null while none is up. */
    private static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.txtMassege);
        // There is no dialog, no message view, or a dismissed dialog: any of these gives null, so
        // waitFor keeps polling until the message is on screen.
        return message == null || !dialog.isShowing() ? null : message.getText().toString();
    }

    private static String rowText(ListView list) {
        android.view.View row = list.getChildAt(0);
        StringBuilder text = new StringBuilder();
        for (int id : new int[] {R.id.txt_comp_name, R.id.txt_Date, R.id.txt_Call, R.id.txt_Call_Amount,
                R.id.txt_Application, R.id.txt_app_amount}) {
            // A space goes between columns only, never before the first one.
            text.append(text.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
        }
        return text.toString();
    }
}
