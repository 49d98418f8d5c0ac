/*
 * Shows a grid of thirteen dashboard cells, each with a label in the user's saved language and an
 * icon; a tap starts another screen, opens a web page, shares fixed text or asks to log out.
 * onCreate reads the "Language" preference, fills the label fields and the action bar title for
 * one of five language codes, applies that code as the locale and then builds the grid.
 * gridViewClass copies the label fields into an array at the moment it runs, so it has to come
 * after the language branch. The inner adapter pairs the label and the icon that share a position,
 * and the click listener maps that same position to an action. Back is intercepted so that leaving
 * goes through the logout cell.
 */
package com.ralbevia.feedindia;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

/**
 * Entry screen after login; its state is the chosen language, the label strings for that language,
 * and the grid built from them.
 */
public class MainDashboard extends Activity {
    private GridView grid;
    /**
     * Display strings set in onCreate for the stored language; the grid labels, the logout
     * dialog's title, message and buttons, and the back-press toast all read these fields later.
     * For a language code that matches no branch they stay null.
     */
    String articles,apply,missing_voter_pb,apply_pension,pension_pollingbooth,correction_apply_voter,search_voter_id,search_voter_election,my_earning,about_us,report,share,logout,Exit,Do_You_Exit,Yes,No,Please_Logout,share_reminder,status_app;
    SharedPreferences prefs;
    /**
     * Address opened by the grid cell at position 7 through an ACTION_VIEW intent.
     */
    String url = "https://electoralsearch.in/";
    /**
     * Language code read from shared preferences; it picks the label branch and is passed to
     * setLocale.
     */
    String language;
    /**
     * Icons indexed by grid position, in the same order as the label array built in gridViewClass,
     * because getView reads both arrays with one index. Any cell added or moved needs matching
     * changes here, in that array and in the click listener. The same drawable is used at
     * positions 1 and 5.
     */
    private int[] imageId =
            {
                    R.mipmap.articles,
                    R.mipmap.apply_voters,
                    R.mipmap.street_name,
                    R.mipmap.pension_group_1,
                    R.mipmap.polling_booth,
                    R.mipmap.apply_voters,
                    R.mipmap.search_voter_id,
                    R.mipmap.search_voter_id_website,
                    R.mipmap.my_earning,
                    R.mipmap.about_app,
                    R.mipmap.reports_app,

                    R.mipmap.share_new,
                    R.mipmap.logout_new,
            };
    /**
     * Locale built by setLocale from the language code and kept for the life of the activity.
     */
    private Locale myLocale;
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated layout has to contain the grid_view GridView that gridViewClass looks up.
        setContentView(R.layout.activity_report);
        // Fetched before the language branches because each of them sets the dashboard title on
        // it.
        ActionBar ab = getActionBar();
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        // The window also needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, or the colour set on the next
        // line is not drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }

                // Private preferences file shared by name across the app; when no "Language" key
                // is stored, English is used.
                prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
                language = prefs.getString("Language", "en");


