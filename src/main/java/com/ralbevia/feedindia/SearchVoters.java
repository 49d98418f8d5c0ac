/*
 * Activity that collects up to two search criteria, each a column chosen from a spinner plus a
 * keyword, joined by NONE, AND or OR, and opens BeneficiaryList with them as Intent extras. On
 * start it applies English labels and fetches the state list from a master-data endpoint. Picking
 * a state fetches its parliamentary constituencies, and picking one of those fetches its
 * assemblies; each step clears the lists below it first. The lists live in public static fields,
 * with states in ReportingForm.mSpinneReason, and the hand-written SpinnerAdapter classes read
 * them by reference and record their last rendered TextView in activity fields that the selection
 * listeners compare against. Each fetch shows a ProgressDialog held in pDialog, which its response
 * or error callback dismisses.
 */
package com.ralbevia.feedindia;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.norratec.utils.CommonUtilities;

/**
 * Holds the search form state in instance fields that the listeners fill and the submit handler
 * reads: searchColumn and searchColumnSecond from the column spinners, condition from the radio
 * group, and the two keywords from the edit texts. The activity registers itself with rg_Checked
 * as the radio group's change listener.
 */
public class SearchVoters extends Activity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Column alias rows keyed aliasname and systemcolumn, filled by getColumnAliases. Being
     * static, the list outlives any one activity instance and is shared by all of them, which is
     * why onCreate clears it.
     */
    public static ArrayList<HashMap<String, String>> mColumnAliasList = new ArrayList<HashMap<String, String>>();
    public static ArrayList<HashMap<String, String>> mComplaintsList = new ArrayList<HashMap<String, String>>();
    /**
     * Assembly rows keyed assemblyId and assemblyName, filled by getSpinnerAssembly and read
     * through the same list object by MyAdapterAssembly and the spinner_Assembly listener.
     */
    public static ArrayList<HashMap<String, String>> mSpinneAssembly = new ArrayList<HashMap<String, String>>();
    /**
     * Constituency rows keyed pcid and pcName; emptied in onCreate and whenever a state is
     * matched, then refilled by getSpinnerParlimentary.
     */
    public static ArrayList<HashMap<String, String>> mSpinneParliamentary = new ArrayList<HashMap<String, String>>();
    /**
     * Initial Volley timeout per request: 300000 ms is 300 s, or five minutes, and all four fetch
     * methods use it with Volley's default retry count and backoff multiplier.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;
    EditText edtSearch, edtSearchSecond;
    /**
     * Read from the two edit texts only when the submit button is clicked; Search_Second is
     * replaced by an empty string before it goes into the Intent when NONE is checked.
     */
    String Search, Search_Second;
    TextView txtState, txtAssembly, txtParliamentary, txtView, txtViewPC, txtViewAssembly, txtVoterDetails;
    TextView txtViewServicingTeam, textSpinner1;
    /**
     * UserID is read from the seqId preferences in onCreate. searchColumn and searchColumnSecond
     * hold the column keys picked in the two column spinners and stay null until a spinner reports
     * a selection.
     */
    String UserID, UserMobileNo, strName, strSeqno, strMobileNo, strOccupation, searchColumn, searchColumnSecond;
    SharedPreferences prefs;
    Button btnSubmit;
    /**
     * condition holds the label text of the checked radio button rather than a fixed code, so its
     * value follows the label language. strLanguage is the numeric language code sent as the
     * UserID parameter of the master-data requests. State_ID, Parliamentary_ID and Assembly_ID are
     * set by the three location spinners.
     */
    String checkSearchList, condition = "", strLanguage, language, State_ID, Parliamentary_ID, Assembly_ID;
    /**
     * Label texts set by the language branch in onCreate; the four column labels seqNoLabel to
     * occupationLabel become the entries of both column spinners.
     */
    String VoterID, VoterName, GuardianName, VoterNameEng, GuardianNameEng, BoothNumber,
            None, And, OR, seqNoLabel, nameLabel, mobileLabel, occupationLabel, Disability, Divorcee;
    /**
     * Dialog of the most recent fetch. Each fetch method assigns a new dialog before queuing its
     * request, and a callback dismisses whatever dialog the field refers to when it runs.
     */
    private ProgressDialog pDialog;
    /**
     * spinner and spinner1 pick the first and second search column; the remaining three form the
     * state, constituency and assembly chain.
     */
    Spinner spinner, spinner1, spinner_StateUT, spinner_parliamentary, spinner_Assembly;
    private RadioGroup rg_Checked;
    LinearLayout llSpinner1;
    private RadioButton rb_and, rb_none, rb_or;
    private Locale myLocale;

    /**
     * Binds the views, applies the labels, wires the radio group, both column spinners, the three
     * location spinners and the submit button, and then starts the state fetch. The order matters:
     * strLanguage and the listeners must be in place before getSpinnerStateUT runs, because its
     * URL uses the language code and the selection that follows its response drives the later
     * fetches.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_voters);
        // ab is used only to set the title inside the language branches below.
        ActionBar ab = getActionBar();
        // On API 21 and above the status bar is tinted; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be
        // set for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#808184"));
        }
        txtState = findViewById(R.id.txtState);
        txtAssembly = findViewById(R.id.txtAssembly);
        txtParliamentary = findViewById(R.id.txtParliamentary);
        txtVoterDetails = findViewById(R.id.txtVotersDetails);
        btnSubmit = findViewById(R.id.voter_submit);
        edtSearch = findViewById(R.id.edt_Search);
        edtSearchSecond = findViewById(R.id.edt_Search_name);
        spinner = findViewById(R.id.spinnerVoterDetials);
        spinner1 = findViewById(R.id.spinnerVoterDetialsName);
        spinner_StateUT = findViewById(R.id.spinnerStateUT);
        spinner_parliamentary = findViewById(R.id.spinnerParliamentary);
        spinner_Assembly = findViewById(R.id.spinnerAssembly);
        rg_Checked = findViewById(R.id.rgChecked);
        rb_and = findViewById(R.id.rbAnd);
        rb_none = findViewById(R.id.rbNONE);
        rb_or = findViewById(R.id.rbOr);
        // Mode string from the launching Intent, compared with "RationKit" (case ignored) in the
        // submit handler.
        checkSearchList = getIntent().getStringExtra("search_rationkit");
        // language is set to "en" just above the checks, so the first branch runs: strLanguage
        // becomes "1" and the English title, hints, column labels and radio labels are applied.
        language = "en";
        if (language.equals("en")) {
            strLanguage = "1";
            ab.setTitle("Search Ration Kits");
            edtSearch.setHint("Search");
            edtSearchSecond.setHint("Search");
            btnSubmit.setText("SEARCH");
            seqNoLabel = "Ration Kit Sequence No";
            nameLabel = "Name";
            mobileLabel = "Mobile";
            occupationLabel = "Profession/Occuputation";
            VoterID = "Voters id/EPIC No";
            VoterName = " Voter Name Regional Language";
            GuardianName = " Guardian Name Regional Language";
            VoterNameEng = "Voters Name in English";
            GuardianNameEng = "Guardian Name in English";
            BoothNumber = "Booth Number e.g PB001";
            None = "NONE";
            And = "AND";
            OR = "OR";
            txtState.setText("State/UT");
            txtParliamentary.setText("Parliamentary Constituency");
            txtAssembly.setText("Assembly");
            txtVoterDetails.setText("Select Ration Kit Details");
            rb_and.setText(And);
            rb_none.setText(None);
            rb_or.setText(OR);
        } else if (language.equals("hin")) {
            strLanguage = "2";
            ab.setTitle("\u092e\u0924\u0926\u093e\u0924\u093e \u0916\u094b\u091c\u0947\u0902");
            edtSearch.setHint("\u0916\u094b\u091c");
            edtSearchSecond.setHint("\u0916\u094b\u091c");
            btnSubmit.setText("\u0916\u094b\u091c");
            VoterID = "\u092e\u0924\u0926\u093e\u0924\u093e \u0906\u0908\u0921\u0940 / \u0908\u092a\u0940\u0906\u0908\u0938\u0940 \u0938\u0902";
            VoterName = "\u092e\u0924\u0926\u093e\u0924\u093e \u0928\u093e\u092e \u0915\ufffd?\u0937\u0947\u0924\ufffd?\u0930\u0940\u092f \u092d\u093e\u0937\u093e";
            GuardianName = "\u0938\u0902\u0930\u0915\ufffd?\u0937\u0915 \u0915\u093e \u0928\u093e\u092e \u0915\ufffd?\u0937\u0947\u0924\ufffd?\u0930\u0940\u092f \u092d\u093e\u0937\u093e";
            VoterNameEng = "\u092e\u0924\u0926\u093e\u0924\u093e \u0915\u093e \u0928\u093e\u092e \u0905\u0902\u0917\ufffd?\u0930\u0947\u091c\u0940 \u092e\u0947\u0902";
            GuardianNameEng = "\u0905\u092d\u093f\u092d\u093e\u0935\u0915 \u0915\u093e \u0928\u093e\u092e \u0905\u0902\u0917\ufffd?\u0930\u0947\u091c\u0940 \u092e\u0947\u0902";
            BoothNumber = "\u092c\u0942\u0925 \u0938\u0902\u0916\ufffd?\u092f\u093e \u091c\u0948\u0938\u0947 PB001";
            None = "\u0915\u094b\u0908 \u0928\u0939\u0940\u0902";
            And = "\u0924\u0925\u093e";
            OR = "\u092f\u093e";
            txtState.setText("\u0930\u093e\u091c\ufffd?\u092f / \u0915\u0947\u0928\ufffd?\u0926\ufffd?\u0930 \u0936\u093e\u0938\u093f\u0924 \u092a\ufffd?\u0930\u0926\u0947\u0936\u094b\u0902");
            txtParliamentary.setText("\u0938\u0902\u0938\u0926\u0940\u092f \u0915\ufffd?\u0937\u0947\u0924\ufffd?\u0930");
            txtAssembly.setText("\u0938\u092d\u093e");
            txtVoterDetails.setText("\u092e\u0924\u0926\u093e\u0924\u093e \u0935\u093f\u0935\u0930\u0923 \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947\u0902");
            rb_and.setText(And);
            rb_none.setText(None);
            rb_or.setText(OR);
        } else if (language.equals("urd")) {
            strLanguage = "3";
            ab.setTitle("\u0648\u0648\u0679\u0631\u0632 \u062a\u0644\u0627\u0634 \u06a9\u0631\u06cc\u06ba");
            edtSearch.setHint("\u062a\u0644\u0627\u0634 \u06a9\u0631\u06cc\u06ba");
            edtSearchSecond.setHint("\u062a\u0644\u0627\u0634 \u06a9\u0631\u06cc\u06ba");
            btnSubmit.setText("\u062a\u0644\u0627\u0634 \u06a9\u0631\u06cc\u06ba");
            VoterID = "\u0648\u0648\u0679\u0631\u0632 \u06a9\u06cc \u0634\u0646\u0627\u062e\u062a\u06cc \u0646\u0645\u0628\u0631 / \u0627\u06cc \u067e\u06cc \u0622\u0626\u06cc \u0633\u06cc \u0646\u0645\u0628\u0631";
            VoterName = "\u0648\u0648\u0679\u0631 \u06a9\u0627 \u0646\u0627\u0645 \u0639\u0644\u0627\u0642\u0627\u0626\u06cc \u0632\u0628\u0627\u0646";
            GuardianName = "\u0633\u0631\u067e\u0631\u0633\u062a \u06a9\u0627 \u0646\u0627\u0645 \u0639\u0644\u0627\u0642\u0627\u0626\u06cc \u0632\u0628\u0627\u0646";
            VoterNameEng = "\u0627\u0646\u06af\u0631\u06cc\u0632\u06cc \u0645\u06cc\u06ba \u0648\u0648\u0679\u0631\u0632 \u06a9\u0627 \u0646\u0627\u0645";
            GuardianNameEng = "\u0627\u0646\u06af\u0631\u06cc\u0632\u06cc \u0645\u06cc\u06ba \u06af\u0627\u0631\u0688\u06cc\u0646 \u06a9\u0627 \u0646\u0627\u0645";
            BoothNumber = "\u0628\u0648\u062a\u06be \u0646\u0645\u0628\u0631 \u062c\u06cc\u0633\u06d2 PB001";
            None = "\u06a9\u0648\u0626\u06cc \u0646\ufffd?\u06cc\u06ba";
            And = "\u0627\u0648\u0631";
            OR = "\u06cc\u0627";
            txtState.setText("\u0631\u06cc\u0627\u0633\u062a / UT");
            txtParliamentary.setText("\u067e\u0627\u0631\u0644\u06cc\u0645\u0627\u0646\u06cc \u062d\u0644\u0642\ufffd? \u0628\u0646\u062f\ufffd?");
            txtAssembly.setText("\u0627\u0633\u0645\u0628\u0644\u06cc");
            txtVoterDetails.setText("\u0648\u0648\u0679\u0631\u0632 \u06a9\u06cc \u062a\ufffd?\u0635\u06cc\u0644\u0627\u062a \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba");
            rb_and.setText(And);
            rb_none.setText(None);
            rb_or.setText(OR);
        } else if (language.equals("ben")) {
            strLanguage = "4";
            ab.setTitle("\u09ad\u09cb\u099f\u09be\u09b0\u09a6\u09c7\u09b0 \u0985\u09a8\ufffd?\u09b8\u09a8\ufffd?\u09a7\u09be\u09a8 \u0995\u09b0\ufffd?\u09a8");
            edtSearch.setHint("\u0985\u09a8\ufffd?\u09b8\u09a8\ufffd?\u09a7\u09be\u09a8");
            edtSearchSecond.setHint("\u0985\u09a8\ufffd?\u09b8\u09a8\ufffd?\u09a7\u09be\u09a8");
            btnSubmit.setText("\u0985\u09a8\ufffd?\u09b8\u09a8\ufffd?\u09a7\u09be\u09a8");
            VoterID = "\u09ad\u09cb\u099f\u09be\u09b0 \u0986\u0987\u09a1\u09bf / \u0987\u09aa\u09bf\u0995 \u09a8\u0982";
            VoterName = "\u09ad\u09cb\u099f\u09be\u09b0\u09c7\u09b0 \u09a8\u09be\u09ae \u0986\u099e\ufffd?\u099a\u09b2\u09bf\u0995 \u09ad\u09be\u09b7\u09be";
            GuardianName = "\u0985\u09ad\u09bf\u09ad\u09be\u09ac\u0995\u09c7\u09b0 \u09a8\u09be\u09ae \u0986\u099e\ufffd?\u099a\u09b2\u09bf\u0995 \u09ad\u09be\u09b7\u09be";
            VoterNameEng = "\u09ad\u09cb\u099f\u09be\u09b0\u09a6\u09c7\u09b0 \u09a8\u09be\u09ae \u0987\u0982\u09b0\u09c7\u099c\u09bf\u09a4\u09c7";
            GuardianNameEng = "\u0987\u0982\u09b0\u09c7\u099c\u09bf\u09a4\u09c7 \u0985\u09ad\u09bf\u09ad\u09be\u09ac\u0995\u09c7\u09b0 \u09a8\u09be\u09ae";
            BoothNumber = "\u09ac\ufffd?\u09a5 \u09a8\u09ae\ufffd?\u09ac\u09b0 \u09af\u09c7\u09ae\u09a8 \u09aa\u09bf\u09ac\u09bf 1001";
            None = "\u09a8\u09be";
            And = "\ufffd?\u09ac\u0982";
            OR = "\u06cc\u0985\u09a5\u09ac\u09be";
            txtState.setText("\u09b0\u09be\u099c\ufffd?\u09af / \u0995\u09c7\u09a8\ufffd?\u09a6\ufffd?\u09b0\u09b6\u09be\u09b8\u09bf\u09a4 \u0985\u099e\ufffd?\u099a\u09b2");
            txtParliamentary.setText("\u09b8\u0982\u09b8\u09a6\u09c0\u09af\u09bc \u09a8\u09bf\u09b0\ufffd?\u09ac\u09be\u099a\u09a8\u09c0 \ufffd?\u09b2\u09be\u0995\u09be");
            txtAssembly.setText("\u09b8\u09ae\u09be\u09ac\u09c7\u09b6");
            txtVoterDetails.setText("\u09ad\u09cb\u099f\u09be\u09b0\u09a6\u09c7\u09b0 \u09ac\u09bf\u09b6\u09a6 \u09a8\u09bf\u09b0\ufffd?\u09ac\u09be\u099a\u09a8 \u0995\u09b0\ufffd?\u09a8");
            rb_and.setText(And);
            rb_none.setText(None);
            rb_or.setText(OR);
        } else if (language.equals("tel")) {
            strLanguage = "5";
            ab.setTitle("\u0c13\u0c1f\u0c30\ufffd?\u0c32\u0c28\ufffd? \u0c36\u0c4b\u0c27\u0c3f\u0c02\u0c1a\u0c02\u0c21\u0c3f");
            edtSearch.setHint("\u0c35\u0c46\u0c24\u0c15\u0c02\u0c21\u0c3f");
            edtSearchSecond.setHint("\u0c35\u0c46\u0c24\u0c15\u0c02\u0c21\u0c3f");
            btnSubmit.setText("\u0c35\u0c46\u0c24\u0c15\u0c02\u0c21\u0c3f");
            VoterID = "\u0c13\u0c1f\u0c30\ufffd?\u0c32\ufffd? \ufffd?\u0c21\u0c3f / \u0c07\u0c2a\u0c3f\ufffd?\u0c38\u0c3f \u0c28\u0c02";
            VoterName = "\u0c13\u0c1f\u0c30\ufffd? \u0c2a\u0c47\u0c30\ufffd? \u0c2a\ufffd?\u0c30\u0c3e\u0c02\u0c24\u0c40\u0c2f \u0c2d\u0c3e\u0c37";
            GuardianName = "\u0c17\u0c3e\u0c30\ufffd?\u0c21\u0c3f\u0c2f\u0c28\ufffd? \u0c2a\u0c47\u0c30\ufffd? \u0c2a\ufffd?\u0c30\u0c3e\u0c02\u0c24\u0c40\u0c2f \u0c2d\u0c3e\u0c37";
            VoterNameEng = "\u0c06\u0c02\u0c17\ufffd?\u0c32\u0c02\u0c32\u0c4b \u0c13\u0c1f\u0c30\ufffd?\u0c32 \u0c2a\u0c47\u0c30\ufffd?";
            GuardianNameEng = "\u0c06\u0c02\u0c17\ufffd?\u0c32\u0c02\u0c32\u0c4b \u0c17\u0c3e\u0c30\ufffd?\u0c21\u0c3f\u0c2f\u0c28\ufffd? \u0c2a\u0c47\u0c30\ufffd?";
            BoothNumber = "\u0c2c\u0c42\u0c24\ufffd? \u0c38\u0c02\u0c16\ufffd?\u0c2f \u0c09\u0c26\u0c3e. PB001";
            None = "\u0c0e\u0c35\u0c30\u0c42";
            And = "\u0c2e\u0c30\u0c3f\u0c2f\ufffd?";
            OR = "\u0c32\u0c47\u0c26\u0c3e";
            txtState.setText("\u0c30\u0c3e\u0c37\ufffd?\u0c1f\ufffd?\u0c30\u0c02 / UT");
            txtParliamentary.setText("\u0c2a\u0c3e\u0c30\ufffd?\u0c32\u0c2e\u0c46\u0c02\u0c1f\u0c30\u0c40 \u0c28\u0c3f\u0c2f\u0c4b\u0c1c\u0c15\u0c35\u0c30\ufffd?\u0c17\u0c02");
            txtAssembly.setText("\u0c05\u0c38\u0c46\u0c02\u0c2c\ufffd?\u0c32\u0c40");
            txtVoterDetails.setText("\u0c13\u0c1f\u0c30\ufffd?\u0c32 \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c28\ufffd? \u0c0e\u0c02\u0c1a\ufffd?\u0c15\u0c4b\u0c02\u0c21\u0c3f");
            rb_and.setText(And);
            rb_none.setText(None);
            rb_or.setText(OR);

        }
        // Switches the default Locale and the resource configuration to the same code, so resource
        // strings looked up afterwards, such as R.string.loading for the progress dialogs, are
        // resolved for it.
        setLocale(language);
        // Reads seq_Id from the private seqId preferences file, falling back to "0" when the key
        // is absent.
        UserID = getSharedPreferences("seqId", MODE_PRIVATE).getString("seq_Id", "0");
        // NONE is checked before the listener is registered below, so onCheckedChanged does not
        // run for it. condition is therefore copied from the label by hand.
        rb_none.setChecked(true);
        condition = rb_none.getText().toString();
        rg_Checked.setOnCheckedChangeListener(this);
        // The two lower lists are static and may still hold rows from an earlier visit; they are
        // emptied here, before any state has been chosen.
        mSpinneParliamentary.clear();
        mSpinneAssembly.clear();
        // The order in which labels are added fixes the spinner positions that the two selection
        // listeners map to column keys.
        ArrayList<String> columnLabels = new ArrayList<String>();
        columnLabels.add(seqNoLabel);
        columnLabels.add(nameLabel);
        columnLabels.add(mobileLabel);
        columnLabels.add(occupationLabel);
        //Adapter for the column labels
        ArrayAdapter<String> columnAdapter = new ArrayAdapter<>(SearchVoters.this, android.R.layout.simple_spinner_dropdown_item, columnLabels);
        //Adapter Setting in spinner for the column labels
        spinner.setAdapter(columnAdapter);
        // Both column spinners share one adapter instance, so each offers the same four columns
        // and the listeners below use the same position mapping.
        spinner1.setAdapter(columnAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int position, long id) {
                try {
                    // Positions follow the order columnLabels was built in: 0 Seqno, 1 FULLNAME,
                    // 2 MOBILENO, 3 NEIGHBOURVOTERID. Any other position leaves the previous
                    // column unchanged. A Spinner reports its initial selection, so searchColumn
                    // normally starts as "Seqno".
                    if (position == 0) {
                        searchColumn = "Seqno";
                    }
                    if (position == 1) {
                        searchColumn = "FULLNAME";
                    }
                    if (position == 2) {
                        searchColumn = "MOBILENO";
                    }
                    if (position == 3) {
                        searchColumn = "NEIGHBOURVOTERID";
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.i("Error", "" + ex);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Same position-to-column mapping as the first spinner, written to searchColumnSecond;
        // submit overwrites it with an empty string when NONE is checked.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int position, long id) {
                try {
                    if (position == 0) {
                        searchColumnSecond = "Seqno";
                    }
                    if (position == 1) {
                        searchColumnSecond = "FULLNAME";
                    }
                    if (position == 2) {
                        searchColumnSecond = "MOBILENO";
                    }
                    if (position == 3) {
                        searchColumnSecond = "NEIGHBOURVOTERID";
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.i("Error", "" + ex);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Selecting a state starts the next level of the chain: the state ID is read from
        // ReportingForm.mSpinneReason at the same position, both lower lists are emptied and the
        // constituency fetch begins.
        spinner_StateUT.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int pos, long id) {
                try {
                    // The fetch runs only when txtView, which MyAdapterGetCategory.getView
                    // reassigns to the row it rendered last, holds the stateName at pos, trimmed
                    // and with case ignored. Until a row has been rendered txtView is null; the
                    // NullPointerException is caught and logged, and nothing loads.
                    if (txtView.getText().toString().trim().equalsIgnoreCase(ReportingForm.mSpinneReason.get(pos).get("stateName"))) {
                        State_ID = ReportingForm.mSpinneReason.get(pos).get("stateID").toString();
                        mSpinneParliamentary.clear();
                        mSpinneAssembly.clear();
                        // State_ID is assigned just before this call because
                        // getSpinnerParlimentary builds its FilterId from it.
                        getSpinnerParlimentary();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.i("Error", "" + ex);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Second level of the chain: a matched constituency sets Parliamentary_ID from
        // mSpinneParliamentary at pos and fetches that constituency's assemblies.
        spinner_parliamentary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int pos, long id) {
                try {
                    // Same last-rendered-row check as for states, against txtViewPC from
                    // MyAdapterParlimentary. When the list has been emptied, get(pos) throws
                    // IndexOutOfBoundsException, which the catch logs.
                    if (txtViewPC.getText().toString().trim().equalsIgnoreCase(mSpinneParliamentary.get(pos).get("pcName"))) {
                        Parliamentary_ID = mSpinneParliamentary.get(pos).get("pcid").toString();
                        mSpinneAssembly.clear();
                        // Parliamentary_ID is set first because getSpinnerAssembly puts it in
                        // FilterId.
                        getSpinnerAssembly();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.i("Error", "" + ex);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Last level: a matched assembly only records Assembly_ID, with the same TextView check
        // against txtViewAssembly; no further fetch follows.
        spinner_Assembly.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int pos, long id) {
                try {
                    if (txtViewAssembly.getText().toString().trim().equalsIgnoreCase(mSpinneAssembly.get(pos).get("assemblyName"))) {
                        Assembly_ID = mSpinneAssembly.get(pos).get("assemblyId").toString();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.i("Error", "" + ex);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Both branches below build the same extras and differ only in the search_rationkit value
        // passed on; state and assembly are sent as the fixed string "0" in both.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keywords are taken from the boxes at click time, so whatever they hold then is
                // what is sent, including an empty string.
                Search = edtSearch.getText().toString();
                Search_Second = edtSearchSecond.getText().toString();
                // Validate returns true for every input, so each click reaches one of the Intent
                // branches.
                if (Validate()) {
                    // checkSearchList comes from the launching Intent and is null when the starter
                    // put none (MainDashboard, the summary and donor lists).
                    // "RationKit", in any case, starts BeneficiaryList in SearchRationKit mode.
                    // Any other value, null included, uses TeleCallerRationKit with the same extras.
                    if ("RationKit".equalsIgnoreCase(checkSearchList)) {
                        // condition holds the checked radio's label text, so this matches only
                        // when the NONE label reads "NONE" in any case. The second column and
                        // keyword are then blanked, so only the first criterion is sent.
                        if (condition.equalsIgnoreCase("NONE")) {
                            searchColumnSecond = "";
                            Search_Second = "";
                        }
                        Intent i = new Intent(getApplicationContext(), BeneficiaryList.class);
                        i.putExtra("search_rationkit", "SearchRationKit");
                        i.putExtra("column", searchColumn);
                        i.putExtra("column_second", searchColumnSecond);
                        i.putExtra("keyword", Search);
                        i.putExtra("keyword_second", Search_Second);
                        i.putExtra("condition", condition);
                        i.putExtra("state", "0");
                        i.putExtra("assembly", "0");
                        startActivity(i);
                    } else {
                        if (condition.equalsIgnoreCase("NONE")) {
                            searchColumnSecond = "";
                            Search_Second = "";
                        }
                        Intent i = new Intent(getApplicationContext(), BeneficiaryList.class);
                        i.putExtra("search_rationkit", "TeleCallerRationKit");
                        i.putExtra("column", searchColumn);
                        i.putExtra("column_second", searchColumnSecond);
                        i.putExtra("keyword", Search);
                        i.putExtra("keyword_second", Search_Second);
                        i.putExtra("condition", condition);
                        i.putExtra("state", "0");
                        i.putExtra("assembly", "0");
                        startActivity(i);
                    }

                }

            }
        });
        // The alias list starts empty for this screen.
        mColumnAliasList.clear();
        // Runs last in setup: the first load of the chained State, constituency and assembly spinners.
        getSpinnerStateUT();
    }

    /**
     * Builds a Locale from the given code, makes it the JVM default, and writes it into the base
     * context's resource configuration through updateConfiguration. Any exception is printed and
     * not rethrown, so a failure does not stop onCreate.
     */
    public void setLocale(String lang) {
        try {
            myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true whatever the form holds; the submit handler starts BeneficiaryList only when
     * this returns true.
     */
    private boolean Validate() {
        return true;
    }

    /**
     * Fetches column alias pairs (aliasname, systemcolumn) into mColumnAliasList, which is cleared
     * first.
     */
    public void getColumnAliases() {
        mColumnAliasList.clear();
        // TypeId 26 with FilterId 0 selects the column aliases; unlike the location fetches,
        // UserID is fixed at 0 instead of the language code.
        String url = "http://203.0.113.10/FEEDINDIA/api/Admin/GetMasters?FilterId=0&TypeId=26&UserID=0";
        System.out.println("URLLLLLL" + url);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", "" + response);
                        // optString returns an empty string when status is missing, so such a
                        // reply takes the else branch and toasts the message field, which is also
                        // empty if absent.
                        if (response.optString("status").equalsIgnoreCase("200")) {
                            try {
                                // A parse error part-way through the array keeps the rows already
                                // added to mColumnAliasList.
                                JSONArray info = response.getJSONObject("objresult").getJSONArray("voterCloumns");
                                Log.d("aliasname", info.toString());
                                for (int i = 0; i < info.length(); i++) {
                                    JSONObject mObj = info.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<String, String>();
                                    mMap.put("aliasname", mObj.getString("aliasname"));
                                    mMap.put("systemcolumn", mObj.getString("systemcolumn"));
                                    mColumnAliasList.add(mMap);
                                    Log.d("aliasname", mObj.getString("aliasname"));
                                    Log.d("systemcolumn", mObj.getString("systemcolumn"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Each adapter wraps the shared list itself, so it sees the rows added
                            // above and any later clear or add on mColumnAliasList.
                            MyAdapterSpinner adapter = new MyAdapterSpinner(mColumnAliasList);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            MyAdapterSpinner adapter1 = new MyAdapterSpinner(mColumnAliasList);
                            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        } else {
                            Toast.makeText(SearchVoters.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            // The error callback is empty: no toast appears and mColumnAliasList stays as cleared
            // at the top of the method.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // The same settings are used by the three location fetches: 300000 ms for the first
        // attempt, with Volley's default retry count and backoff multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Every call adds to the app's one request queue.
        CommonUtilities.requestQueue(this).add(jsonObjReq);
    }

    /**
     * Requests TypeId 11 master rows filtered by State_ID and the language code; on success it
     * fills mSpinneParliamentary with pcid/pcName pairs and attaches a new MyAdapterParlimentary
     * to spinner_parliamentary. The spinner's selection listener then carries the chain on to
     * assemblies.
     */
    public void getSpinnerParlimentary() {
        mSpinneParliamentary.clear();
        // With State_ID "5" and strLanguage "1" the query becomes FilterId=5&TypeId=11&UserID=1; a
        // null State_ID would be written as the text "null".
        String url = "http://203.0.113.10/FEEDINDIA/api/Admin/GetMasters?FilterId=" + State_ID + "&TypeId=11&UserID=" + strLanguage;
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", "" + response);
                        // The dialog is dismissed before the reply is parsed, so it closes on
                        // success, on a failure message and on a parse error alike.
                        pDialog.dismiss();
                        // Success is judged by the "message" text ("Success", in any case), not by
                        // a status code as in getColumnAliases.
                        if (response.optString("message").equalsIgnoreCase("Success")) {
                            try {
                                // Constituency rows arrive under objresult.state. A missing key or
                                // field throws JSONException, which skips the adapter update below
                                // and keeps any rows already added to the list.
                                JSONArray info = response.getJSONObject("objresult").getJSONArray("state");
                                Log.d("pcid", info.toString());
                                for (int i = 0; i < info.length(); i++) {
                                    JSONObject mObj = info.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<String, String>();
                                    mMap.put("pcid", mObj.getString("pcid"));
                                    mMap.put("pcName", mObj.getString("pcName"));
                                    mSpinneParliamentary.add(mMap);

                                    Log.d("pcid", mObj.getString("pcid"));
                                    Log.d("pcName", mObj.getString("pcName"));
                                }
                                // The adapter wraps the static list itself rather than a snapshot,
                                // so a later clear of mSpinneParliamentary also changes what it
                                // counts.
                                MyAdapterParlimentary adapter_spinner_parliment = new MyAdapterParlimentary(mSpinneParliamentary);
                                adapter_spinner_parliment.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner_parliamentary.setAdapter(adapter_spinner_parliment);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // On a failure message the spinner still gets a new adapter over the
                            // just-emptied list, so it shows no constituencies from the previous
                            // state, and the server message is toasted.
                            MyAdapterParlimentary adapter_spinner_parliment = new MyAdapterParlimentary(mSpinneParliamentary);
                            adapter_spinner_parliment.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner_parliamentary.setAdapter(adapter_spinner_parliment);
                            Toast.makeText(SearchVoters.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            // On a network error the list stays cleared; the progress dialog closes and a toast
            // says so.
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CommonUtilities.ShowToastMessage(SearchVoters.this, getResources().getString(R.string.internet_connection));
            }
        });
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // The dialog is created and shown before the request is queued, so pDialog is already set
        // when onResponse dismisses it. Each call replaces the field with a new dialog.
        pDialog = new ProgressDialog(SearchVoters.this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();
        CommonUtilities.requestQueue(this).add(jsonObjReq);
    }

    /**
     * Top of the chain: requests TypeId 9 master rows (all states, FilterId 0) for the language
     * code and fills ReportingForm.mSpinneReason, a static list declared in another activity, with
     * stateID/stateName pairs. The list is emptied before the request is queued, so any other
     * reader sees it empty until the reply arrives.
     */
    public void getSpinnerStateUT() {
        ReportingForm.mSpinneReason.clear();
        // With strLanguage "1" the query reads FilterId=0&TypeId=9&UserID=1.
        String url = "http://203.0.113.10/FEEDINDIA/api/Admin/GetMasters?FilterId=0&TypeId=9&UserID=" + strLanguage;
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", "" + response);
                        pDialog.dismiss();
                        if (response.optString("message").equalsIgnoreCase("Success")) {
                            try {
                                JSONArray info = response.getJSONObject("objresult").getJSONArray("state");
                                Log.d("stateID", info.toString());
                                for (int i = 0; i < info.length(); i++) {
                                    JSONObject mObj = info.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<String, String>();
                                    mMap.put("stateID", mObj.getString("stateID"));
                                    mMap.put("stateName", mObj.getString("stateName"));
                                    ReportingForm.mSpinneReason.add(mMap);
                                    Log.d("stateID", mObj.getString("stateID"));
                                    Log.d("stateName", mObj.getString("stateName"));
                                }
                                // The state adapter wraps ReportingForm's list object directly;
                                // the state listener in onCreate reads stateID from the same list
                                // by position.
                                MyAdapterGetCategory adapter_spinner = new MyAdapterGetCategory(ReportingForm.mSpinneReason);
                                adapter_spinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner_StateUT.setAdapter(adapter_spinner);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Unlike the two lower levels, a failure message leaves the current
                            // adapter in place; any adapter set earlier wraps the same emptied
                            // list, so its getCount returns 0.
                            Toast.makeText(SearchVoters.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            // On a network error ReportingForm's list stays as cleared; the progress dialog closes
            // and a toast says so.
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CommonUtilities.ShowToastMessage(SearchVoters.this, getResources().getString(R.string.internet_connection));
            }
        });
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        pDialog = new ProgressDialog(SearchVoters.this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();
        CommonUtilities.requestQueue(this).add(jsonObjReq);
    }

    /**
     * Requests TypeId 10 master rows for Parliamentary_ID and the language code, fills
     * mSpinneAssembly with assemblyId/assemblyName pairs and attaches a new MyAdapterAssembly.
     * Parliamentary_ID must be set first; the constituency listener assigns it just before calling
     * here.
     */
    public void getSpinnerAssembly() {
        mSpinneAssembly.clear();
        // With Parliamentary_ID "12" and strLanguage "1" the query reads
        // FilterId=12&TypeId=10&UserID=1.
        String url = "http://203.0.113.10/FEEDINDIA/api/Admin/GetMasters?FilterId=" + Parliamentary_ID + "&TypeId=10&UserID=" + strLanguage;
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", "" + response);
                        pDialog.dismiss();
                        if (response.optString("message").equalsIgnoreCase("Success")) {
                            try {
                                // Assembly rows also arrive under objresult.state; a JSONException
                                // part-way through keeps the rows added so far and skips attaching
                                // the adapter.
                                JSONArray info = response.getJSONObject("objresult").getJSONArray("state");
                                Log.d("assemblyId", info.toString());
                                for (int i = 0; i < info.length(); i++) {
                                    JSONObject mObj = info.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<String, String>();
                                    mMap.put("assemblyId", mObj.getString("assemblyId"));
                                    mMap.put("assemblyName", mObj.getString("assemblyName"));
                                    mSpinneAssembly.add(mMap);
                                    Log.d("assemblyId", mObj.getString("assemblyId"));
                                    Log.d("assemblyName", mObj.getString("assemblyName"));
                                }
                                MyAdapterAssembly adapter_spinner_assembly = new MyAdapterAssembly(mSpinneAssembly);
                                adapter_spinner_assembly.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner_Assembly.setAdapter(adapter_spinner_assembly);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // On a failure message an adapter over the emptied list is attached,
                            // so the assembly spinner shows nothing from the previous
                            // constituency.
                            MyAdapterAssembly adapter_spinner_assembly = new MyAdapterAssembly(mSpinneAssembly);
                            adapter_spinner_assembly.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner_Assembly.setAdapter(adapter_spinner_assembly);
                            Toast.makeText(SearchVoters.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            // On a network error mSpinneAssembly stays cleared; the progress dialog closes and a
            // toast says so.
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CommonUtilities.ShowToastMessage(SearchVoters.this, getResources().getString(R.string.internet_connection));
            }
        });
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        pDialog = new ProgressDialog(SearchVoters.this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();
        CommonUtilities.requestQueue(this).add(jsonObjReq);
    }

    /**
     * Stores the label text of the newly checked radio button as condition; the submit handler
     * compares it with "NONE" and passes it on unchanged as the condition extra.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rbAnd) {
            condition = rb_and.getText().toString();
        }
        if (checkedId == R.id.rbOr) {
            condition = rb_or.getText().toString();
        }
        // Choosing NONE also empties the second keyword box; AND and OR leave it as typed.
        if (checkedId == R.id.rbNONE) {
            condition = rb_none.getText().toString();
            edtSearchSecond.setText("");
        }
    }

    /**
     * Minimal SpinnerAdapter over a list passed in by the caller, showing each row's aliasname in
     * a spinner_radio layout. The list is kept by reference, so count and items follow the shared
     * list at the time of each call.
     */
    private class MyAdapterSpinner implements SpinnerAdapter {
        View v;
        ArrayList<HashMap<String, String>> data;

        public MyAdapterSpinner(ArrayList<HashMap<String, String>> list) {
            data = list;
        }

        /**
         * The body is empty: drop-down rows come from getDropDownView, which reuses getView, so
         * the resource passed in is not stored.
         */
        public void setDropDownViewResource(int simpleSpinnerDropdownItem) {
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        /**
         * The position doubles as the row ID; hasStableIds reports false, matching IDs that shift
         * whenever the list changes.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return android.R.layout.simple_spinner_dropdown_item;
        }

        /**
         * Inflates a new spinner_radio row on every call, without reusing convertView, and keeps
         * its TextView in the activity field txtViewServicingTeam.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.spinner_radio, null);
            txtViewServicingTeam = (TextView) v.findViewById(R.id.txtBusiness);
            txtViewServicingTeam.setText(data.get(position).get("aliasname"));
            return v;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }

        /**
         * Drop-down rows go through the same getView, so rendering the open list also reassigns
         * the activity's TextView field.
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getView(position, convertView, parent);
        }
    }

    /**
     * Adapter for the state spinner over ReportingForm.mSpinneReason, rendering stateName. Its
     * getView stores each rendered TextView in txtView, the field the state selection listener
     * compares against.
     */
    private class MyAdapterGetCategory implements SpinnerAdapter {
        View v;
        ArrayList<HashMap<String, String>> data;

        public MyAdapterGetCategory(ArrayList<HashMap<String, String>> list) {
            data = list;
        }

        public void setDropDownViewResource(int simpleSpinnerDropdownItem) {
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return android.R.layout.simple_spinner_dropdown_item;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.spinner_radio, null);
            // txtView ends up referring to whichever row was inflated last, whether for the closed
            // spinner or for a drop-down row.
            txtView = (TextView) v.findViewById(R.id.txtBusiness);

            // A row without stateName throws NullPointerException on toString; the empty catch
            // swallows it and the row keeps the layout's default text.
            try {
                txtView.setText(data.get(position).get("stateName").toString());
            } catch (Exception e) {

            }
            return v;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getView(position, convertView, parent);
        }
    }

    /**
     * Constituency adapter over mSpinneParliamentary, rendering pcName and recording each rendered
     * TextView in txtViewPC for the constituency listener's match.
     */
    private class MyAdapterParlimentary implements SpinnerAdapter {
        View v;
        ArrayList<HashMap<String, String>> data;

        public MyAdapterParlimentary(ArrayList<HashMap<String, String>> list) {
            data = list;
        }

        public void setDropDownViewResource(int simpleSpinnerDropdownItem) {
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return android.R.layout.simple_spinner_dropdown_item;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.spinner_radio, null);
            txtViewPC = (TextView) v.findViewById(R.id.txtBusiness);
            // A row missing pcName fails on toString; the exception is swallowed and the row keeps
            // the layout's default text.
            try {
                txtViewPC.setText(data.get(position).get("pcName").toString());
            } catch (Exception e) {

            }
            return v;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getView(position, convertView, parent);
        }
    }

    /**
     * Assembly adapter over mSpinneAssembly, rendering assemblyName; txtViewAssembly receives each
     * rendered TextView and is what the assembly listener matches before setting Assembly_ID.
     */
    private class MyAdapterAssembly implements SpinnerAdapter {
        View v;
        ArrayList<HashMap<String, String>> data;

        public MyAdapterAssembly(ArrayList<HashMap<String, String>> list) {
            data = list;
        }

        public void setDropDownViewResource(int simpleSpinnerDropdownItem) {
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return android.R.layout.simple_spinner_dropdown_item;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.spinner_radio, null);
            txtViewAssembly = (TextView) v.findViewById(R.id.txtBusiness);
            // A missing assemblyName is caught here, leaving that row with the layout's default
            // text.
            try {
                txtViewAssembly.setText(data.get(position).get("assemblyName").toString());
            } catch (Exception e) {

            }
            return v;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getView(position, convertView, parent);
        }
    }

}
