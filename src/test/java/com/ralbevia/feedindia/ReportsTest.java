/*
 * Robolectric tests drive the report screens against the API started by AppTestSupport.startApi,
 * which setUp seeds with four applications from three users before each test. A test opens
 * ReportActivity or a dashboard, taps a grid tile through open, and builds whichever screen that
 * tile started. rows then reads every list row through the adapter and joins the chosen TextView
 * texts with "|", so a whole list can be compared as one list of strings. Other tests remove the
 * network or the CALL_PHONE grant and check the toast, the no-connection message or the permission
 * request that appears instead.
 */
package com.ralbevia.feedindia;

import static com.ralbevia.feedindia.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.ApiStandIn;

/** The volunteer ranks, the date-wise report and the team. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApi();
        // The date-wise report later counts only the applications created by this logged-in user,
        // which are the two posted below with createdby "1".
        AppTestSupport.logIn("1", "E");
        // Users "1", "3" and "5" post two, one and one applications, so the rank lists expect
        // counts 2, 1 and 1; user "1" posts twice in the same state, constituency and assembly, so
        // its count stays 2 at every level.
        apply("1", "9200000001", "1", "11", "101");
        apply("1", "9200000002", "1", "11", "101");
        apply("3", "9200000003", "1", "11", "102");
        apply("5", "9200000004", "2", "21", "201");
    }

    @Test
    public void stateConstituencyAndAssemblyRanksListUsersWithTheirCounts() {
        Activity reports = Robolectric.buildActivity(ReportActivity.class).setup().get();
        // Tiles 1, 2 and 3 give the same three users and counts, and only the address column
        // changes from state to constituency to assembly, because each user's applications lie in
        // a single place.
        assertEquals(List.of("Esha Verifier|Delhi|2", "Tara Caller|Delhi|1", "Usha Volunteer|Bihar|1"), rows(open(reports, 1), R.id.txtName, R.id.txtAddress, R.id.txtCount));
        assertEquals(List.of("Esha Verifier|New Delhi|2", "Tara Caller|New Delhi|1", "Usha Volunteer|Patna Sahib|1"), rows(open(reports, 2), R.id.txtName, R.id.txtAddress, R.id.txtCount));
        assertEquals(List.of("Esha Verifier|Karol Bagh|2", "Tara Caller|Greater Kailash|1", "Usha Volunteer|Bankipur|1"), rows(open(reports, 3), R.id.txtName, R.id.txtAddress, R.id.txtCount));
    }

    @Test
    public void myAppliedApplicationsReportCountsTheUsersApplicationsPerDay() throws Exception {
        // Moving the first application back to an earlier date splits user "1"'s two applications
        // over two days; without it both would fall on today and form one row with count 2.
        ApiStandIn.applications.getJSONObject(0).put("createddate", "2020-04-01T10:00:00");
        Activity report = open(Robolectric.buildActivity(ReportActivity.class).setup().get(), 0);
        // The date part of now() is the text before "T", in the same yyyy-MM-dd form as the date
        // written above.
        String today = ApiStandIn.now().split("T")[0];
        // Today's row is expected before the older 2020-04-01 row, each with count 1.
        assertEquals(List.of(today + "|1", "2020-04-01|1"), rows(report, R.id.txtDate, R.id.txtCount));
        // The total is the sum over the day rows, 1 + 1 = 2.
        assertEquals("Total Applications : 2", text(report, R.id.totalAmount));
    }

    @Test
    public void reportsWithoutConnectionSayInternetIsNeeded() {
        // With no active network, both screens are expected to show the internet_connection string
        // as a toast as soon as they are created, without opening a list.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String message = RuntimeEnvironment.getApplication().getString(R.string.internet_connection);
        Robolectric.buildActivity(MyDateWiseReportsActivity.class).setup();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // Clearing the toasts ensures the second assertion can only pass on a toast shown by the
        // rank screen.
        ShadowToast.reset();
        Robolectric.buildActivity(VolunteerRankReportsActivity.class).setup();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rankReportThatCannotBeFetchedSaysSo() {
        // The rank screen still opens here; its fetch fails, and saysItHasNoConnection checks the
        // message that results.
        AppTestSupport.cutNetwork();
        open(Robolectric.buildActivity(ReportActivity.class).setup().get(), 1);
        AppTestSupport.saysItHasNoConnection();
    }

    @Test
    public void teamListsTheMembersWithTheirCountsAndCallDials() {
        // Logging in again as user "5" replaces the login from setUp, and the team list then holds
        // a single member.
        AppTestSupport.logIn("5", "U");
        // With CALL_PHONE granted, the call button places the call directly; the next test leaves
        // it out to see the permission request instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Dashboard tile 10 starts a screen whose tile 4 starts the team list; each open builds
        // the activity the previous tap started.
        Activity team = open(open(Robolectric.buildActivity(MainDashboard.class).setup().get(), 10), 4);
        assertEquals(List.of("Tara Caller|9000000003|1|1|0|1|0"), rows(team, R.id.txt_Team, R.id.txt_number, R.id.txt_date,
                R.id.txt_voterapplied, R.id.txt_votermet, R.id.txt_missingvoters, R.id.txt_teamsize));

        ((ListView) team.findViewById(R.id.listviewArticle)).performItemClick(null, 0, 0);
        // Tapping the first row opens a dialog whose btnCalling button shows that member's number.
        View call = ShadowDialog.getLatestDialog().findViewById(R.id.btnCalling);
        assertEquals("Call : 9000000003", ((TextView) call).getText().toString());
        call.performClick();
        // ACTION_CALL with a tel: URI places the call rather than opening the dialer, which is why
        // the permission must be held.
        Intent dial = shadowOf(team).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:9000000003", dial.getDataString());
    }

    @Test
    public void callWithoutPermissionAsksForItAndDoesNotDial() {
        AppTestSupport.logIn("5", "U");
        // Building TeamActivityList directly, with no CALL_PHONE grant, puts the call button on
        // the permission path.
        Activity team = Robolectric.buildActivity(TeamActivityList.class).setup().get();
        ListView list = team.findViewById(R.id.listviewArticle);
        // The adapter is set only after the team list has loaded, so the row click has to wait for
        // it.
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        list.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCalling).performClick();
        // The only activity started is the system permission request; the null that follows shows
        // no ACTION_CALL came after it.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(team).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(team).getNextStartedActivity().getAction());
        assertNull(shadowOf(team).getNextStartedActivity());
    }

    /** Posts a ration-kit application to the stand-in as ApplyForRationKit does. */
    private static void apply(String userId, String mobile, String state, String pc, String assembly) throws Exception {
        // The full name includes the mobile, for example "Family 9200000001", so each seeded
        // application is told apart by its number.
        JSONObject body = new JSONObject().put("createdby", userId).put("fullname", "Family " + mobile).put("guardianname", "4")
                .put("relation", "Other").put("aadharfrntpath", "").put("aadharbacktpath", "").put("currentbill", "").put("profilepic", "")
                .put("grelation", "Other").put("mobileno", mobile).put("NEIGHBOURVOTERID", "").put("emailaddress", "Labourer")
                .put("ADDRESS", "1 Main Road").put("PINCODE", "110005").put("ASSEMBLYID", assembly).put("PCID", pc)
                .put("STATEID", state).put("DeviceType", "A");
        AppTestSupport.post("SaveVoterDetails", body);
    }

    /** Taps the report tile and builds the screen it starts. */
    private static Activity open(Activity reports, int position) {
        ((GridView) reports.findViewById(R.id.grid_view)).performItemClick(null, position, position);
        // AppTestSupport.open builds the activity named by the intent the tile started.
        return AppTestSupport.open(shadowOf(reports).getNextStartedActivity());
    }

    /** Waits for the screen's list, then gives each row's texts of the ids joined by "|". */
    private static List<String> rows(Activity activity, int... ids) {
        // loaded waits for the screen's list and returns it, so the adapter can be read straight
        // away.
        ListView list = AppTestSupport.loaded(activity);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView inflates a fresh row for every position, so rows are read
            // even when the list has not laid them out.
            View row = list.getAdapter().getView(i, null, list);
            List<String> texts = new ArrayList<String>();
            for (int id : ids) {
                texts.add(text(row, id));
            }
            rows.add(String.join("|", texts));
        }
        return rows;
    }
}