            // English labels carry their own number prefixes, so the numbering the user sees is
            // plain text and does not follow the grid position.
            if (language.equals("en")) {
                ab.setTitle("Dashboard");

                Exit = "Exit";
                Do_You_Exit = "Do you want to exit ?";
                No = "No";
                Yes = "Yes";
                Please_Logout = "Please Logout";
                articles=" 1.Articles";
                apply="2.Apply For VoterId";
                missing_voter_pb="3.Missing Voters by Polling Booth";
                apply_pension="4.Apply For Pension";
                pension_pollingbooth="5.Missing Old Aged Pensioners";
                correction_apply_voter="6. Correction Voter ID";
                search_voter_id="7.Search Voter ID in App";
                search_voter_election="8.Search Voter ID in Election Commission site";
                my_earning="9.My Earnings";
                about_us="10.About Us";
                report="11.Reports";
                share="12.Share App ";
                share_reminder="13.Remind polling date to your family & friends";
                logout="13.Logout";
            }
            else if (language.equals("hin")) {
                Exit = "\u092c\u093e\u0939\u0930 \u091c\u093e\ufffd?\u0902";
                Do_You_Exit = "\u0915\ufffd?\u092f\u093e \u092c\u093e\u0939\u0930 \u091c\u093e\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u094b ?";
                No = "\u0928\u0939\u0940\u0902";
                Yes = "\u0939\u093e\ufffd?";
                Please_Logout = "\u0915\u0943\u092a\u092f\u093e \u0932\u0949\u0917\u0906\u0909\u091f \u0915\u0930\u0947\u0902";

                ab.setTitle("\u0921\u0948\u0936\u092c\u094b\u0930\ufffd?\u0921");
                articles="1. \u0932\u0947\u0916";
                apply="2. \u0935\u094b\u091f\u0930\u0906\u0908\u0921 \u0915\u0947 \u0932\u093f\ufffd? \u0906\u0935\u0947\u0926\u0928 \u0915\u0930\u0947\u0902";
                missing_voter_pb="3. \u092a\u094b\u0932\u093f\u0902\u0917 \u092c\u0942\u0925 \u0926\ufffd?\u0935\u093e\u0930\u093e \u0935\u094b\u091f\u093f\u0902\u0917 \u091c\u093e\u0930\u0940 \u0915\u0930\u0928\u093e";
                apply_pension="4. \u092a\u0947\u0902\u0936\u0928 \u0915\u0947 \u0932\u093f\ufffd? \u0906\u0935\u0947\u0926\u0928 \u0915\u0930\u0947\u0902";
                pension_pollingbooth="5. \u092a\ufffd?\u0930\u093e\u0928\u0947 \u0935\u0943\u0926\ufffd?\u0927 \u092a\u0947\u0902\u0936\u0928\u0930\u094b\u0902 \u0915\u094b \u092f\u093e\u0926 \u0915\u0930\u0928\u093e";
                correction_apply_voter="6. \u0938\ufffd?\u0927\u093e\u0930 \u092e\u0924\u0926\u093e\u0924\u093e \u092a\u0939\u091a\u093e\u0928 \u092a\u0924\ufffd?\u0930";
                search_voter_id="7. \ufffd?\u092a \u092e\u0947\u0902 \u0935\u094b\u091f\u0930 \u0906\u0908\u0921\u0940 \u0938\u0930\ufffd?\u091a \u0915\u0930\u0947\u0902";
                search_voter_election="8. \u091a\ufffd?\u0928\u093e\u0935 \u0906\u092f\u094b\u0917 \u0915\u0940 \u0938\u093e\u0907\u091f \u092e\u0947\u0902 \u092e\u0924\u0926\u093e\u0924\u093e \u092a\u0939\u091a\u093e\u0928 \u092a\u0924\ufffd?\u0930";
                my_earning="9. \u092e\u0947\u0930\u0940 \u0915\u092e\u093e\u0908";
                about_us="10. \u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902 ";
                report="11. \u0930\u093f\u092a\u094b\u0930\ufffd?\u091f";
                share="12.\u0936\u0947\u092f\u0930 \ufffd?\u092a ";
                share_reminder="13. \u0905\u092a\u0928\u0947 \u092a\u0930\u093f\u0935\u093e\u0930 \u0914\u0930 \u0926\u094b\u0938\ufffd?\u0924\u094b\u0902 \u0915\u094b \u092e\u0924\u0926\u093e\u0928 \u0915\u0940 \u0924\u093e\u0930\u0940\u0916 \u0926\u0947\u0902";
                logout="13. \u0932\u0949\u0917\u0906\u0909\u091f";

            }
            else if (language.equals("urd")) {
                Exit = "\u0628\u0627\ufffd?\u0631 \u0646\u06a9\u0644\u06cc\u06ba";
                Do_You_Exit = "\u06a9\u06cc\u0627 \u0622\u067e \u0628\u0627\ufffd?\u0631 \u0646\u06a9\u0644\u0646\u0627 \u0686\u0627\ufffd?\u062a\u06d2 \ufffd?\u06cc\u06ba\u061f";
                No = "\u0646\ufffd?\u06cc\u06ba";
                Yes = "\u062c\u06cc \ufffd?\u0627\u06ba";
                Please_Logout = "\u0628\u0631\u0627\ufffd? \u06a9\u0631\u0645 \u0644\u0627\u06af \u0622\u0624\u0679 \u06a9\u0631\u06cc\u06ba";
                ab.setTitle("\u0688\u06cc\u0634 \u0628\u0648\u0631\u0688");
                articles="1. \u0622\u0631\u0679\u06cc\u06a9\u0644\u0632";
                apply="2. \u0648\u0648\u0679\u0631 \u0622\u0626\u06cc \u0688\u06cc \u06a9\u06d2 \u0644\u0626\u06d2 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u062f\u06cc\u06ba";
                missing_voter_pb="\u067e\u0648\u0644\u0646\u06af \u0628\u0648\u062a\u06be \u06a9\u06d2 \u0630\u0631\u06cc\u0639\ufffd? \u0648\u0648\u0679\u0631\u0632 \u06a9\u0648 \u0686\u06be\u0648\u0679\u0627 \u062f\u06cc\u0646\u0627 .3";
                apply_pension="4. \u067e\u0646\u0634\u0646 \u06a9\u06d2 \u0644\u0626\u06d2 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u062f\u06cc\u06ba";
                pension_pollingbooth="5. \u067e\u0631\u0627\u0646\u06d2 \u0639\u0645\u0631 \u06a9\u06d2 \u067e\u0646\u0634\u0646\u0631\u0632 \u0644\u0627\u067e\u062a\ufffd? \ufffd?\u06cc\u06ba";
                correction_apply_voter="6. \u0627\u0635\u0644\u0627\u062d\u06cc \u0648\u0648\u0679\u0631 \u06a9\u06cc \u0634\u0646\u0627\u062e\u062a";
                search_voter_id="7. \u0627\u06cc\u067e \u0645\u06cc\u06ba \u0648\u0648\u0679\u0631 \u06a9\u06cc \u0634\u0646\u0627\u062e\u062a \u062a\u0644\u0627\u0634 \u06a9\u0631\u06cc\u06ba";
                search_voter_election="8. \u0627\u0644\u06cc\u06a9\u0634\u0646 \u06a9\u0645\u06cc\u0634\u0646 \u0633\u0627\u0626\u0679 \u0645\u06cc\u06ba \u0648\u0648\u0679\u0631 \u06a9\u06cc \u0634\u0646\u0627\u062e\u062a \u062a\u0644\u0627\u0634 \u06a9\u0631\u06cc\u06ba";
                my_earning="9. \u0645\u06cc\u0631\u06cc \u0622\u0645\u062f\u0646\u06cc";
                about_us="10. \ufffd?\u0645\u0627\u0631\u06d2 \u0628\u0627\u0631\u06d2 \u0645\u06cc\u06ba";
                report="11. \u0631\u067e\u0648\u0631\u0679\u06cc\u06ba";
                share="12. \u0634\u06cc\u0626\u0631 \u06a9\u0631\u06cc\u06ba \u0627\u06cc\u067e";
                share_reminder=">13. \u0627\u067e\u0646\u06d2 \u062e\u0627\u0646\u062f\u0627\u0646 \u0627\u0648\u0631 \u062f\u0648\u0633\u062a\u0648\u06ba \u06a9\u0648 \u067e\u0648\u0644\u0646\u06af \u06a9\u06cc \u062a\u0627\u0631\u06cc\u062e \u06cc\u0627\u062f \u0631\u06a9\u06be\u06cc\u06ba";
                logout="13.\u0644\u0627\u06af \u0622\u0624\u0679 ";

            }
            else if (language.equals("ben")) {
                Exit = "\u09ac\u09be\u09b9\u09bf\u09b0";
                Do_You_Exit = "\u0986\u09aa\u09a8\u09bf \u0995\u09bf \u09aa\ufffd?\u09b0\u09b8\ufffd?\u09a5\u09be\u09a8 \u0995\u09b0\u09a4\u09c7 \u099a\u09be\u09a8??";
                No = "\u09a8\u09be";
                Yes = "\u09b9\ufffd?\u09af\u09be\ufffd?";
                Please_Logout = "\u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u09b2\u0997\u0986\u0989\u099f \u0995\u09b0\ufffd?\u09a8";
                ab.setTitle("\u09a1\ufffd?\u09af\u09be\u09b6\u09ac\u09cb\u09b0\ufffd?\u09a1");
                articles=" 1. \u09a8\u09bf\u09ac\u09a8\ufffd?\u09a7";
                apply="2. \u09ad\u09cb\u099f\u09be\u09b0 \u0986\u0987\u09a1\u09bf\u09b0 \u099c\u09a8\ufffd?\u09af \u0986\u09ac\u09c7\u09a6\u09a8 \u0995\u09b0\ufffd?\u09a8";
                missing_voter_pb="3. \u09aa\u09cb\u09b2\u09bf\u0982 \u09ac\ufffd?\u09a5\u09c7\u09b0 \u09ae\u09be\u09a7\ufffd?\u09af\u09ae\u09c7 \u09ad\u09cb\u099f\u09be\u09b0\u09a6\u09c7\u09b0 \u0985\u09a8\ufffd?\u09aa\u09b8\ufffd?\u09a5\u09bf\u09a4";
                apply_pension="4. \u09aa\u09c7\u09a8\u09b6\u09a8\u09c7\u09b0 \u099c\u09a8\ufffd?\u09af \u0986\u09ac\u09c7\u09a6\u09a8 \u0995\u09b0\ufffd?\u09a8";
                pension_pollingbooth="5. \u09aa\ufffd?\u09b0\u09be\u09a8\u09cb \u09ac\u09af\u09bc\u09b8\u09c0 \u09aa\u09c7\u09a8\u09b6\u09a8\u09be\u09b0\u09a6\u09c7\u09b0 \u0985\u09a8\ufffd?\u09aa\u09b8\ufffd?\u09a5\u09bf\u09a4";
                correction_apply_voter="6. \u09b8\u0982\u09b6\u09cb\u09a7\u09a8 \u09ad\u09cb\u099f\u09be\u09b0 \u0986\u0987\u09a1\u09bf";
                search_voter_id="7. App. \u0985\ufffd?\u09af\u09be\u09aa\u09c7 \u09ad\u09cb\u099f\u09be\u09b0 \u0986\u0987\u09a1\u09bf \u0985\u09a8\ufffd?\u09b8\u09a8\ufffd?\u09a7\u09be\u09a8 \u0995\u09b0\ufffd?\u09a8";
                search_voter_election="8. \u09a8\u09bf\u09b0\ufffd?\u09ac\u09be\u099a\u09a8 \u0995\u09ae\u09bf\u09b6\u09a8\u09c7\u09b0 \u09b8\u09be\u0987\u099f\u09c7 \u09ad\u09cb\u099f\u09be\u09b0 \u0986\u0987\u09a1\u09bf \u0985\u09a8\ufffd?\u09b8\u09a8\ufffd?\u09a7\u09be\u09a8 \u0995\u09b0\ufffd?\u09a8";
                my_earning="9. \u0986\u09ae\u09be\u09b0 \u0989\u09aa\u09be\u09b0\ufffd?\u099c\u09a8";
                about_us="10. \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09b8\u09ae\ufffd?\u09aa\u09b0\ufffd?\u0995\u09c7";
                report="11. \u09b0\u09bf\u09aa\u09cb\u09b0\ufffd?\u099f";
                share="12.\u0985\ufffd?\u09af\u09be\u09aa \u09b6\u09c7\u09af\u09bc\u09be\u09b0 \u0995\u09b0\ufffd?\u09a8 ";
                share_reminder="13. \u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09b0\u09bf\u09ac\u09be\u09b0 \ufffd?\u09ac\u0982 \u09ac\u09a8\ufffd?\u09a7\ufffd?\u09a6\u09c7\u09b0 \u0995\u09be\u099b\u09c7 \u09ad\u09cb\u099f \u09a6\u09c7\u0993\u09af\u09bc\u09be\u09b0 \u09a4\u09be\u09b0\u09bf\u0996\u099f\u09bf \u09ae\u09a8\u09c7 \u0995\u09b0\u09bf\u09af\u09bc\u09c7 \u09a6\u09bf\u09a8";
                logout="13. \u09b2\u0997\u0986\u0989\u099f";

            }
            else if (language.equals("tel")) {
                Exit = "\u0c2c\u0c2f\u0c1f\u0c15\u0c3f \u0c26\u0c3e\u0c30\u0c3f";
                Do_You_Exit = "\u0c2e\u0c40\u0c30\ufffd? \u0c28\u0c3f\u0c37\ufffd?\u0c15\ufffd?\u0c30\u0c2e\u0c3f\u0c02\u0c1a\u0c3e\u0c32\u0c28\ufffd?\u0c15\ufffd?\u0c02\u0c1f\ufffd?\u0c28\ufffd?\u0c28\u0c3e\u0c30\u0c3e?";
                No = "\u0c24\u0c4b\u0c2c\ufffd?\u0c1f\ufffd?\u0c1f\ufffd?\u0c35\ufffd?\u0c32";
                Yes = "\u0c05\u0c35\ufffd?\u0c28\ufffd?";
                Please_Logout = "\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c32\u0c3e\u0c17\ufffd? \u0c05\u0c35\ufffd?\u0c1f\ufffd? \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f";
                ab.setTitle("\u0c21\u0c3e\u0c37\ufffd?\u0c2c\u0c4b\u0c30\ufffd?\u0c21\ufffd?");
                articles="1. \u0c35\ufffd?\u0c2f\u0c3e\u0c38\u0c3e\u0c32\ufffd?";
                apply="2. \u0c13\u0c1f\u0c30\ufffd?\u0c07\u0c21\ufffd? \u0c15\u0c4b\u0c38\u0c02 \u0c26\u0c30\u0c16\u0c3e\u0c38\ufffd?\u0c24\ufffd? \u0c1a\u0c47\u0c38\ufffd?\u0c15\u0c4b\u0c02\u0c21\u0c3f";
                missing_voter_pb="3. \u0c2a\u0c4b\u0c32\u0c3f\u0c02\u0c17\ufffd? \u0c2c\u0c42\u0c24\ufffd? \u0c26\ufffd?\u0c35\u0c3e\u0c30\u0c3e \u0c13\u0c1f\u0c30\ufffd?\u0c32\u0c28\ufffd? \u0c24\u0c2a\ufffd?\u0c2a\u0c3f\u0c02\u0c1a\u0c21\u0c02";
                apply_pension="4. \u0c35\u0c40\u0c27\u0c3f \u0c2a\u0c47\u0c30\ufffd? \u0c26\ufffd?\u0c35\u0c3e\u0c30\u0c3e \u0c13\u0c1f\u0c30\ufffd?\u0c32\u0c28\ufffd? \u0c24\u0c2a\ufffd?\u0c2a\u0c3f\u0c02\u0c1a\u0c21\u0c02";
                pension_pollingbooth="5. \u0c35\u0c43\u0c26\ufffd?\u0c27\u0c3e\u0c2a\ufffd?\u0c2f \u0c2a\u0c46\u0c28\ufffd?\u0c37\u0c28\u0c30\ufffd?\u0c32\ufffd? \u0c32\u0c47\u0c30\ufffd?";
                correction_apply_voter="6. \u0c26\u0c3f\u0c26\ufffd?\u0c26\ufffd?\u0c2c\u0c3e\u0c1f\ufffd? \u0c13\u0c1f\u0c30\ufffd? ID";
                search_voter_id="7. \u0c05\u0c28\ufffd?\u0c35\u0c30\ufffd?\u0c24\u0c28\u0c02\u0c32\u0c4b \u0c13\u0c1f\u0c30\ufffd? ID \u0c28\u0c3f \u0c36\u0c4b\u0c27\u0c3f\u0c02\u0c1a\u0c02\u0c21\u0c3f";
                search_voter_election="8. \u0c0e\u0c28\ufffd?\u0c28\u0c3f\u0c15\u0c32 \u0c15\u0c2e\u0c3f\u0c37\u0c28\ufffd? \u0c38\u0c48\u0c1f\ufffd?\u200c\u0c32\u0c4b \u0c13\u0c1f\u0c30\ufffd? \ufffd?\u0c21\u0c3f\u0c28\u0c3f \u0c36\u0c4b\u0c27\u0c3f\u0c02\u0c1a\u0c02\u0c21\u0c3f";
                my_earning="9.\u0c28\u0c3e \u0c38\u0c02\u0c2a\u0c3e\u0c26\u0c28";
                about_us="10. \u0c2e\u0c3e \u0c17\ufffd?\u0c30\u0c3f\u0c02\u0c1a\u0c3f";
                report="11. \u0c28\u0c3f\u0c35\u0c47\u0c26\u0c3f\u0c15\u0c32\ufffd?";
                share="12. \u0c37\u0c47\u0c30\ufffd? \u0c2f\u0c3e\u0c2a\ufffd? ";
                share_reminder="14. \u0c2e\u0c40 \u0c15\ufffd?\u0c1f\ufffd?\u0c02\u0c2c \u0c38\u0c2d\ufffd?\u0c2f\ufffd?\u0c32\u0c15\ufffd? \u0c2e\u0c30\u0c3f\u0c2f\ufffd? \u0c38\ufffd?\u0c28\u0c47\u0c39\u0c3f\u0c24\ufffd?\u0c32\u0c15\ufffd? \u0c2a\u0c4b\u0c32\u0c3f\u0c02\u0c17\ufffd? \u0c24\u0c47\u0c26\u0c40\u0c28\u0c3f \u0c17\ufffd?\u0c30\ufffd?\u0c24\ufffd? \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f";
                logout="13. \u0c32\u0c3e\u0c17\ufffd? \u0c05\u0c35\ufffd?\u0c1f\ufffd?";
            }

