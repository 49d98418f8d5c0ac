/*
 * Shows the home screen as a grid of tiles whose set and order depend on a stored role, with
 * captions in a stored language. onCreate reads the role letter from the RoleEmployee preferences
 * and the language code from CommonPrefs, and fills the caption fields. It then calls
 * gridViewClass, which builds a ListViewAdapter from matching caption and icon arrays and installs
 * one click listener that maps a tile position to a screen using the same role test. The first
 * tile asks for confirmation before the application form opens, the last tile asks before
 * returning to login, and the back key only shows a toast.
 */
package com.ralbevia.feedindia;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

/**
 * Activity behind the role-based dashboard. The role letter chooses both which tiles are built and
 * what each grid position opens, so the two role tests in gridViewClass have to stay in step.
 */
@SuppressWarnings("deprecation")
public class ApplyFreeRationDashboard extends Activity {
    /**
     * Set in every branch of gridViewClass before the click listener is attached to it.
     */
    private GridView grid;
    /**
     * Caption fields filled by the language branch in onCreate and read later by gridViewClass,
     * the dialogs and the back-key toast. If the stored language code matches no branch, these
     * stay null. RoleEmp is read once in onCreate and drives both the menu layout and the click
     * mapping.
     */
    String checkIntent, RoleEmp, language, strLanguage, share, contactinfo, applyRationKitCaption, kitStatusCaption, pledge, donatenow,
            Exit, Do_You_Exit, No, Yes, logout, Please_Logout, ApplyRation;
    // Only the English branch of onCreate assigns these, so the other languages show them in English.
    String verifyApp = "Verify Applications", donorApp = "Needy People List, Waiting for Donors", kitdelivered = "Kits Delivered",
            applicationSummary = "Application Summary", Telecom = "Tele-Caller";
    /**
     * prefs holds CommonPrefs, which provides the language code. sp_role holds RoleEmployee, which
     * provides the role letter.
     */
    SharedPreferences prefs, sp_role;
    private Locale myLocale;
    /**
     * The E-role click branch compares its last three tiles against pos5, pos6 and pos7, which
     * gridViewClass sets to 5, 6 and 7 for that role. The other roles compare against literal
     * positions.
     */
    int pos0, pos1, pos2, pos3, pos4, pos5, pos6,pos7;
    /**
     * Holds the apply-confirmation dialog most recently built by dialogDisplay. Its button
     * listeners cancel the dialog through this field.
     */
    Dialog dialog_att_mgs;
    /**
     * Window.setStatusBarColor needs API 21. The call below is guarded by a version check, so the
     * NewApi lint warning is suppressed here.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ActionBar ab = getActionBar();
        // The status bar colour only takes effect when the window draws the system bar
        // backgrounds, so the flag is added before the colour is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }
        // The default "0" matches none of the letters E, D, T or M, so a user with no stored role
        // gets the general menu in gridViewClass's final else branch.
        sp_role = getSharedPreferences("RoleEmployee", Context.MODE_PRIVATE);
        RoleEmp = sp_role.getString("Role_Emp", "0");
        // This disclaimer is English in every language and is the message shown by dialogDisplay
        // when the first tile is tapped.
        ApplyRation = "Free Ration App connects the genuine needy persons and Kirana merchants with the Donor. Till date thousands of needy people who had applied on Free Ration App have received Ration packs and thousands have not. We don't Guarantee that those who fill the applications will get one week Ration Pack.\n" +
                "\n" +
                "After application is submitted , Verification will be done by our team, Then the data of Verified Application is shared with Donor, Applicants partial data (Name, Occupation, Family, part of Mobile Number) is made visible to the Donors to convince them to donate. Only those applications that are selected by the Donor will get the One Week Ration Packs.\n" +
                "\n" +
                "Ravi Sharma\n" +
                "Co Founder \n" +
                "Free Ration App";
        // CommonPrefs is separate from the RoleEmployee file, so the language and the role are
        // stored and read independently.
        prefs = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
        // With no "Language" entry in CommonPrefs the screen is in English. Any value other than
        // en, hin, urd, ben or tel leaves every label and strLanguage unassigned.
        language = prefs.getString("Language", "en");
        // strLanguage records the chosen language as a numeric code: en is "1", hin "2", urd "3",
        // ben "4", tel "5".
        if (language.equals("en")) {
            strLanguage = "1";
            // The action bar title is set only inside the language branches. With an unrecognised
            // code, the title keeps whatever the activity already had.
            ab.setTitle("Apply For Ration");
            applyRationKitCaption = "Apply For Ration Kit";
            kitStatusCaption = "Status of Applied Kit";
            pledge = "Pledge";
            verifyApp = "Verify Applications";
            donorApp = "Needy People List, Waiting for Donors";
            donatenow = "Donate Now";
            kitdelivered = "Kits Delivered";
            applicationSummary = "Application Summary";
            Telecom = "Tele-Caller";
            contactinfo = "About Us";
            share = "Share App";
            logout = "Logout";
            Exit = "Exit";
            Do_You_Exit = "Do you want to exit ?";
            No = "No";
            Yes = "Yes";
            Please_Logout = "Please Logout";

        } else if (language.equals("hin")) {
            // Only the English branch assigns verifyApp, donorApp, kitdelivered,
            // applicationSummary and Telecom. This branch and the ones below set only the shared
            // labels and keep those five in English.
            strLanguage = "2";
            ab.setTitle("राशन के लिए आवेदन करें");
            Exit = "बाहर जाएं";
            Do_You_Exit = "क्या बाहर जाना चाहते हो ?";
            No = "नहीं";
            Yes = "हाँ";
            Please_Logout = "कृपया लॉगआउट करें";
            applyRationKitCaption = "राशन किट के लिए आवेदन करें";
            kitStatusCaption = "एप्लाइड किट की स्थिति";
            pledge = "प्रतिज्ञा";
            // Every language branch assigns the English "Donate Now" to this tile caption.
            donatenow = "Donate Now";
            contactinfo = "हमारे बारे में";
            share = "ऐप शेयर करें";
            logout = "लॉग आउट";

        } else if (language.equals("urd")) {
            strLanguage = "3";
            ab.setTitle("راشن کے لئے درخواست دیں");
            Exit = "باہر نکلیں";
            Do_You_Exit = "کیا آپ باہر نکلنا چاہتے ہیں؟";
            No = "نہیں";
            Yes = "جی ہاں";
            Please_Logout = "براہ کرم لاگ آؤٹ کریں";
            applyRationKitCaption = "راشن کٹ کے لئے درخواست دیں";
            kitStatusCaption = "لاگو کٹ کی حیثیت";
            pledge = "عہد کرنا";
            donatenow = "Donate Now";
            contactinfo = "ہمارے بارے میں";
            share = "ایپ شیئر کریں";
            logout = "لاگ آوٹ";

        } else if (language.equals("ben")) {
            strLanguage = "4";
            ab.setTitle("রেশন জন্য আবেদন করুন");
            Exit = "বাহির";
            Do_You_Exit = "আপনি কি প্রস্থান করতে চান??";
            No = "না";
            Yes = "হ্যাঁ";
            Please_Logout = "দয়া করে লগআউট করুন";
            applyRationKitCaption = "রেশন কিটের জন্য আবেদন করুন";
            kitStatusCaption = "ফলিত কিটের স্থিতি";
            pledge = "অঙ্গীকার";
            donatenow = "Donate Now";
            contactinfo = "আমাদের সম্পর্কে";
            share = "অ্যাপ্লিকেশন ভাগ করা";
            logout = "প্রস্থান";

        } else if (language.equals("tel")) {
            strLanguage = "5";
            ab.setTitle("రేషన్ కోసం దరఖాస్తు చేయండి");
            Exit = "బయటకి దారి";
            Do_You_Exit = "మీరు నిష్క్రమించాలనుకుంటున్నారా?";
            No = "తోబుట్టువుల";
            Yes = "అవును";
            Please_Logout = "దయచేసి లాగ్ అవుట్ చేయండి";
            applyRationKitCaption = "రేషన్ కిట్ కోసం దరఖాస్తు చేసుకోండి";
            kitStatusCaption = "అప్లైడ్ కిట్ యొక్క స్థితి";
            pledge = "ప్లెడ్జ్";
            donatenow = "Donate Now";
            contactinfo = "మా గురించి";
            share = "అనువర్తనాన్ని భాగస్వామ్యం చేయండి";
            logout = "లాగౌట్";

        }

        // Must run after the captions are assigned, because gridViewClass copies the current field
        // values into its caption arrays. A later change to a field does not reach the grid.
        gridViewClass();
    }

    /**
     * Builds the role's tile list and installs the click handler. The role test is
     * case-insensitive, so "e" behaves like "E". Any other value, including the "0" default, falls
     * into the final else branch.
     */
    private void gridViewClass() {
        if (RoleEmp.equalsIgnoreCase("E")) {
            // E menu by position: 0 apply, 1 status, 2 pledge, 3 donate, 4 verify applications, 5
            // about us, 6 share, 7 logout.
            String[] image_text = {applyRationKitCaption, kitStatusCaption, pledge, donatenow, verifyApp, contactinfo, share, logout};
            // The caption and icon arrays must be the same length and in the same order. The
            // adapter indexes both by position and takes its item count from the caption array
            // alone.
            ListViewAdapter adapter_grid = new ListViewAdapter(this, image_text,
                    new int[]{
                            R.mipmap.apply_voters,R.mipmap.status_app, R.mipmap.img_pledge,R.mipmap.pledge,R.mipmap.apply_voters, R.mipmap.about_app, R.mipmap.share_new,
                            R.mipmap.logout_new
                    });

            // The same R.id.grid_view view is looked up in each branch. Only the adapter contents
            // differ between roles.
            grid = (GridView) findViewById(R.id.grid_view);
            grid.setAdapter(adapter_grid);
            // For E, pos5, pos6 and pos7 equal 5, 6 and 7, which are the about, share and logout
            // indices in the array above.
            pos3 = 3;
            pos4 = 4;
            pos5 = 5;
            pos6 = 6;
            pos7=7;
            checkIntent = "E";
        } else if (RoleEmp.equalsIgnoreCase("D")) {
            // D menu has nine tiles: 4 is the needy-people list, 5 the application summary, and
            // about, share and logout move to 6, 7 and 8.
            String[] image_text = {applyRationKitCaption, kitStatusCaption, pledge, donatenow, donorApp, applicationSummary, contactinfo, share, logout};
            ListViewAdapter adapter_grid = new ListViewAdapter(this, image_text,
                    new int[]{
                            R.mipmap.apply_voters,R.mipmap.status_app, R.mipmap.img_pledge,R.mipmap.pledge, R.mipmap.apply_voters, R.mipmap.apply_voters,R.mipmap.about_app, R.mipmap.share_new,
                            R.mipmap.logout_new
                    });

            grid = (GridView) findViewById(R.id.grid_view);
            grid.setAdapter(adapter_grid);
            pos3 = 3;
            pos4 = 4;
            pos5 = 5;
            pos6 = 6;
            pos7=7;
            checkIntent = "D";
        } else if (RoleEmp.equalsIgnoreCase("T")) {
            // T menu has eight tiles. Position 4 is the tele-caller tile with its own img_caller
            // icon.
            String[] image_text = {applyRationKitCaption, kitStatusCaption, pledge, donatenow, Telecom ,contactinfo, share, logout};
            ListViewAdapter adapter_grid = new ListViewAdapter(this, image_text,
                    new int[]{
                            R.mipmap.apply_voters,R.mipmap.status_app, R.mipmap.img_pledge,R.mipmap.pledge, R.mipmap.img_caller , R.mipmap.about_app, R.mipmap.share_new,
                            R.mipmap.logout_new
                    });

            grid = (GridView) findViewById(R.id.grid_view);
            grid.setAdapter(adapter_grid);
            pos3 = 3;
            pos4 = 4;
            pos5 = 5;
            pos6 = 6;
            pos7=7;
            checkIntent = "T";
        } else if (RoleEmp.equalsIgnoreCase("M")) {
            // M menu is the longest at ten tiles: verify at 4, needy-people list at 5, summary at
            // 6, then about, share and logout at 7, 8 and 9.
            String[] image_text = {applyRationKitCaption, kitStatusCaption, pledge, donatenow, verifyApp , donorApp, applicationSummary,contactinfo, share, logout};
            ListViewAdapter adapter_grid = new ListViewAdapter(this, image_text,
                    new int[]{
                            R.mipmap.apply_voters,R.mipmap.status_app, R.mipmap.img_pledge,R.mipmap.pledge, R.mipmap.apply_voters, R.mipmap.apply_voters,R.mipmap.apply_voters, R.mipmap.about_app, R.mipmap.share_new,
                            R.mipmap.logout_new
                    });

            grid = (GridView) findViewById(R.id.grid_view);
            grid.setAdapter(adapter_grid);
            pos3 = 3;
            pos4 = 4;
            pos5 = 5;
            pos6 = 6;
            pos7=7;
            checkIntent = "M";
        } else {
            // General menu for any other role: position 4 is the needy-people list, 5 kits
            // delivered, then about, share and logout at 6, 7 and 8.
            String[] image_text = {applyRationKitCaption, kitStatusCaption, pledge, donatenow, donorApp,kitdelivered, contactinfo, share, logout};
            ListViewAdapter adapter_grid = new ListViewAdapter(this, image_text,
                    new int[]{
                            R.mipmap.apply_voters,R.mipmap.status_app, R.mipmap.img_pledge,R.mipmap.pledge, R.mipmap.apply_voters, R.mipmap.apply_voters, R.mipmap.about_app, R.mipmap.share_new,
                            R.mipmap.logout_new
                    });

            grid = (GridView) findViewById(R.id.grid_view);
            grid.setAdapter(adapter_grid);
            pos3 = 3;
            pos4 = 44;
            pos5 = 4;
            pos6 = 5;
            pos7=6;
        }

        // Each role has its own menu, so grid positions map to different screens per role
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Tiles are separate if-tests rather than else-if. Within a role the positions are all
            // different, so a tap triggers at most one action, and a position outside the list
            // does nothing.
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {


                // This role chain must test the same letters in the same order as the one that
                // built the adapter. Otherwise a tap would open the screen meant for another
                // role's tile at that position.
                if (RoleEmp.equalsIgnoreCase("E")) {

                    // Position 0 is the apply tile for every role. It opens the confirmation
                    // dialog instead of going straight to the form.
                    if (position == 0) {

                        dialogDisplay();
                    }


                    if (position == 1) {

                        Intent statusIntent = new Intent(ApplyFreeRationDashboard.this, StatusActivity.class);

                        // With CLEAR_TOP, if the target activity is already in the task, the
                        // activities above it are finished and that instance is brought forward.
                        statusIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        statusIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Type "1" is the only extra passed to StatusActivity here. Every role's
                        // status tile sends the same value.
                        statusIntent.putExtra("Type","1");
                        startActivity(statusIntent);
                    }

                    if (position == 2) {
                        Intent intent = new Intent(getApplicationContext(), PledgeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                    if (position == 3) {
                        Intent intent = new Intent(getApplicationContext(), DonateNowActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                    if (position == 4) {
                        Intent intent = new Intent(getApplicationContext(), VerifiedKitDisplayStatus.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }

                    // For E, pos5 is 5, so this matches the about-us tile at index 5 of the E
                    // array.
                    if (position == pos5) {
                        Intent intent = new Intent(getApplicationContext(), AboutUsWebActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                    // For E, pos6 is 6, the share tile.
                    if (position == pos6) {
                        ShareApp();

                    }
                    // For E, pos7 is 7, the last tile, logout.
                    if (position == pos7) {
                        LogoutApplication();
                    }
                }
                else if (RoleEmp.equalsIgnoreCase("D")) {

                    if (position == 0) {

                        dialogDisplay();
                    }


                    if (position == 1) {

                        Intent statusIntent = new Intent(ApplyFreeRationDashboard.this, StatusActivity.class);

                        statusIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        statusIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        statusIntent.putExtra("Type","1");
                        startActivity(statusIntent);
                    }

                    if (position == 2) {
                        Intent intent = new Intent(getApplicationContext(), PledgeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                    if (position == 3) {
                        Intent intent = new Intent(getApplicationContext(), DonateNowActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                    // For D, position 4 is the needy-people tile and opens DonorListDashboard. The
                    // general role's tile at the same position opens DonorStatesList instead.
                    if (position == 4) {
                        Intent intent = new Intent(getApplicationContext(), DonorListDashboard.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                    // The summary tile is at 5 for D but at 6 for M, because M inserts the verify
                    // tile before it.
                    if (position == 5) {
                        Intent intent = new Intent(getApplicationContext(), AppSummaryStatesList.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                    if (position == 6) {
                        Intent intent = new Intent(getApplicationContext(), AboutUsWebActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                    // In D's nine-tile menu, share is at 7 and logout at 8, one place later than
                    // in E's eight-tile menu.
                    if (position == 7) {
                        ShareApp();

                    }
                    if (position == 8) {
                        LogoutApplication();
                    }
                }
                else if (RoleEmp.equalsIgnoreCase("T")) {

                    if (position == 0) {

                        dialogDisplay();
                    }


                    if (position == 1) {

                        Intent statusIntent = new Intent(ApplyFreeRationDashboard.this, StatusActivity.class);

                        statusIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        statusIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        statusIntent.putExtra("Type","1");
                        startActivity(statusIntent);
                    }

                    if (position == 2) {
                        Intent intent = new Intent(getApplicationContext(), PledgeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                    if (position == 3) {
                        Intent intent = new Intent(getApplicationContext(), DonateNowActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                    // Position 4 for T is the tele-caller tile, which opens
                    // UpdateCallInfoActivity.
                    if (position == 4) {
                        Intent intent = new Intent(getApplicationContext(), UpdateCallInfoActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                    if (position == 5) {
                        Intent intent = new Intent(getApplicationContext(), AboutUsWebActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                    if (position == 6) {
                        ShareApp();

                    }
                    if (position == 7) {
                        LogoutApplication();
                    }
                }
                else if (RoleEmp.equalsIgnoreCase("M")) {

                    if (position == 0) {

                        dialogDisplay();
                    }


                    if (position == 1) {

                        Intent statusIntent = new Intent(ApplyFreeRationDashboard.this, StatusActivity.class);

                        statusIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        statusIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        statusIntent.putExtra("Type","1");
                        startActivity(statusIntent);
                    }

                    if (position == 2) {
                        Intent intent = new Intent(getApplicationContext(), PledgeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                    if (position == 3) {
                        Intent intent = new Intent(getApplicationContext(), DonateNowActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                    // M's position 4 opens the same verification screen as E's position 4.
                    if (position == 4) {
                        Intent intent = new Intent(getApplicationContext(), VerifiedKitDisplayStatus.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                    if (position == 5) {
                        Intent intent = new Intent(getApplicationContext(), DonorListDashboard.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                    if (position == 6) {
                        Intent intent = new Intent(getApplicationContext(), AppSummaryStatesList.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }

                    if (position == 7) {
                        Intent intent = new Intent(getApplicationContext(), AboutUsWebActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                    if (position == 8) {
                        ShareApp();

                    }
                    // Logout is at 9 only for M, matching the length of its ten-tile array.
                    if (position == 9) {
                        LogoutApplication();
                    }
                }
                else {

                    if (position == 0) {

                        dialogDisplay();
                    }


                    if (position == 1) {

                        Intent statusIntent = new Intent(ApplyFreeRationDashboard.this, StatusActivity.class);

                        statusIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        statusIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        statusIntent.putExtra("Type","1");
                        startActivity(statusIntent);
                    }

                    if (position == 2) {
                        Intent intent = new Intent(getApplicationContext(), PledgeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                    if (position == 3) {
                        Intent intent = new Intent(getApplicationContext(), DonateNowActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                    // For the general role, position 4 opens DonorStatesList.
                    if (position == 4) {
                        Intent intent = new Intent(getApplicationContext(), DonorStatesList.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }

                    // For the general role, position 5 is captioned kitdelivered but opens
                    // AppSummaryStatesList, the same screen as the D and M summary tiles.
                    if (position == 5) {
                        Intent intent = new Intent(getApplicationContext(), AppSummaryStatesList.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }

                    if (position == 6) {
                        Intent intent = new Intent(getApplicationContext(), AboutUsWebActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                    if (position == 7) {
                        ShareApp();

                    }
                    if (position == 8) {
                        LogoutApplication();
                    }
                }
            }
        });
    }

    /**
     * Grid adapter whose captions are passed as int resource ids instead of strings. getItem
     * returns null and every item id is 0.
     */
    public class CustomGrid extends BaseAdapter {
        private Context mContext;
        private final int[] Imageid;
        private final int[] imageText;

        public CustomGrid(Context c, int[] imageText, int[] Imageid) {
            mContext = c;
            this.Imageid = Imageid;
            this.imageText = imageText;
        }

        @Override
        public int getCount() {
            return imageText.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View grid;

            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (convertView == null) {

                // A cell is built and filled only when no recycled view is offered. A recycled
                // convertView is returned as it is.
                grid = new View(mContext);
                grid = inflater.inflate(R.layout.grid_single_1, null);
                TextView textView = (TextView) grid.findViewById(R.id.txtItemName);
                ImageView imageView = (ImageView) grid.findViewById(R.id.img_icon);
                // Because imageText holds ints, the setText(int) overload is used, which looks up
                // a string resource by id.
                textView.setText(imageText[position]);
                imageView.setImageResource(Imageid[position]);

            } else {
                grid = convertView;
            }

            return grid;
        }
    }

    /**
     * Adapter used by gridViewClass. It pairs each caption with the icon at the same index and
     * colours each cell's bottom line by position. getCount comes from the caption array, so the
     * icon array must be at least as long.
     */
    public class ListViewAdapter extends BaseAdapter {
        private Context mContext;
        private final Context ctx;
        private final LayoutInflater inflater;
        private final int[] Imageid;
        private final String[] imageText;

        /**
         * mContext is never set. The constructor keeps the context in ctx and builds the inflater
         * from it once, so getView does not look it up on every call.
         */
        public ListViewAdapter(Context con, String[] imageText, int[] Imageid) {
            ctx = con;
            inflater = LayoutInflater.from(ctx);
            this.Imageid = Imageid;
            this.imageText = imageText;
        }

        @Override
        public int getCount() {
            return imageText.length;
        }

        @Override
        public Object getItem(int position) {
            return imageText.length;
        }

        @Override
        public long getItemId(int position) {
            // The id reported to the click listener equals the position, though the listener only
            // uses position.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            // ViewHolder pattern: findViewById runs only when a cell is first inflated, and a
            // recycled cell reuses the references stored in its tag.
            if (convertView == null) {

                holder = new ViewHolder();
                // Inflating with a null parent means the root's layout parameters from
                // grid_single_1 are not applied by the inflater.
                convertView = inflater.inflate(R.layout.grid_single_1, null);
                holder.title = (TextView) convertView
                        .findViewById(R.id.txtItemName);
                holder.image = (ImageView) convertView
                        .findViewById(R.id.img_icon);
                holder.view_line = convertView
                        .findViewById(R.id.ll_line);

                // The holder is stored on the view so the else branch can get it back when the
                // view is recycled.
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Caption and icon are set on both the new and the recycled path, so a reused cell
            // always shows the data for its current position.
            holder.title.setText(imageText[position]);
            holder.image.setImageResource(Imageid[position]);

            // Positions 0, 1, 4 and 5 get a green line and the rest orange, whatever the role. In
            // E, for example, that makes apply, status, verify and about green.
            if (position == 0 || position == 1 || position == 4 || position == 5  ) {
                holder.view_line.setBackgroundColor(Color.parseColor("#37b34a"));
            } else {
                holder.view_line.setBackgroundColor(Color.parseColor("#f6921e"));
            }



            return convertView;
        }

        /**
         * Per-cell view cache stored in the view's tag. getView fills title, image and view_line.
         */
        public class ViewHolder {
            Bitmap bimage = null;
            TextView title, description, date;
            ImageView image;
            View view_line;
        }

    }

    /**
     * Builds a new title-less dialog on each call and shows the ApplyRation text. Confirming opens
     * ApplyForRationKit, and cancelling just closes the dialog.
     */
    private void dialogDisplay() {
        dialog_att_mgs = new Dialog(ApplyFreeRationDashboard.this);
        dialog_att_mgs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_att_mgs
                .setContentView(R.layout.custom_dailog_apply_ration_kits);
        // Not cancelable, so the back key and outside touches do not close it. Only the two
        // buttons do.
        dialog_att_mgs.setCancelable(false);

        Button ok = (Button) dialog_att_mgs.findViewById(R.id.btnisOk);
        Button cancel = (Button) dialog_att_mgs.findViewById(R.id.btnisCancel);
        TextView massege = (TextView) dialog_att_mgs.findViewById(R.id.txtMassege);
        // The second text view in the custom layout is hidden, so only the disclaimer text is
        // visible.
        TextView txtMessage = (TextView) dialog_att_mgs.findViewById(R.id.txtMassegeID);
        txtMessage.setVisibility(View.GONE);
        massege.setText(ApplyRation);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form is started before the dialog is cancelled. This activity stays in
                // place, so closing the dialog is still needed when the user returns.
                Intent intent = new Intent(getApplicationContext(), ApplyForRationKit.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog_att_mgs.cancel();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and leaves the user on the dashboard.
                dialog_att_mgs.cancel();
            }
        });
        dialog_att_mgs.show();
    }

    /**
     * Asks for confirmation using the localised Exit, Do_You_Exit, Yes and No captions. Yes goes
     * to LoginActivity, and No only closes the dialog. The method clears neither the role nor the
     * language preferences.
     */
    void LogoutApplication() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ApplyFreeRationDashboard.this);
        builder.setTitle(Exit);
        builder.setMessage(Do_You_Exit);
        builder.setPositiveButton(Yes,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before navigating, so it is not left attached to
                        // this activity's window.
                        dialog.dismiss();
                        Intent intent = new Intent(getApplicationContext(),
                                LoginActivity.class);
                        // With CLEAR_TOP, if LoginActivity is already below this screen in the
                        // task, this screen and anything above the login screen are finished.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(No,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Overridden without calling super, so the back key never finishes this screen. It only shows
     * the localised logout hint, and leaving goes through the logout tile.
     */
    @Override
    public void onBackPressed() {
            Toast.makeText(getApplicationContext(), Please_Logout, Toast.LENGTH_LONG)
                    .show();


    }

    /**
     * Builds the fixed English share text and lets the user pick a target app.
     */
    void ShareApp() {

        String shareBody = "Free Ration App connects the verified beneficiary and Merchant to the Donor/NGO and ensures the Ration Kit is delivered to the door step. \n" +
                "\n" +
                "An intiative by Sample Aid Collective, Missing Voters App Team with support of NGO's of India. \n" +
                "\n" +
                "Sample Aid Collective is a Non For Profit Section 8 Company Founded and managed by \n" +
                "- Arun Mehta\n" +
                "- Vijay Nair\n" +
                "- Ravi Sharma\n" +
                "\n" +
                "Our Four Step Process :\n" +
                "\n" +
                "1.Identify : Beneficiaries either call 98765 43210 or download FreeRation App and request for Ration Kit.\n" +
                "\n" +
                "2.Verify : Our Team verifies the by either calling them or visiting in person\n" +
                "\n" +
                "3.Connect : Our Team identifies the Merchant/NGO who accepts online payment and can deliver the order to Beneficiaries.\n" +
                "\n" +
                "We ask the Donor to make the payment to the Merchant.\n" +
                "\n" +
                "4.Deliver : Ration Kit is delivered to the beneficiary. \n" +
                "\n" +
                "Verification is done by the partner NGO's of the 1.7 lakhs registered volunteers of volunteers.example \n" +
                "\n" +
                "For more details  Call 98765 43210, visit rationhelp.example\n" +
                "\n" +
                "App can be downloaded from playstore or Users can receive app link in sms if they dial 1234 567 890.\n";


        // ACTION_SEND with the text/plain type, a subject and the body as EXTRA_TEXT is the
        // standard form for sharing plain text to mail and messaging apps.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "APP NAME : Free Ration App");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // createChooser forces the app picker to appear every time, even if the user has set a
        // default app for this kind of share.
        startActivity(Intent.createChooser(sharingIntent, "Share via"));

    }

}
