/*
 * Covers the ration-kit side of the app under Robolectric: the dashboard tiles for each role, the
 * application form with its address and photo screens, validation and duplicate checks, the status
 * list and details, pledges, and the two web pages. Each test starts the API and logs in as user 5
 * with role U, and switches users through AppTestSupport.logIn when a case needs another one.
 * openForm, submit and apply prepare a form and submit it. Stored results are then read back from
 * ApiStandIn.applications and Ration.pledges().
 */
package com.ralbevia.feedindia;

import static com.ralbevia.feedindia.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import standin.ApiStandIn;
import standin.Ration;

/** The ration-kit dashboard, the application form, status, pledge, Donate Now and About Us. */
@RunWith(RobolectricTestRunner.class)
public class RationKitTest {

    /**
     * Toast shown after an application or a pledge is stored; tests wait for it to know the post
     * has finished.
     */
    private static final String THANKS = "Thank you, Your application is submitted.";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApi();
        AppTestSupport.logIn("5", "U");
    }

    @Test
    public void eachRoleSeesItsTilesAndEachTileOpensItsScreen() {
        // Each row holds the role, the expected tile count, and then the role-specific screens
        // from tile 4 up to About Us.
        Object[][] menus = {
                {"E", 8, VerifiedKitDisplayStatus.class, AboutUsWebActivity.class},
                {"D", 9, DonorListDashboard.class, AppSummaryStatesList.class, AboutUsWebActivity.class},
                {"T", 8, UpdateCallInfoActivity.class, AboutUsWebActivity.class},
                {"M", 10, VerifiedKitDisplayStatus.class, DonorListDashboard.class, AppSummaryStatesList.class, AboutUsWebActivity.class},
                {"U", 9, DonorStatesList.class, AppSummaryStatesList.class, AboutUsWebActivity.class},
        };
        for (Object[] menu : menus) {
            AppTestSupport.logIn("5", (String) menu[0]);
            ApplyFreeRationDashboard board = Robolectric.setupActivity(ApplyFreeRationDashboard.class);
            GridView grid = (GridView) board.findViewById(R.id.grid_view);
            // The role is passed as the assertion message, so a failure names the role whose tile
            // count was wrong.
            assertEquals((String) menu[0], menu[1], grid.getAdapter().getCount());
            Class<?>[] common = {StatusActivity.class, PledgeActivity.class, DonateNowActivity.class};
            // Tile 0 opens a dialog and is tested separately, so the loop starts at 1. For E,
            // menu.length is 4, so positions run from 1 to 5: positions 1 to 3 map to common, 4 to
            // menu[2] and 5 to menu[3], which is About Us.
            for (int position = 1; position <= menu.length + 1; position++) { // up to About Us
                Class<?> expected = position <= 3 ? common[position - 1] : (Class<?>) menu[position - 2];
                grid.performItemClick(null, position, position);
                Intent started = shadowOf(board).getNextStartedActivity();
                assertEquals(menu[0] + " tile " + position, expected.getName(), started.getComponent().getClassName());
            }
        }
        // Sets the CommonPrefs Language to hin and rebuilds the dashboard to check that every tile
        // still has a label, using the role from the loop's last login.
        RuntimeEnvironment.getApplication().getSharedPreferences("CommonPrefs", 0).edit().putString("Language", "hin").commit();
        GridView grid = (GridView) Robolectric.setupActivity(ApplyFreeRationDashboard.class).findViewById(R.id.grid_view);
        for (int position = 0; position < grid.getAdapter().getCount(); position++) {
            assertFalse("M tile " + position, text(grid.getAdapter().getView(position, null, grid), R.id.txtItemName).isEmpty());
        }
    }

    @Test
    public void applyTileAsksFirstShareOffersAChooserAndBackOnlyReminds() {
        ApplyFreeRationDashboard board = Robolectric.setupActivity(ApplyFreeRationDashboard.class);
        GridView grid = (GridView) board.findViewById(R.id.grid_view);
        // Tile 0 shows an intro dialog first and starts nothing until OK is pressed.
        grid.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.txtMassege)).getText().toString().startsWith("Free Ration App connects"));
        assertNull(shadowOf(board).getNextStartedActivity());
        dialog.findViewById(R.id.btnisOk).performClick();
        assertEquals(ApplyForRationKit.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());

        // Tile 7 shares the intro text through a chooser that wraps an ACTION_SEND intent.
        grid.performItemClick(null, 7, 7);
        Intent chooser = shadowOf(board).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Free Ration App connects"));

        // Back on the dashboard only shows a toast; the activity does not finish.
        board.onBackPressed();
        assertFalse(board.isFinishing());
        assertEquals("Please Logout", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyingStoresTheApplicationWithAddressAndPhotoAndReturnsToTheDashboard() throws Exception {
        ApplyForRationKit form = openForm();
        // Each spinner holds two entries once openForm has waited for the lists.
        assertEquals(2, ((Spinner) form.findViewById(R.id.spinnerStateUT)).getAdapter().getCount());
        assertEquals(2, ((Spinner) form.findViewById(R.id.spinnerParliamentary)).getAdapter().getCount());
        assertEquals(2, ((Spinner) form.findViewById(R.id.spinnerAssembly)).getAdapter().getCount());

        form.findViewById(R.id.comp_address).performClick();
        // The address is chosen on GoogleMapAddress1, which is started for a result, so the test
        // builds that screen from the same intent.
        IntentForResult toMap = shadowOf(form).getNextStartedActivityForResult();
        GoogleMapAddress1 map = Robolectric.buildActivity(GoogleMapAddress1.class, toMap.intent).setup().get();
        Address found = new Address(Locale.ENGLISH);
        found.setAddressLine(0, "12 Ajmal Khan Road, Karol Bagh, New Delhi");
        found.setPostalCode("110005");
        // The map's geocoder is given a single Address, so any lookup returns this address line
        // and postal code.
        shadowOf(map.geocoder).setFromLocation(Collections.singletonList(found));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6519);
        here.setLongitude(77.1909);
        // A simulated GPS fix triggers the lookup, and idling the main looper runs the posted work
        // so the pincode is shown.
        shadowOf(locationManager()).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("110005", text(map, R.id.txtPincode));
        map.findViewById(R.id.btnOk).performClick();
        // Delivers the map's result code and intent back to the form, as the system would after
        // btnOk.
        shadowOf(form).receiveResult(toMap.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("12 Ajmal Khan Road, Karol Bagh, New Delhi", text(form, R.id.comp_address));
        assertEquals("110005", text(form, R.id.comp_pincode));

        // In the source dialog, item 1 leads to a chooser and item 0 to the camera, going by the
        // intents checked below.
        form.findViewById(R.id.uploadedFiles).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listcity)).performItemClick(null, 1, 1);
        IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        AppTestSupport.pickFromGallery(form, pick.intent);
        form.findViewById(R.id.llAgeProof).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listcity)).performItemClick(null, 0, 0);
        IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        AppTestSupport.takePhoto(form, camera.intent);
        // A RESULT_OK with null data still makes imgShowAadharFrnt visible, as asserted.
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, form.findViewById(R.id.imgShowAadharFrnt).getVisibility());

        submit(form, "Asha Devi", "9811111111");
        AppTestSupport.waitFor(() -> THANKS.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ApplyFreeRationDashboard.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // Index 0 is the only application stored in this test, and its photo fields hold URLs
        // under BASE_URL plus Photo/.
        JSONObject stored = ApiStandIn.applications.getJSONObject(0);
        assertEquals("Asha Devi", stored.getString("fullname"));
        assertEquals("110005", stored.getString("PINCODE"));
        assertEquals("101", stored.getString("ASSEMBLYID"));
        assertTrue(stored.getString("profilepic").startsWith(ApiStandIn.BASE_URL + "Photo/"));
        assertTrue(stored.getString("aadharfrntpath").startsWith(ApiStandIn.BASE_URL + "Photo/"));
    }

    @Test
    public void leavingTheAddressScreenWithBackKeepsTheForm() {
        ApplyForRationKit form = openForm();
        form.findViewById(R.id.comp_address).performClick();
        IntentForResult toMap = shadowOf(form).getNextStartedActivityForResult();
        GoogleMapAddress1 map = Robolectric.buildActivity(GoogleMapAddress1.class, toMap.intent).setup().get();
        // Back leaves the map without an address result, so the form's address stays empty and the
        // form stays open.
        map.onBackPressed();
        shadowOf(form).receiveResult(toMap.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("", text(form, R.id.comp_address));
        assertFalse(form.isFinishing());
    }

    @Test
    public void theFormRefusesAMissingNameAShortPhoneAndAnUnchosenAssembly() {
        // Holding the stand-in's lock keeps the lists from arriving, so no assembly is chosen yet.
        synchronized (ApiStandIn.class) {
            ApplyForRationKit form = Robolectric.setupActivity(ApplyForRationKit.class);
            // Checks run in order: the name, then a 10-digit phone number, then the assembly. Each
            // failure stops the submit before anything is stored.
            submit(form, "", "9811111111");
            assertEquals("HouseHold Head Name", ((EditText) form.findViewById(R.id.full_name)).getError().toString());
            submit(form, "Asha Devi", "98111");
            assertEquals("Please enter valid 10 digit phone number", ((EditText) form.findViewById(R.id.comp_phonenumber)).getError().toString());
            submit(form, "Asha Devi", "9811111111");
            assertEquals("Please select all the values.", ShadowToast.getTextOfLatestToast());
            assertEquals(0, ApiStandIn.applications.length());
        }
    }

    @Test
    public void theSameMobileAgainGetsTheDuplicateDialog() {
        // The first apply stores one application. The second form reuses the same mobile number,
        // gets the duplicate dialog and stores nothing, so the count stays at 1.
        apply("Asha Devi", "9811111111");
        ApplyForRationKit again = openForm();
        submit(again, "Ravi Kumar", "9811111111");
        // The dialog appears after the server reply, so the test polls for its message view.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txtMassege) != null);
        assertEquals("Application exits with same Mobile No, Upload with another Number of Beneficiary",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMassege)).getText().toString());
        assertEquals(1, ApiStandIn.applications.length());
    }

    @Test
    public void statusListsTheUsersApplicationsFiltersThemAndOpensTheirDetails() {
        // User 5 applies twice and user 3 once, so user 5's status list holds 2 rows.
        apply("Asha Devi", "9811111111");
        apply("Ravi Kumar", "9822222222");
        AppTestSupport.logIn("3", "T");
        apply("Someone Else", "9833333333");
        AppTestSupport.logIn("5", "U");

        StatusActivity status = Robolectric.setupActivity(StatusActivity.class);
        ListView list = AppTestSupport.loaded(status);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        // Row 1 is expected to show the second application, with id #2 and tracking number FI1002.
        assertEquals("#2", text(row, R.id.txt_comp_id));
        assertEquals("Ravi Kumar", text(row, R.id.txt_StreetName));
        assertEquals("Submitted", text(row, R.id.txt_TotalHouse));
        assertEquals("Esha Verifier", text(row, R.id.txt_Address));
        assertEquals("FI1002", text(row, R.id.txt_Tracking));
        // The submitted date is today in dd-MMM-yyyy, formatted with the default locale on both
        // sides.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), text(row, R.id.txt_Submitted));

        ((EditText) status.findViewById(R.id.search)).setText("ravi");
        // Typing in search filters the adapter in place, and lowercase "ravi" still matches Ravi
        // Kumar.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent details = shadowOf(status).getNextStartedActivity();
        assertEquals(StatusDetails.class.getName(), details.getComponent().getClassName());
        // StatusDetails is built from the click's intent; comp_cateegory shows the "4" that submit
        // puts in comp_name.
        StatusDetails shown = Robolectric.buildActivity(StatusDetails.class, details).setup().get();
        assertEquals("Ravi Kumar", text(shown, R.id.comp_name));
        assertEquals("4", text(shown, R.id.comp_cateegory));
        assertEquals("9822222222", text(shown, R.id.comp_phonenumber));
        assertEquals("Submitted", text(shown, R.id.comp_Status));
    }

    @Test
    public void statusThatCannotBeFetchedSaysSo() {
        // With the network cut, opening the status list reports that there is no connection
        // instead of showing a list.
        AppTestSupport.cutNetwork();
        Robolectric.setupActivity(StatusActivity.class);
        AppTestSupport.saysItHasNoConnection();
    }

    @Test
    public void pledgeShowsTheTotalStoresThePledgeAndReturnsToTheDashboard() throws Exception {
        AppTestSupport.logIn("2", "D");
        PledgeActivity pledge = Robolectric.setupActivity(PledgeActivity.class);
        ((EditText) pledge.findViewById(R.id.reg_ration_kit)).setText("3");
        // Three kits at 600.0 each give 1800.0, shown with the = prefix as soon as the count is
        // typed.
        assertEquals("= 1800.0", text(pledge, R.id.txtAmount));
        fillPledge(pledge, "Dev Donor", "9000000002", "dev@example.com");
        pledge.findViewById(R.id.comp_submit).performClick();
        AppTestSupport.waitFor(() -> THANKS.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ApplyFreeRationDashboard.class.getName(), shadowOf(pledge).getNextStartedActivity().getComponent().getClassName());
        // The stored pledge keeps the kit count as a string and the total as a number.
        JSONObject stored = Ration.pledges().getJSONObject(0);
        assertEquals("2", stored.getString("SubmittedUser"));
        assertEquals("3", stored.getString("RationKits"));
        assertEquals(1800.0, stored.getDouble("Total"), 0);
    }

    @Test
    public void pledgeRefusesEachMissingField() {
        // With no Language preference, the validation messages appear in the default language
        // these cases expect.
        RuntimeEnvironment.getApplication().getSharedPreferences("CommonPrefs", 0).edit().remove("Language").commit();
        PledgeActivity pledge = Robolectric.setupActivity(PledgeActivity.class);
        Object[][] cases = {
                {"", "9000000002", "dev@example.com", "1", R.id.full_name, "Name"},
                {"Dev", "90000", "dev@example.com", "1", R.id.comp_phonenumber, "Please enter valid 10 digit phone number"},
                {"Dev", "9000000002", "", "1", R.id.reg_email_address, "Email"},
                {"Dev", "9000000002", "dev@example.com", "", R.id.reg_ration_kit, "Enter number of kits"},
        };
        // One activity is reused for every case. Each case refills all fields so only the targeted
        // one is wrong, and the error is read from the field whose id is in c[4].
        for (Object[] c : cases) {
            fillPledge(pledge, (String) c[0], (String) c[1], (String) c[2]);
            ((EditText) pledge.findViewById(R.id.reg_ration_kit)).setText((String) c[3]);
            pledge.findViewById(R.id.comp_submit).performClick();
            assertEquals(c[5], ((EditText) pledge.findViewById((Integer) c[4])).getError().toString());
        }
        // No case passed validation, so no pledge was posted.
        assertEquals(0, Ration.pledges().length());
    }

    @Test
    public void donateNowAndAboutUsShowTheirPages() {
        DonateNowActivity donate = Robolectric.setupActivity(DonateNowActivity.class);
        // Pages are loaded with loadDataWithBaseURL, possibly later, so the test polls page until
        // it returns non-null.
        AppTestSupport.waitFor(() -> page(donate) != null);
        assertTrue(page(donate).contains("One ration kit costs Rs 600."));
        AboutUsWebActivity about = Robolectric.setupActivity(AboutUsWebActivity.class);
        AppTestSupport.waitFor(() -> page(about) != null);
        assertTrue(page(about).contains("Volunteers feeding India"));
        assertEquals("About Us", about.getActionBar().getTitle().toString());
    }

    // ---- helpers ----

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The form with GPS on and location allowed, once its state, constituency and assembly lists arrived. */
    private static ApplyForRationKit openForm() {
        // GPS is enabled and fine location granted before the form is built, so the form starts
        // with location available.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ApplyForRationKit form = Robolectric.setupActivity(ApplyForRationKit.class);
        Spinner assemblies = (Spinner) form.findViewById(R.id.spinnerAssembly);
        // The spinner lists arrive asynchronously. Once the assembly adapter has items, an
        // assembly value is selected and the form can be submitted.
        AppTestSupport.waitFor(() -> assemblies.getAdapter() != null && assemblies.getAdapter().getCount() > 0);
        return form;
    }

    /**
     * Fills the name, comp_name and mobile, then submits; every other field keeps whatever the
     * form already holds.
     */
    private static void submit(ApplyForRationKit form, String name, String mobile) {
        ((EditText) form.findViewById(R.id.full_name)).setText(name);
        ((EditText) form.findViewById(R.id.comp_name)).setText("4");
        ((EditText) form.findViewById(R.id.comp_phonenumber)).setText(mobile);
        form.findViewById(R.id.comp_submit).performClick();
    }

    /** Applies through the form as the logged-in user and waits for the thanks. */
    private static void apply(String name, String mobile) {
        // Clearing toasts first keeps an earlier thanks from satisfying the wait.
        ShadowToast.reset();
        submit(openForm(), name, mobile);
        AppTestSupport.waitFor(() -> THANKS.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void fillPledge(PledgeActivity pledge, String name, String mobile, String email) {
        ((EditText) pledge.findViewById(R.id.full_name)).setText(name);
        ((EditText) pledge.findViewById(R.id.comp_phonenumber)).setText(mobile);
        ((EditText) pledge.findViewById(R.id.reg_email_address)).setText(email);
    }

    private static String page(Activity activity) {
        // DonateNowActivity shows its page in R.id.webview, and other activities show theirs in
        // R.id.textDetails.
        WebView web = (WebView) activity.findViewById(activity instanceof DonateNowActivity ? R.id.webview : R.id.textDetails);
        // Returns null until data has been loaded, which the waits in
        // donateNowAndAboutUsShowTheirPages treat as not ready.
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
