/*
 * Drives the start screen, registration, login, logout and the home grid under Robolectric,
 * against the HTTP API that AppTestSupport.startApi resets before each test. Each test builds a
 * screen, taps its views, then reads the intents the shadow activity recorded. The open() helper
 * turns the next recorded intent into the following screen, so register, OTP, login and dashboard
 * run as a chain of built activities. Server answers arrive on the main looper, so the helpers
 * poll with AppTestSupport.waitFor and drop the permission-request intents screens fire when
 * opening. Login results are checked through the seqId, RoleEmployee and CommonPrefs shared
 * preferences.
 */
package com.ralbevia.feedindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Start screen, registration, login, logout and the home grid, through the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Application context used to read string resources and the shared preferences the screens
     * write; the failed-login test expects these prefs to hold no session keys unless a test
     * writes them.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Must run before any screen is built, since every test here relies on the server's seeded
        // users and on its recorded requests being cleared.
        AppTestSupport.startApi();
    }

    @Test
    public void startScreenOpensPressRowsVideosAndDialsTheNumber() {
        // The start screen asks for CALL_PHONE while it is set up; the shadow keeps the last
        // permission request, whose names are checked here.
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertTrue(Arrays.asList(shadowOf(first).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CALL_PHONE));
        ListView rows = first.findViewById(R.id.listviewArticle);
        // Each tap records one ACTION_VIEW intent and next() consumes them in order, so every tap
        // must be followed by its own assert before the next tap.
        shadowOf(rows).performItemClick(3);
        assertView(first, "https://youtu.be/y8uoJb3_qlA");
        shadowOf(rows).performItemClick(10);
        assertTrue(next(first, Intent.ACTION_VIEW).getDataString().startsWith("https://www.aninews.in/"));
        first.findViewById(R.id.imgyoutube).performClick();
        assertView(first, "https://www.youtube.com/watch?v=kQqs8JyAAak");
        first.findViewById(R.id.imgtraining).performClick();
        assertView(first, "https://www.youtube.com/watch?v=mGMnYT96PoQ");
        // With CALL_PHONE not yet granted the number tap falls back to ACTION_DIAL; after the
        // grant below the same tap records ACTION_CALL with the same tel: URI.
        first.findViewById(R.id.txtNumber).performClick();
        assertEquals("tel:9000000000", next(first, Intent.ACTION_DIAL).getDataString());
        shadowOf(first.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        first.findViewById(R.id.txtNumber).performClick();
        assertEquals("tel:9000000000", next(first, Intent.ACTION_CALL).getDataString());
    }

    @Test
    public void newNumberRegistersThroughOtpAndThenLogsIn() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.findViewById(R.id.register).performClick();
        // open() waits for the register intent, checks that it targets MobileNumberVerification
        // and builds that screen from it.
        MobileNumberVerification verify = open(first, MobileNumberVerification.class);
        // For a number the server does not know, the answer dialog reports that an OTP was sent.
        Dialog dialog = sendOtp(verify, "9876543210");
        assertEquals(app.getString(R.string.opt_sent_message), ((TextView) dialog.findViewById(R.id.txtMassege)).getText().toString());
        // Dismissing the dialog is what starts OTPVerification; permission requests queued on the
        // way are dropped first so the peek below sees that intent.
        dialog.findViewById(R.id.btnisOk).performClick();
        dropPermissionRequests(verify);
        // peek leaves the intent queued, so open() below can still consume it.
        Intent toOtp = shadowOf(verify).peekNextStartedActivity();
        assertEquals("9876543210", toOtp.getStringExtra("Newnum"));
        // The expected code travels in the "otp" extra as four digits, and the test types that
        // same value back to pass the screen's check.
        assertTrue(toOtp.getStringExtra("otp").matches("[0-9]{4}"));
        OTPVerification otp = open(verify, OTPVerification.class);
        type(otp, R.id.password, toOtp.getStringExtra("otp"));
        type(otp, R.id.reg_username, "Ravi Kumar");
        type(otp, R.id.reg_password, "secret");
        otp.findViewById(R.id.submit).performClick();
        // Submit posts the registration; waitFor runs the looper until the reply starts the next
        // screen.
        AppTestSupport.waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null);
        LoginActivity login = open(otp, LoginActivity.class);
        logInWith(login, "9876543210", "secret");
        // The server's answer for the new account, seq id 6 and role "U", ends up in the prefs
        // LoginActivity writes.
        assertEquals("6", app.getSharedPreferences("seqId", 0).getString("seq_Id", null));
        assertEquals("U", app.getSharedPreferences("RoleEmployee", 0).getString("Role_Emp", null));
    }

    @Test
    public void sendOtpRefusesEmptyRegisteredAndInvalidNumbers() {
        MobileNumberVerification verify = Robolectric.buildActivity(MobileNumberVerification.class).setup().get();
        // An empty field only sets an error on the EditText; no request is sent and no dialog
        // opens.
        verify.findViewById(R.id.btnisNotVoter).performClick();
        assertEquals(app.getString(R.string.enter_mobile_num), ((EditText) verify.findViewById(R.id.edtMobileNo)).getError().toString());
        // 9000000002 is already known to the server, so its answer is the already-registered
        // message; "12345" is then refused as invalid.
        Dialog registered = sendOtp(verify, "9000000002");
        assertEquals(app.getString(R.string.mobile_num_already_registered), ((TextView) registered.findViewById(R.id.txtMassege)).getText().toString());
        registered.findViewById(R.id.btnisOk).performClick();
        assertFalse(registered.isShowing());
        Dialog invalid = sendOtp(verify, "12345");
        assertEquals(app.getString(R.string.mobile_num_invalid), ((TextView) invalid.findViewById(R.id.txtMassege)).getText().toString());
        invalid.findViewById(R.id.btnisOk).performClick();
        // Neither refusal starts a screen; getNextStartedActivity gives null when nothing was
        // queued.
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void otpScreenRefusesEmptyAndWrongCode() {
        // Built by hand with the extras MobileNumberVerification sends, with "4321" as the
        // expected code.
        Intent intent = new Intent(app, OTPVerification.class).putExtra("Newnum", "9876543210").putExtra("otp", "4321");
        OTPVerification otp = Robolectric.buildActivity(OTPVerification.class, intent).setup().get();
        // Submitting with an empty code sets the error on the code field before the other fields
        // are looked at.
        otp.findViewById(R.id.submit).performClick();
        assertEquals(app.getString(R.string.enter_otp), ((EditText) otp.findViewById(R.id.password)).getError().toString());
        // "1234" differs from the expected "4321", so submit only shows the invalid-OTP toast.
        type(otp, R.id.password, "1234");
        type(otp, R.id.reg_username, "Ravi Kumar");
        type(otp, R.id.reg_password, "secret");
        otp.findViewById(R.id.submit).performClick();
        assertEquals(app.getString(R.string.otp_invalid), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(otp).getNextStartedActivity());
    }

    @Test
    public void seedUserLogsInFromTheStartScreen() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.findViewById(R.id.login).performClick();
        // The seeded user with number 9000000004 gets seq id 4 and role "M" from the server.
        logInWith(open(first, LoginActivity.class), "9000000004", "pass4");
        assertEquals("4", app.getSharedPreferences("seqId", 0).getString("seq_Id", null));
        assertEquals("M", app.getSharedPreferences("RoleEmployee", 0).getString("Role_Emp", null));
        // A login also writes the Language key of CommonPrefs, which AppTestSupport.logIn fills in
        // the same way.
        assertEquals("en", app.getSharedPreferences("CommonPrefs", 0).getString("Language", null));
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The fields are checked in order, mobile number then password, so each click reports only
        // the first empty one.
        login.findViewById(R.id.login).performClick();
        assertEquals(app.getString(R.string.enter_mobile_num), ((EditText) login.findViewById(R.id.login_variable)).getError().toString());
        type(login, R.id.login_variable, "9000000001");
        login.findViewById(R.id.login).performClick();
        assertEquals(app.getString(R.string.enter_password), ((EditText) login.findViewById(R.id.password)).getError().toString());
        type(login, R.id.password, "wrong");
        login.findViewById(R.id.login).performClick();
        // A wrong password still goes to the server and the refusal comes back as a toast, so the
        // looper is run until one appears.
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid Mobile Number or Password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login writes none of the session prefs.
        assertFalse(app.getSharedPreferences("seqId", 0).contains("seq_Id"));
        assertFalse(app.getSharedPreferences("RoleEmployee", 0).contains("Role_Emp"));
    }

    @Test
    public void homeTilesOpenTheirScreensAndBackOnlyReminds() {
        // Signs in as seq id 1 with role "E" without going through the login screen.
        AppTestSupport.logIn("1", "E");
        // With Language removed, the dashboard still shows the title "Dashboard".
        app.getSharedPreferences("CommonPrefs", 0).edit().remove("Language").commit();
        MainDashboard home = Robolectric.buildActivity(MainDashboard.class).setup().get();
        assertEquals("Dashboard", home.getActionBar().getTitle());
        AdapterView<?> grid = home.findViewById(R.id.grid_view);
        // The array index is the grid position; the null at position 7 marks the tile that opens a
        // web address instead of a screen, so its intent is checked by URI.
        Class<?>[] screens = {ArticlesListDisplay.class, ApplyFreeRationDashboard.class, SurveyPollingBooths.class,
                PensionActivityDashboard.class, PensionSurveyPollingBooths.class, CorrectionVoterIDDashboard.class,
                SearchVoters.class, null, UpdateProfilePicture.class, AboutUsDashboard.class, ReportActivity.class};
        // 13 tiles: the 11 listed in screens, the share tile at 11 and logout at 12.
        assertEquals(13, grid.getAdapter().getCount());
        for (int position = 0; position < screens.length; position++) {
            // performItemClick with a null view still calls the grid's listener with that
            // position.
            grid.performItemClick(null, position, position);
            Intent started = shadowOf(home).getNextStartedActivity();
            if (screens[position] == null) {
                assertEquals("https://electoralsearch.in/", started.getDataString());
            } else {
                assertEquals(screens[position].getName(), started.getComponent().getClassName());
            }
        }
        grid.performItemClick(null, 11, 11);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        // Back only shows a toast and keeps the screen running; the way out is the logout tile.
        home.onBackPressed();
        assertEquals("Please Logout", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Tile 12 raises the logout confirmation, checked by the helper.
        grid.performItemClick(null, 12, 12);
        assertLogoutYesOpensLogin(home);
    }

    @Test
    public void rationDashboardLogoutOpensLogin() {
        AppTestSupport.logIn("1", "E");
        ApplyFreeRationDashboard dashboard = Robolectric.buildActivity(ApplyFreeRationDashboard.class).setup().get();
        AdapterView<?> grid = dashboard.findViewById(R.id.grid_view);
        // On the ration dashboard the logout tile is at position 7.
        grid.performItemClick(null, 7, 7);
        assertLogoutYesOpensLogin(dashboard);
    }

    /**
     * Nothing starts while the confirmation is shown; only its positive button leads to
     * LoginActivity.
     */
    private void assertLogoutYesOpensLogin(Activity screen) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNull(shadowOf(screen).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's click handling is delivered through the main looper, so the looper is idled
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Types the number, taps Send OTP and returns the answer dialog. */
    private static Dialog sendOtp(MobileNumberVerification verify, String number) {
        // The latest dialog before the tap is kept, so the wait can tell the new answer dialog
        // apart from it.
        Dialog before = ShadowDialog.getLatestDialog();
        type(verify, R.id.edtMobileNo, number);
        verify.findViewById(R.id.btnisNotVoter).performClick();
        // A dialog without txtMassege, such as a progress dialog, does not count as the answer.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.txtMassege) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Logs in on the screen and waits for MainDashboard to be opened. */
    private static void logInWith(LoginActivity login, String mobile, String password) {
        type(login, R.id.login_variable, mobile);
        type(login, R.id.password, password);
        login.findViewById(R.id.login).performClick();
        // Permission requests made on the way are dropped on each poll, so the peek reaches the
        // dashboard intent.
        AppTestSupport.waitFor(() -> {
            dropPermissionRequests(login);
            return shadowOf(login).peekNextStartedActivity() != null;
        });
        assertEquals(MainDashboard.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sets the text directly on the EditText; no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The screen the activity started next, built from that intent. */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        AppTestSupport.waitFor(() -> {
            dropPermissionRequests(from);
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        // getNextStartedActivity consumes the intent, so later reads see the one after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Drops the permission requests the screens make when they open; they arrive after the screen starts. */
    private static void dropPermissionRequests(Activity from) {
        // Robolectric records a permission request as a started intent with the
        // REQUEST_PERMISSIONS action and no component; only such intents at the head of the queue
        // are removed, and the loop stops at the first other intent or when the queue is empty.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        while (intent != null && intent.getComponent() == null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            shadowOf(from).getNextStartedActivity();
            intent = shadowOf(from).peekNextStartedActivity();
        }
    }

    private static Intent next(Activity from, String action) {
        // Consumes the next intent; when none was started, intent is null and getAction throws
        // instead of failing an assert.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        return intent;
    }

    /**
     * Checks that the next intent is ACTION_VIEW and carries exactly this URI.
     */
    private static void assertView(Activity from, String url) {
        assertEquals(url, next(from, Intent.ACTION_VIEW).getDataString());
    }
}