              // Runs after the labels are chosen. It changes only the default locale and the
              // resource configuration, so the hard-coded strings above are not affected; only
              // resources loaded later follow the new locale.
              setLocale(language);
            // Builds the grid last, once every label field it copies has its value for this
            // language.
            gridViewClass();


    }

    /**
     * Makes a Locale from the stored code, sets it as the JVM default and pushes a new
     * Configuration carrying that locale onto the base context's resources. Any exception is
     * printed and swallowed, so a failure leaves the earlier locale in place and onCreate carries
     * on building the grid.
     */
    public void setLocale(String lang) {

        try{
            myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            android.content.res.Configuration config = new android.content.res.Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());

        }catch (Exception except){
            except.printStackTrace();
        }
    }

    /**
     * Builds the label array, hands it and the icon array to the adapter, and attaches a listener
     * that turns a tapped position into an action.
     */
    private void gridViewClass() {
        final String[] image_text;
        // Position order here has to match imageId and the branches in onItemClick. For example,
        // index 11 is the share label, icon share_new, and the ShareApp call.
        image_text = new String[]{articles,apply,missing_voter_pb,apply_pension,pension_pollingbooth,correction_apply_voter,
                search_voter_id,search_voter_election,my_earning,about_us,report,share,logout};

        ListViewAdapter adapter_grid = new ListViewAdapter(this, image_text, imageId);
        grid = (GridView)findViewById(R.id.grid_view);
        grid.setAdapter(adapter_grid);
        // Each branch is a separate if, but position has a single value, so at most one branch
        // runs per tap.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions 0 to 6 and 8 to 10 each start one screen. CLEAR_TOP means that if the
                // target is already in the task, the activities above it are removed and that
                // instance is brought forward instead of a new one being stacked on top.
                if (position==0) {
                    Intent intent = new Intent(getApplicationContext(), ArticlesListDisplay.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } if (position==1) {
                    Intent intent = new Intent(getApplicationContext(), ApplyFreeRationDashboard.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                if (position==2) {
                    Intent intent = new Intent(getApplicationContext(), SurveyPollingBooths.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                if (position==3) {
                    Intent intent = new Intent(getApplicationContext(), PensionActivityDashboard.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                if (position==4) {
                    Intent intent = new Intent(getApplicationContext(), PensionSurveyPollingBooths.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                if (position==5) {
                    Intent intent = new Intent(getApplicationContext(), CorrectionVoterIDDashboard.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                if (position==6) {
                    Intent intent = new Intent(getApplicationContext(), SearchVoters.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                // Position 7 sends the stored address to whichever app handles ACTION_VIEW for it,
                // without the task flags used by the other cells.
                if(position==7){
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);

                }
                if (position==8) {
                    Intent intent = new Intent(getApplicationContext(), UpdateProfilePicture.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                if (position==9) {
                    Intent intent = new Intent(getApplicationContext(), AboutUsDashboard.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                if (position==10) {
                    Intent intent = new Intent(getApplicationContext(), ReportActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                // Position 11 opens the system share chooser with fixed text.
                if(position==11){
                 ShareApp();
                }
                // Position 12 does not log out at once; it shows a confirmation dialog first.
                if(position==12){

                   LogoutApplication();

                }

            }


        });

    }


    /**
     * Builds a two-button confirmation using the localized Exit, Do_You_Exit, Yes and No fields,
     * so it shows the language chosen in onCreate. Yes dismisses the dialog and then starts
     * LoginActivity with CLEAR_TOP and NEW_TASK. No only closes the dialog. This code does not
     * finish the dashboard itself.
     */
    void LogoutApplication(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Exit);
        builder.setMessage(Do_You_Exit);
        builder.setPositiveButton(Yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The login screen is reached by an explicit intent; with CLEAR_TOP, an existing
                // LoginActivity lower in the task is reused and everything above it is removed.
                Intent intent = new Intent(getApplicationContext(),LoginActivity.class );
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

        }).setNegativeButton(No, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The dialog is created and shown straight away; the Yes and No listeners handle what
        // happens next.
        AlertDialog dialog = builder.create();
        dialog.show();

    }
    /**
     * Does not call super, so Back never closes the dashboard. The user sees the localized
     * Please_Logout message and has to leave through the logout cell.
     */
    @Override
    public void onBackPressed(){
        Toast.makeText(getApplicationContext(),Please_Logout,Toast.LENGTH_LONG).show();
    }
    /**
     * Adapter for the dashboard grid: the count comes from the label array, and each cell shows
     * the label and icon at its position, plus an accent bar whose colour depends on that
     * position.
     */
    public class ListViewAdapter extends BaseAdapter {

        private final Context ctx;
        private final LayoutInflater inflater;
        /**
         * Icon resource ids, read with the same index as imageText, so this array must be at least
         * as long as the label array.
         */
        private final int[] Imageid;
        private final String[] imageText;
        private Context mContext;

        /**
         * Holds the views found inside one inflated cell, so that recycled cells skip the
         * findViewById calls.
         */
        public class ViewHolder {
            TextView title;
            TextView date;
            TextView description;
            Bitmap bimage = null;
            ImageView image;
            ImageView image_new;
            ImageView image1;
            ImageView image2;
            View view_line;

        }

        /**
         * Keeps references to the caller's arrays rather than copies, so later changes to those
         * arrays show up the next time a cell is drawn.
         */
        public ListViewAdapter(Context con, String[] imageText, int[] Imageid) {

            this.ctx = con;
            this.inflater = LayoutInflater.from(ctx);
            this.Imageid = Imageid;
            this.imageText = imageText;

        }

        @Override
        public int getCount() {
            // Cell count follows the label array, which is thirteen entries as built in
            // gridViewClass.
            return imageText.length;
        }

        @Override
        public Object getItem(int position) {
            return imageText.length;
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the item id; the click listener reads the position argument,
            // not this id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // A null convertView means no cell is free for reuse. A new one is inflated, its child
            // views are looked up once and the holder is stored as the view's tag; recycled cells
            // get their holder back from that tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.grid_single_1, null);
                holder.title = (TextView) convertView.findViewById(R.id.txtItemName);
                holder.view_line = convertView.findViewById(R.id.ll_line);
                holder.image = (ImageView) convertView.findViewById(R.id.img_icon);
                holder.image1 = (ImageView) convertView.findViewById(R.id.img_icon1);
                holder.image2 = (ImageView) convertView.findViewById(R.id.img_icon2);
                holder.image_new = (ImageView) convertView.findViewById(R.id.img_icon_new);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();


            // Only position 3 shows the two extra icons. The else branch hides them again because
            // a recycled cell may last have been used for position 3.
            if(position==3 ) {
                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
            }

            else{

                holder.image1.setVisibility(View.GONE);
                holder.image2.setVisibility(View.GONE);
            }

            // Label and icon come from the same index, e.g. position 9 shows the about_us string
            // with the about_app icon.
            holder.title.setText(imageText[position]);
            holder.image.setImageResource(Imageid[position]);

            // Listed positions get a green accent bar and all others get orange, e.g. position 2
            // is orange and position 4 is green. The "new" badge is hidden in both cases, so every
            // cell is reset whatever it showed before being recycled.
            if (position==0  || position == 1 || position==4 || position == 5 || position==8 || position==9 || position==12 ||position==13) {

                holder.view_line.setBackgroundColor(Color.parseColor("#37b34a"));
                holder.image_new.setVisibility(View.GONE);
            }
            else {
                holder.view_line.setBackgroundColor(Color.parseColor("#f6921e"));
                holder.image_new.setVisibility(View.GONE);
            }

            return convertView;
        }
    }
        /**
         * Sends a fixed plain-text message through ACTION_SEND. Wrapping it in a chooser makes the
         * system list the apps that accept text and let the user pick one, instead of always using
         * a default.
         */
        void ShareApp() {
            String shareBody = "12 Crore people are missing from Electoral List including 4 Crore " +
                    "Dalits and 3 Crore Muslims. You can help them get enrolled with " +
                    "*Missing Voters App.\n\nClick https://videos.example/intro to watch " +
                    "the video by Mr. Sample Person, founder of " +
                    "Missing Voters App to understand the methodology " +
                    "used to identify missing voters. \n\nMissing Voter App Links :\n\n" +
                    "- Android Users : https://links.example/android\n\n" +
                    "- Apple Users :http://links.example/ios\n\n" +
                    "- App Training Video : https://videos.example/training\n\n" +
                    "+910000000000\ncontact@mail.example\nwww.app.example";

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            // The MIME type decides which apps the chooser offers; "text/plain" matches apps that
            // accept text.
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "APP NAME : Missing Voters");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // The chooser title is a fixed English string and does not follow the stored language.
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }
}
