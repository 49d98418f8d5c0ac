/*
 * Drives the donor flow end to end under Robolectric. setUp posts three ration-kit applications in
 * state 1 and constituency 11: two in assembly 101 and one in 102. Each test then logs in with a
 * role, posts pledges or donor mappings through AppTestSupport.post, and taps through the screens.
 * Screens are chained with open, which takes the intent the previous activity started and builds
 * the next activity from it, so the state, constituency and assembly extras carry over. The
 * assertions expect the remaining-kit count to fall by one for each chosen beneficiary, and each
 * chosen applicant to leave the selectable list.
 */
package com.ralbevia.feedindia;

import static com.ralbevia.feedindia.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DonorTest {

    @Before
    public void setUp() throws Exception {
        // The API has to be started before the three applications below are posted to it.
        AppTestSupport.startApi();
        // Ravi Kumar and Meena Devi share assembly 101, so that assembly's row counts 2, while the
        // state and constituency rows count all three applications.
        apply("Ravi Kumar", "9200000001", "101");
        apply("Meena Devi", "9200000002", "101");
        apply("Sunil Das", "9200000003", "102");
    }

    @Test
    public void donorWalksToAnAssemblyAndChoosesABeneficiary() throws Exception {
        AppTestSupport.logIn("2", "D");
        // Pledges two kits for user 2; the beneficiary screen later shows these two as the
        // remaining count.
        pledge("2", "2");
        // Grid position 0 of the donor dashboard leads to the states list, which the open call
        // below checks.
        Activity dashboard = Robolectric.buildActivity(DonorListDashboard.class).setup().get();
        ((GridView) dashboard.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        Activity states = open(dashboard, DonorStatesList.class);
        ListView list = AppTestSupport.loaded(states);
        // All three applications are in state 1, so Delhi shows 3. row reads txtName and the count
        // comes from txtCount.
        assertEquals("Delhi 3", row(list, 0) + " " + text(list, 0, R.id.txtCount));
        list.performItemClick(null, 0, 0);
        Activity constituencies = open(states, DonorParliamentaryList.class);
        list = AppTestSupport.loaded(constituencies);
        assertEquals("New Delhi 3", row(list, 0) + " " + text(list, 0, R.id.txtCount));
        list.performItemClick(null, 0, 0);
        Activity assemblies = open(constituencies, DonorAssemblyList.class);
        list = AppTestSupport.loaded(assemblies);
        // Only the two applications with assembly 101 count here, so Karol Bagh shows 2.
        assertEquals("Karol Bagh 2", row(list, 0) + " " + text(list, 0, R.id.txtCount));
        list.performItemClick(null, 0, 0);
        Activity select = open(assemblies, SelectBeneficiaryForDonate.class);
        list = AppTestSupport.loaded(select);
        TextView kits = select.findViewById(R.id.txtRemainingKits);
        // The kit count arrives separately from the list, so the test polls until the text is
        // non-empty before comparing.
        AppTestSupport.waitFor(() -> kits.getText().length() > 0);
        assertEquals("2", kits.getText().toString());
        assertEquals("Ravi Kumar", text(list, 0, R.id.txt_StreetName));

        list.performItemClick(null, 0, 0);
        // Confirming the dialog restarts SelectBeneficiaryForDonate; the open call picks up that
        // intent and rebuilds the screen with the same extras.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnisOk).performClick();
        Activity reloaded = open(select, SelectBeneficiaryForDonate.class);
        assertEquals("Thank you, Your application is submitted.", ShadowToast.getTextOfLatestToast());
        list = AppTestSupport.loaded(reloaded);
        TextView left = reloaded.findViewById(R.id.txtRemainingKits);
        AppTestSupport.waitFor(() -> left.getText().length() > 0);
        // One of the two pledged kits is now used, so 2 minus 1 gives 1, and Ravi Kumar is gone
        // from the list, leaving Meena Devi as its only row.
        assertEquals("1", left.getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Meena Devi", text(list, 0, R.id.txt_StreetName));
    }

    @Test
    public void donorWithoutKitsLeftIsRefusedWithTheServersMessage() throws Exception {
        AppTestSupport.logIn("2", "D");
        // One kit is pledged, and the mapping on the next line uses it, so the donor has zero kits
        // left when the dialog is confirmed.
        pledge("2", "1");
        AppTestSupport.post("SaveDonorMapping", new JSONObject().put("DonorId", "2").put("VoterList", "1"));
        // Starts the beneficiary screen directly with the ids the drill-down would otherwise pass.
        Intent intent = new Intent().putExtra("stateId", "1").putExtra("pcId", "11").putExtra("assemblyId", "101");
        Activity select = Robolectric.buildActivity(SelectBeneficiaryForDonate.class, intent).setup().get();
        ListView list = AppTestSupport.loaded(select);
        // Meena Devi heads the list because, as this assertion expects, the applicant already
        // mapped no longer appears in it.
        assertEquals("Meena Devi", text(list, 0, R.id.txt_StreetName));

        list.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnisOk).performClick();
        // The refusal comes back asynchronously, so the test waits for any toast before checking
        // its text.
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You have no ration kits left to donate. Please pledge more kits first.", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so the screen stayed put instead of reloading the way it does on
        // success.
        assertNull(shadowOf(select).getNextStartedActivity());
    }

    @Test
    public void mySelectedBeneficiariesListsWhatTheDonorChose() throws Exception {
        // User 4 with role M pledges three kits and maps VoterList 3, which the assertions below
        // expect to be Sunil Das.
        AppTestSupport.logIn("4", "M");
        pledge("4", "3");
        AppTestSupport.post("SaveDonorMapping", new JSONObject().put("DonorId", "4").put("VoterList", "3"));
        // Grid position 1 opens the list of beneficiaries the donor has already chosen.
        Activity dashboard = Robolectric.buildActivity(DonorListDashboard.class).setup().get();
        ((GridView) dashboard.findViewById(R.id.grid_view)).performItemClick(null, 1, 1);
        ListView list = AppTestSupport.loaded(open(dashboard, MySelectedBeneficiaryForDonor.class));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Sunil Das", text(list, 0, R.id.txt_StreetName));
        // txt_TotalHouse carries the status text of each selected beneficiary.
        assertEquals("Donor Assigned", text(list, 0, R.id.txt_TotalHouse));
    }

    @Test
    public void otherRolesAreAskedToBecomeADonor() {
        // Role U is not a donor, so tapping an assembly asks the user to become one instead of
        // opening the beneficiary list.
        AppTestSupport.logIn("5", "U");
        Intent intent = new Intent().putExtra("stateId", "1").putExtra("pcid", "11");
        Activity assemblies = Robolectric.buildActivity(DonorAssemblyList.class, intent).setup().get();
        ListView list = AppTestSupport.loaded(assemblies);

        list.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("To view the Needy Beneficiary List, please become a donor.", ((TextView) dialog.findViewById(R.id.txtMassege)).getText().toString());
        // Cancel only dismisses the dialog and starts nothing.
        dialog.findViewById(R.id.btnisCancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(assemblies).getNextStartedActivity());

        // A second tap shows a fresh dialog; OK dismisses it and starts DonateNowActivity.
        list.performItemClick(null, 0, 0);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnisOk).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(DonateNowActivity.class.getName(), shadowOf(assemblies).getNextStartedActivity().getComponent().getClassName());
    }

    /** Builds the screen the given one started, checking that it was that screen. */
    private static Activity open(Activity from, Class<? extends Activity> screen) {
        // The next activity may be started from background work, so this polls with peek, which
        // leaves the intent queued.
        AppTestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so a later open on the same
        // activity sees the next start rather than this one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from the started intent keeps its extras, which the next screen needs for its
        // ids.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Name column of a region row; the drill-down assertions pair it with txtCount.
     */
    private static String row(ListView list, int position) {
        return text(list, position, R.id.txtName);
    }

    /** An application as ApplyForRationKit posts it, in Delhi / New Delhi and the given assembly. */
    private static void apply(String name, String mobile, String assemblyId) throws Exception {
        // Every application has state 1 and constituency 11, and only ASSEMBLYID varies, which is
        // what produces the different counts at each level.
        AppTestSupport.post("SaveVoterDetails", new JSONObject().put("createdby", "5").put("fullname", name).put("guardianname", "4")
                .put("relation", "Other").put("grelation", "Other").put("mobileno", mobile).put("emailaddress", "Labourer")
                .put("NEIGHBOURVOTERID", "").put("ADDRESS", "12 Main Road").put("PINCODE", "110005")
                .put("aadharfrntpath", "").put("aadharbacktpath", "").put("currentbill", "").put("profilepic", "")
                .put("ASSEMBLYID", assemblyId).put("PCID", "11").put("STATEID", "1").put("DeviceType", "A"));
    }

    /** A pledge as PledgeActivity posts it. */
    private static void pledge(String userId, String kits) throws Exception {
        // Total is the kit count times 600.0, so "2" gives 1200.0 and "3" gives 1800.0.
        // Integer.parseInt throws NumberFormatException if kits is not a number.
        AppTestSupport.post("_SavePledge", new JSONObject().put("Name", "Donor " + userId).put("Mobile", "9000000002").put("Email", "d@example.org")
                .put("RationKits", kits).put("Total", Integer.parseInt(kits) * 600.0).put("SubmittedUser", userId));
    }
}
