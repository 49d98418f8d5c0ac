/*
 * Tests walk the summary screens from AppSummaryStatesList through constituencies, assemblies and
 * statuses to beneficiaries and details. setUp seeds three state-1 applications: two in
 * constituency 11 and assembly 101, one in constituency 12 and assembly 103. Every tap goes
 * through AppTestSupport.click, which returns the started intent for open to build. rows flattens
 * a level list into "name count" pairs, so a whole level is checked in one string. What each level
 * counts and how mobiles show depends on the logged-in role.
 */
package com.ralbevia.feedindia;

import static com.ralbevia.feedindia.AppTestSupport.click;
import static com.ralbevia.feedindia.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import standin.ApiStandIn;

/** The application summary (roles D, M, others) and kits delivered (role U). */
@RunWith(RobolectricTestRunner.class)
public class SummaryTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApi();
        post("SaveVoterDetails", application("Asha Devi", "9876543210", "101", "11"));
        post("SaveVoterDetails", application("Ravi Kumar", "9876543211", "101", "11"));
        post("SaveVoterDetails", application("Mira Das", "9876543212", "103", "12"));
    }

    @Test
    public void summaryWalksStatesToStatusesBeneficiariesAndDetails() {
        AppTestSupport.logIn("4", "M");
        Activity states = Robolectric.buildActivity(AppSummaryStatesList.class).setup().get();
        // All three seeded applications are in state 1, so Delhi shows 3 and Bihar 0.
        assertEquals("Delhi 3, Bihar 0", rows(AppTestSupport.loaded(states)));
        Activity pcs = AppTestSupport.open(click(states, 0));
        // Constituency 11 holds two applications and 12 holds one, giving New Delhi 2 and Chandni
        // Chowk 1.
        assertEquals("New Delhi 2, Chandni Chowk 1", rows(AppTestSupport.loaded(pcs)));
        Activity assemblies = AppTestSupport.open(click(pcs, 0));
        assertEquals("Karol Bagh 2, Greater Kailash 0", rows(AppTestSupport.loaded(assemblies)));
        Activity statuses = AppTestSupport.open(click(assemblies, 0));
        // Both Karol Bagh applications are new, so all of them are counted under Submitted.
        assertEquals("Submitted 2, Verified 0, Rejected 0, Waiting for Donor 0, Donor Assigned 0, Kit Delivered 0",
                rows(AppTestSupport.loaded(statuses)));

        Activity beneficiaries = AppTestSupport.open(click(statuses, 0));
        ListView list = AppTestSupport.loaded(beneficiaries);
        assertEquals(2, list.getAdapter().getCount());
        ((EditText) beneficiaries.findViewById(R.id.search)).setText("RAVI");
        // The upper-case "RAVI" leaves only Ravi Kumar, and the count is read from the same
        // adapter, which now shows the filtered rows.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("9876543211", text(list, 0, R.id.txt_Comment));

        Activity details = AppTestSupport.open(click(beneficiaries, 0));
        assertEquals("Ravi Kumar", text(details, R.id.txtName));
        assertEquals("Submitted", text(details, R.id.txtStatus));
        assertEquals("9876543211", text(details, R.id.txtMobile));
    }

    @Test
    public void kitsDeliveredShowRoleUTheDeliveredKitsWithMaskedMobiles() throws Exception {
        // This activity is posted for VoterId "2", the Ravi Kumar application; after it, role "U"
        // counts that one application at every level.
        post("SaveActivities", new JSONObject().put("Status", "12").put("Donor", "0").put("UserId", "1")
                .put("Comments", "Kit handed over").put("VoterId", "2").put("FilePath", ""));
        AppTestSupport.logIn("5", "U");
        Activity states = Robolectric.buildActivity(AppSummaryStatesList.class).setup().get();
        assertEquals("Delhi 1, Bihar 0", rows(AppTestSupport.loaded(states)));
        Activity pcs = AppTestSupport.open(click(states, 0));
        assertEquals("New Delhi 1, Chandni Chowk 0", rows(AppTestSupport.loaded(pcs)));
        Activity assemblies = AppTestSupport.open(click(pcs, 0));
        assertEquals("Karol Bagh 1, Greater Kailash 0", rows(AppTestSupport.loaded(assemblies)));

        Activity beneficiaries = AppTestSupport.open(click(assemblies, 0));
        ListView list = AppTestSupport.loaded(beneficiaries);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Ravi Kumar", text(list, 0, R.id.txt_StreetName));
        // For role "U" the mobile is masked, 9876543211 showing as xxxxx43211, both in the list
        // and on the details screen.
        assertEquals("xxxxx43211", text(list, 0, R.id.txt_Comment));
        assertEquals("xxxxx43211", text(AppTestSupport.open(click(beneficiaries, 0)), R.id.txtMobile));
    }

    @Test
    public void roleDSeesMaskedMobilesAndNoProofsOrUpdate() throws Exception {
        // Sita is posted last in Karol Bagh, so she becomes row 2 of that beneficiary list.
        post("SaveVoterDetails", application("Sita", "12", "101", "11"));
        AppTestSupport.logIn("2", "D");
        // The intent gives state, constituency and assembly itself, so the test starts at the
        // status level without walking the levels above it.
        Activity statuses = AppTestSupport.open(new Intent().putExtra("stateId", "1").putExtra("pcId", "11").putExtra("assemblyId", "101")
                .setClassName("com.ralbevia.feedindia", AppSummsryVerifiedKitDisplayStatus.class.getName()));
        AppTestSupport.loaded(statuses);
        Activity beneficiaries = AppTestSupport.open(click(statuses, 0));
        ListView list = AppTestSupport.loaded(beneficiaries);
        assertEquals("xxxxx43210", text(list, 0, R.id.txt_Comment));
        // The short mobile "12" shows as seven x's for role "D".
        assertEquals("xxxxxxx", text(list, 2, R.id.txt_Comment));
        assertEquals("xxxxxxx", text(AppTestSupport.open(click(beneficiaries, 2)), R.id.txtMobile));

        Activity details = AppTestSupport.open(click(beneficiaries, 0));
        assertEquals("xxxxx43210", text(details, R.id.txtMobile));
        details.findViewById(R.id.txtMobile).performClick();
        // Tapping the masked mobile starts nothing, so no call is offered.
        assertEquals(null, shadowOf(details).getNextStartedActivity());
        // The status-update button and the proof link are hidden for this role.
        assertEquals(View.GONE, details.findViewById(R.id.img_inc_add).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.txtViewAgeProof).getVisibility());
    }

    // ---- helpers ----

    /** A SaveVoterDetails body as ApplyForRationKit sends it (state 1). */
    private static JSONObject application(String name, String mobile, String assembly, String pc) throws Exception {
        return new JSONObject().put("createdby", "1").put("fullname", name).put("guardianname", "Guardian of " + name)
                .put("mobileno", mobile).put("emailaddress", "a@b.in").put("ADDRESS", "1 Main Road").put("PINCODE", "110005")
                .put("ASSEMBLYID", assembly).put("PCID", pc).put("STATEID", "1").put("DeviceType", "A")
                .put("aadharfrntpath", "").put("aadharbacktpath", "").put("currentbill", "").put("profilepic", "");
    }

    /** Posts a body to the stand-in as the app does; the answer must be Success. */
    private static void post(String endpoint, JSONObject body) throws Exception {
        // Checking for "Success" makes a rejected post fail at once instead of showing up later as
        // a wrong count.
        assertEquals("Success", AppTestSupport.post(endpoint, body).getString("message"));
    }

    /** The level list as "name count, name count". */
    private static String rows(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The separator is added before every row except the first.
            rows.append(i == 0 ? "" : ", ").append(text(list, i, R.id.txtName)).append(' ').append(text(list, i, R.id.txtCount));
        }
        return rows.toString();
    }
}
