/*
 * Tests cover verification: VerifiedKitDisplayStatus lists counts per status, a tap leads to the
 * beneficiaries, then BeneficiaryDetails, the proof image and UpdateStatusActivity. setUp seeds
 * three applications, each with an 8 by 8 JPEG, Base64-encoded, as its front proof, so the proof
 * screen has a real image to decode. Updating stores a status, comments and camera and gallery
 * photos, after which the counts and the activity list change. Other tests check that an empty
 * comment is refused and that a lost connection is reported.
 */
package com.ralbevia.feedindia;

import static com.ralbevia.feedindia.AppTestSupport.click;
import static com.ralbevia.feedindia.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import javax.imageio.ImageIO;

import standin.ApiStandIn;

/** Verifying applications (roles E and M). */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApi();
        apply("Asha Devi", "9876543210", "101", "11");
        apply("Ravi Kumar", "9876543211", "101", "11");
        apply("Other Area", "9876543212", "103", "12");
    }

    @Test
    public void verifierWalksStatusCountsToBeneficiaryDetailsAndProof() {
        AppTestSupport.logIn("1", "E");
        // Submitted shows 2, not 3: the application in assembly 103 is not counted for this login.
        Activity counts = Robolectric.buildActivity(VerifiedKitDisplayStatus.class).setup().get();
        ListView list = AppTestSupport.loaded(counts);
        assertEquals("Submitted", text(list, 0, R.id.txtName));
        assertEquals("2", text(list, 0, R.id.txtCount));

        Activity beneficiaries = AppTestSupport.open(click(counts, 0));
        ListView rows = AppTestSupport.loaded(beneficiaries);
        assertEquals(2, rows.getAdapter().getCount());
        // Rows keep the order of posting, so Ravi Kumar is row 1.
        assertEquals("Ravi Kumar", text(rows, 1, R.id.txt_StreetName));

        Activity details = AppTestSupport.open(click(beneficiaries, 1));
        AppTestSupport.loaded(details);
        assertEquals("Ravi Kumar", text(details, R.id.txtName));
        assertEquals("9876543211", text(details, R.id.txtMobile));
        details.findViewById(R.id.txtViewAgeProof).performClick();
        Activity proof = AppTestSupport.open(shadowOf(details).getNextStartedActivity());
        ImageView image = proof.findViewById(R.id.image_view);
        // The proof image is decoded after the screen opens, so the test polls until a drawable is
        // set.
        AppTestSupport.waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
    }

    @Test
    public void updateStatusStoresPhotoAndCommentsAndTheCountsMove() throws Exception {
        AppTestSupport.logIn("4", "M");
        // Details are opened directly for seqno "3", the application in assembly 103, with "null"
        // strings as its proof paths.
        Activity details = AppTestSupport.open(new Intent().putExtra("seqno", "3").putExtra("mobileno", "9876543212")
                .putExtra("aadharfrontsidepath", "null").putExtra("aadharbacksidepath", "null")
                .putExtra("pinCode", "110005").putExtra("address", "Model Town")
                .setClassName("com.ralbevia.feedindia", BeneficiaryDetails.class.getName()));
        details.findViewById(R.id.img_inc_add).performClick();
        Activity update = AppTestSupport.open(shadowOf(details).getNextStartedActivity());
        Spinner statuses = update.findViewById(R.id.spinnerStateUT);
        AppTestSupport.waitFor(() -> statuses.getAdapter() != null);
        // Idling the main looper runs the callbacks for the chosen status before the proofs are
        // attached.
        statuses.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();

        update.findViewById(R.id.llAgeProof).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        ListView options = choice.findViewById(R.id.listcity);
        // A real row view is passed here, where other taps pass null.
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        // The JPEG is written where the camera would save it, and the result is delivered with
        // null data, so the screen reads the file.
        Files.write(new File(Environment.getExternalStorageDirectory(), "Ralbevia.jpg").toPath(), jpeg());
        shadowOf(update).receiveResult(shadowOf(update).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, update.findViewById(R.id.imgShowAadharFrnt).getVisibility());
        update.findViewById(R.id.llAgeProof).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listcity)).performItemClick(null, 1, 1);
        // The second proof comes from the gallery, option 1 of the same dialog.
        AppTestSupport.pickFromGallery(update, shadowOf(update).getNextStartedActivity());

        ((EditText) update.findViewById(R.id.comp_comment)).setText("Visited the house");
        update.findViewById(R.id.comp_submit).performClick();
        // Submitting finishes after a request completes, so the test waits until the next activity
        // is started.
        AppTestSupport.waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
        assertEquals(ApplyFreeRationDashboard.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());

        ListView counts = AppTestSupport.loaded(Robolectric.buildActivity(VerifiedKitDisplayStatus.class).setup().get());
        // After the update, the first status row drops to 0 and the moved application is counted
        // under Verified.
        assertEquals("0", text(counts, 0, R.id.txtCount));
        assertEquals("Verified", text(counts, 1, R.id.txtName));
        assertEquals("1", text(counts, 1, R.id.txtCount));
        // Reopening the same details intent now lists the update: the name of the logged-in user,
        // the comment and a visible proof link.
        ListView activities = AppTestSupport.loaded(AppTestSupport.open(details.getIntent()));
        assertEquals("Mohan Manager", text(activities, 0, R.id.txt_StreetName));
        assertEquals("Visited the house", text(activities, 0, R.id.txt_Appointed));
        assertEquals(View.VISIBLE, activities.getAdapter().getView(0, null, activities).findViewById(R.id.txtViewAgeProof).getVisibility());
    }

    @Test
    public void anEmptyCommentIsRefused() {
        AppTestSupport.logIn("1", "E");
        // Only seqno is given, which is enough to load the status spinner and press submit.
        Activity update = Robolectric.buildActivity(UpdateStatusActivity.class,
                new Intent().putExtra("seqno", "1")).setup().get();
        Spinner statuses = update.findViewById(R.id.spinnerStateUT);
        AppTestSupport.waitFor(() -> statuses.getAdapter() != null);
        update.findViewById(R.id.comp_submit).performClick();
        // Idling lets the click handler set the error before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Comments", ((EditText) update.findViewById(R.id.comp_comment)).getError().toString());
        // Nothing is started when the comment is refused.
        assertNull(shadowOf(update).getNextStartedActivity());
    }

    @Test
    public void statusListWithoutConnectionSaysSo() {
        AppTestSupport.logIn("1", "E");
        AppTestSupport.cutNetwork();
        Robolectric.buildActivity(UpdateStatusActivity.class, new Intent().putExtra("seqno", "1")).setup();
        AppTestSupport.saysItHasNoConnection();
    }

    // ---- helpers ----

    /** Stores an application through the stand-in's SaveVoterDetails, as ApplyForRationKit sends it. */
    private static void apply(String name, String mobile, String assembly, String pc) throws Exception {
        JSONObject body = new JSONObject().put("createdby", "1").put("fullname", name).put("guardianname", "Guardian of " + name)
                .put("mobileno", mobile).put("emailaddress", "a@b.in").put("ADDRESS", "1 Main Road").put("PINCODE", "110005")
                .put("ASSEMBLYID", assembly).put("PCID", pc).put("STATEID", "1").put("DeviceType", "A")
                .put("aadharfrntpath", Base64.getEncoder().encodeToString(jpeg()));
        AppTestSupport.post("SaveVoterDetails", body);
    }

    private static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image is all black; encoding it as jpg gives small, valid bytes that
        // both ImageIO and the app can decode.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }
}
