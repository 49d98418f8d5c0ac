/*
 * Collects a donor's name, phone, email and number of ration kits, shows a running cost at 600 per
 * kit, and posts the pledge as JSON to a server. onCreate binds the views and attaches a watcher
 * that recomputes totalAmount on every edit of the kit field. It also reads the stored user id and
 * language code from shared preferences and fills the hints, title and button text for one of five
 * language codes. Tapping submit runs Validate, checks connectivity, shows a non-cancellable
 * progress dialog and calls SavePledge, whose Volley callbacks dismiss that dialog and then either
 * open the dashboard or show the server's message.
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
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.norratec.utils.AppConstants;
import com.norratec.utils.CommonUtilities;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the submit button's click listener in onCreate, so onClick filters clicks by
 * view id.
 */
public class PledgeActivity extends Activity implements View.OnClickListener{
    /**
     * stramount holds the per-kit price text "600" and strTotal the text form of the last total;
     * both are written only by the kit watcher.
     */
    String stramount, strTotal;
    int strAmount = 0, total = 0;
    /**
     * Written by the kit watcher and read by SavePledge, so the submitted Total is whatever the
     * watcher last computed; it stays 0.0 until the kit field is first edited.
     */
    double totalAmount;
    double kitPrice;
    int kitCount;
    SharedPreferences prefs;
    EditText edt_fullname, edt_EmailAddress, edt_PhoneNumber, edt_RationKit;
    TextView txtamount, txtrationket, txtRation;
    Button btn_submit;
    private Locale myLocale;
    /**
     * language is the stored code (default "en"), strLanguage is a numeric code from "1" to "5"
     * chosen by the matching branch, and UserID is the stored sequence id.
     */
    String language, strLanguage, UserID;
    boolean atpref;
    /**
     * Created in onClick just before SavePledge and dismissed by either Volley callback.
     */
    private ProgressDialog pDialog;
    /**
     * 300000 ms gives each request attempt five minutes before Volley times it out.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;
    /**
     * Localised labels used as hints and as Validate's error texts; they stay null when the stored
     * language matches none of the five branches.
     */
    String Enter_Full_Name, Enter_Kit_Count, Enter_Mobile, Enter_Email, Mobile_Number, Family_Member, RationKit;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pledge);
        // The title set here from resources is replaced by whichever language branch runs below.
        ActionBar ab = getActionBar();
        ab.setTitle(getResources().getString(R.string.apply_for_voters));
        // setStatusBarColor exists only from Lollipop on, and the system-bar flag is needed for
        // the colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }

        edt_fullname = (EditText) findViewById(R.id.full_name);
        edt_EmailAddress = (EditText) findViewById(R.id.reg_email_address);
        edt_PhoneNumber = (EditText) findViewById(R.id.comp_phonenumber);

        edt_RationKit = (EditText) findViewById(R.id.reg_ration_kit);

        txtamount = (TextView) findViewById(R.id.txtAmount);

        txtrationket = (TextView) findViewById(R.id.txtRationkitCost);

        txtRation = (TextView) findViewById(R.id.RationkitText);
        // This description is set in English whatever language is stored.
        txtRation.setText("Our Kit consists of Rice 6kgs, Sugar 1kg, Dal 1kg, Aata 3 kgs , oil packet ,salt 1kg, Tea powder 1pc, Bath soap 1, Detergent soap 2, Tamarind 1/4 kg." +
                "\n\nRation Kit can serve a Family of 4 people for 10 Days.\n\nWe will send you complete report of the \n"
                + "- Beneficiaries\n- Verification Done\n- Kits Delivered \n- Payment made to Traders.\nFor more details email contact@example.com\n");

        edt_RationKit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                // Lowercasing uses the default locale, which setLocale changes at the end of
                // onCreate; digits are unaffected.
                String text = edt_RationKit.getText().toString().toLowerCase(Locale.getDefault());
                // Example: typing "3" gives kitCount 3, kitPrice 600.0 and totalAmount 1800.0,
                // shown as "= 1800.0".
                if (edt_RationKit.getText().length() > 0) {
                    // each kit costs 600
                    stramount = "600";
                    // The field's text is parsed as a plain int, so the total follows every
                    // keystroke, e.g. "1" then "12" gives 600.0 then 7200.0.
                    kitCount = Integer.parseInt(text);
                    kitPrice = Double.parseDouble(stramount);
                    totalAmount = kitCount * kitPrice;
                    strTotal = String.valueOf(totalAmount);
                    txtamount.setText("= " + totalAmount);
                } else {
                    // Clearing the field resets the total to 0.0, though Validate still blocks
                    // submission while the field is empty.
                    totalAmount = 0;
                    txtamount.setText("= " + totalAmount);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

        });

        btn_submit = (Button) findViewById(R.id.comp_submit);
        SharedPreferences pref = getSharedPreferences("seqId", MODE_PRIVATE);
        // Falls back to "0" when no sequence id has been stored, and that value is sent as
        // SubmittedUser.
        UserID = pref.getString("seq_Id", "0");

        prefs = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
        language = prefs.getString("Language", "en");

        // Every branch assigns the same labels and hints; any other stored code leaves the
        // layout's own texts and the null label fields.
        if (language.equals("en")) {
            strLanguage = "1";
            Enter_Full_Name = "Name";
            Enter_Mobile = "Please enter valid 10 digit phone number";
            Enter_Email = "Email";
            Mobile_Number = "Phone Number";
            Enter_Kit_Count = "Enter number of kits";
            RationKit = "Ration Kit you want to Donate (Each kit cost 600 INR that can serve family for 10 days)";
            ab.setTitle("Pledge");
            edt_fullname.setHint(Enter_Full_Name);
            edt_PhoneNumber.setHint(Mobile_Number);
            edt_EmailAddress.setHint(Enter_Email);
            edt_RationKit.setHint(Enter_Kit_Count);
            txtrationket.setText(RationKit);
            btn_submit.setText("SUBMIT");
        } else if (language.equals("hin")) {
            strLanguage = "2";
            Enter_Full_Name = "\u0928\u093e\u092e";
            Enter_Kit_Count = "\u0915\u093f\u091f \u0915\u0940 \u0938\u0902\u0916\u094d\u092f\u093e \u0926\u0930\u094d\u091c \u0915\u0930\u0947\u0902";
            Enter_Mobile = "\u0915\u0943\u092a\u092f\u093e \u092e\u093e\u0928\ufffd?\u092f 10 \u0905\u0902\u0915\u094b\u0902 \u0935\u093e\u0932\u093e \u092b\u093c\u094b\u0928 \u0928\u0902\u092c\u0930 \u0926\u0930\ufffd?\u091c \u0915\u0930\u0947\u0902";
            Enter_Email = "\u0908\u092e\u0947\u0932";
            Mobile_Number = "\u092b\u093c\u094b\u0928 \u0928\u0902\u092c\u0930";
            Family_Member = "\u0915\u094d\u092f\u093e \u091c\u093c\u0930\u0942\u0930\u0924 \u0939\u0948";
            RationKit = "\u0930\u093e\u0936\u0928 \u0915\u093f\u091f \u091c\u093f\u0938\u0947 \u0906\u092a \u0926\u093e\u0928 \u0915\u0930\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 (\u092a\u094d\u0930\u0924\u094d\u092f\u0947\u0915 \u0915\u093f\u091f \u0915\u0940 \u0932\u093e\u0917\u0924 600 INR \u0939\u0948 \u091c\u094b 10 \u0926\u093f\u0928\u094b\u0902 \u0924\u0915 \u092a\u0930\u093f\u0935\u093e\u0930 \u0915\u0940 \u0938\u0947\u0935\u093e \u0915\u0930 \u0938\u0915\u0924\u0940 \u0939\u0948)";
            ab.setTitle("\u092a\u094d\u0930\u0924\u093f\u091c\u094d\u091e\u093e");
            edt_fullname.setHint(Enter_Full_Name);
            edt_PhoneNumber.setHint(Mobile_Number);
            edt_EmailAddress.setHint(Enter_Email);
            edt_RationKit.setHint(Enter_Kit_Count);
            txtrationket.setText(RationKit);
            btn_submit.setText("\u092a\u094d\u0930\u0938\u094d\u0924\u0941\u0924");
        } else if (language.equals("urd")) {
            strLanguage = "3";
            ab.setTitle("\u0639\u06c1\u062f \u06a9\u0631\u0646\u0627");
            Enter_Full_Name = "\u0646\u0627\u0645";
            Enter_Kit_Count = "\u06a9\u0679\u0633 \u06a9\u06cc \u062a\u0639\u062f\u0627\u062f \u062f\u0631\u062c \u06a9\u0631\u06cc\u06ba";
            Enter_Mobile = "\u0628\u0631\u0627\ufffd? \u06a9\u0631\u0645 10 \u0639\u062f\u062f \ufffd?\u0648\u0646 \u06a9\u0627 \u062f\u0631\u0633\u062a \u0646\u0645\u0628\u0631 \u062f\u0631\u062c \u06a9\u0631\u06cc\u06ba";
            Enter_Email = "\u0627\u06cc \u0645\u06cc\u0644";
            Mobile_Number = "\u0641\u0648\u0646 \u0646\u0645\u0628\u0631";
            Family_Member = "\u062c\u0633 \u06a9\u06cc \u0636\u0631\u0648\u0631\u062a \u06c1\u06d2";
            RationKit = "\u0631\u0627\u0634\u0646 \u06a9\u0679 \u062c\u0648 \u0622\u067e \u0639\u0637\u06cc\u06c1 \u06a9\u0631\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba (\u06c1\u0631 \u06a9\u0679 \u06a9\u06cc \u0644\u0627\u06af\u062a 600 INR \u06c1\u06d2 \u062c\u0648 10 \u062f\u0646 \u062a\u06a9 \u06a9\u0646\u0628\u06c1 \u06a9\u06cc \u062e\u062f\u0645\u062a \u06a9\u0631 \u0633\u06a9\u062a\u06cc \u06c1\u06d2)";
            edt_fullname.setHint(Enter_Full_Name);
            edt_PhoneNumber.setHint(Mobile_Number);
            edt_EmailAddress.setHint(Enter_Email);
            edt_RationKit.setHint(Enter_Kit_Count);
            txtrationket.setText(RationKit);
            btn_submit.setText("\u062c\u0645\u0639 \u06a9\u0631\u0627\u0626\u06cc\u06ba");
        } else if (language.equals("ben")) {
            strLanguage = "4";
            ab.setTitle("\u0985\u0999\u09cd\u0997\u09c0\u0995\u09be\u09b0");
            Enter_Full_Name = "\u09a8\u09be\u09ae";
            Enter_Kit_Count = "\u0995\u09bf\u099f \u09b8\u0982\u0996\u09cd\u09af\u09be \u09b2\u09bf\u0996\u09c1\u09a8";
            Enter_Mobile = "\u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u09ac\u09c8\u09a7 10 \u09a1\u09bf\u099c\u09bf\u099f\u09c7\u09b0 \u09ab\u09cb\u09a8 \u09a8\u09ae\ufffd?\u09ac\u09b0 \u09b2\u09bf\u0996\ufffd?\u09a8";
            Enter_Email = "\u0987\u09ae\u09c7\u0987\u09b2";
            Mobile_Number = "\u09ab\u09cb\u09a8 \u09a8\u09ae\u09cd\u09ac\u09b0";
            Family_Member = "\u09af\u09be \u09a6\u09b0\u0995\u09be\u09b0";
            RationKit = "\u0986\u09aa\u09a8\u09bf \u09a6\u09be\u09a8 \u0995\u09b0\u09a4\u09c7 \u099a\u09be\u09a8 \u09b0\u09c7\u09b6\u09a8 \u0995\u09bf\u099f (\u09aa\u09cd\u09b0\u09a4\u09bf\u099f\u09bf \u0995\u09bf\u099f\u09c7\u09b0 \u09a6\u09be\u09ae 600 INR \u09af\u09be 10 \u09a6\u09bf\u09a8\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u09aa\u09b0\u09bf\u09ac\u09be\u09b0 \u09aa\u09b0\u09bf\u09ac\u09c7\u09b6\u09a8 \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7)";
            edt_fullname.setHint(Enter_Full_Name);
            edt_PhoneNumber.setHint(Mobile_Number);
            edt_EmailAddress.setHint(Enter_Email);
            edt_RationKit.setHint(Enter_Kit_Count);
            txtrationket.setText(RationKit);
            btn_submit.setText("\u099c\u09ae\u09be");
        } else if (language.equals("tel")) {
            strLanguage = "5";
            ab.setTitle("\u0c2a\u0c4d\u0c32\u0c46\u0c21\u0c4d\u0c1c\u0c4d");
            Enter_Full_Name = "\u0c2a\u0c47\u0c30\u0c41";
            Enter_Kit_Count = "\u0c15\u0c3f\u0c1f\u0c4d\u0c32 \u0c38\u0c02\u0c16\u0c4d\u0c2f\u0c28\u0c41 \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f";
            Enter_Mobile = "\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c41\u0c2c\u0c3e\u0c1f\u0c41 \u0c05\u0c2f\u0c4d\u0c2f\u0c47 10 \u0c05\u0c02\u0c15\u0c46\u0c32 \u0c2b\u0c4b\u0c28\u0c4d \u0c28\u0c02\u0c2c\u0c30\u0c4d\u200c\u0c28\u0c41 \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f";
            Enter_Email = "\u0c07\u0c2e\u0c46\u0c2f\u0c3f\u0c32\u0c4d";
            Mobile_Number = "\u0c2b\u0c4b\u0c28\u0c41 \u0c28\u0c02\u0c2c\u0c30\u0c41";
            Family_Member = "\u0c0f\u0c2e\u0c3f \u0c15\u0c3e\u0c35\u0c3e\u0c32\u0c3f";
            RationKit = "\u0c2e\u0c40\u0c30\u0c41 \u0c26\u0c3e\u0c28\u0c02 \u0c1a\u0c47\u0c2f\u0c26\u0c32\u0c3f\u0c1a\u0c3f\u0c28 \u0c30\u0c47\u0c37\u0c28\u0c4d \u0c15\u0c3f\u0c1f\u0c4d (\u0c2a\u0c4d\u0c30\u0c24\u0c3f \u0c15\u0c3f\u0c1f\u0c4d \u0c27\u0c30 600 INR, \u0c07\u0c26\u0c3f 10 \u0c30\u0c4b\u0c1c\u0c41\u0c32\u0c41 \u0c15\u0c41\u0c1f\u0c41\u0c02\u0c2c\u0c3e\u0c28\u0c3f\u0c15\u0c3f \u0c38\u0c47\u0c35 \u0c1a\u0c47\u0c2f\u0c17\u0c32\u0c26\u0c41)";
            edt_fullname.setHint(Enter_Full_Name);
            edt_PhoneNumber.setHint(Mobile_Number);
            edt_EmailAddress.setHint(Enter_Email);
            edt_RationKit.setHint(Enter_Kit_Count);
            txtrationket.setText(RationKit);
            btn_submit.setText("\u0c38\u0c2e\u0c30\u0c4d\u0c2a\u0c3f\u0c02\u0c1a\u0c41");
        }
        // Runs after the labels are set, so it changes only later resource lookups, such as the
        // loading text in onClick.
        setLocale(language);

        btn_submit.setOnClickListener(this);
    }

    /**
     * Switches the app's resources to the given language code by replacing the default locale and
     * the base context configuration.
     */
    public void setLocale(String lang) {
        try {
            myLocale = new Locale(lang);
            // Also changes the process-wide default locale used by toLowerCase in the kit watcher.
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            // Any exception is only printed, leaving whatever part of the switch had already
            // happened.
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the fields in a fixed order and flags only the first failing one, so a user fixes one
     * error per tap.
     */
    private boolean Validate() {
        boolean valid = false;
        if (edt_fullname.getText().length() == 0) {
            edt_fullname.setError(Enter_Full_Name);
        } else if (edt_PhoneNumber.getText().length() < 10) {
            edt_PhoneNumber.setError(Enter_Mobile);
        } else if (edt_EmailAddress.getText().length() == 0) {
            edt_EmailAddress.setError(Enter_Email);
        } else if (edt_RationKit.getText().length() == 0) {
            edt_RationKit.setError(Enter_Kit_Count);
        } else {
            valid = true;
        }

        return valid;
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is wired to this listener, but the id check keeps other views
        // from triggering a send.
        if (v.getId() == R.id.comp_submit) {
            if (Validate()) {
                // When offline, only a toast is shown and no dialog is created.
                if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {
                    // The dialog must exist before SavePledge runs, because both of its callbacks
                    // call dismiss on it.
                    pDialog = new ProgressDialog(PledgeActivity.this);
                    pDialog.setMessage(getResources().getString(R.string.loading));
                    pDialog.setCancelable(false);
                    pDialog.show();

                    SavePledge();

                } else {
                    CommonUtilities.ShowToastMessage(PledgeActivity.this, getResources().getString(R.string.internet_connection));
                }
            }
        }
    }

    /**
     * Builds the JSON body from the trimmed fields and the watcher's total, then queues a POST
     * with a long timeout and handles the reply asynchronously.
     */
    private void SavePledge() {
        String fullname = edt_fullname.getText().toString().trim();
        String emailAddress = edt_EmailAddress.getText().toString().trim();
        String phoneNumber = edt_PhoneNumber.getText().toString().trim();
        String kit = edt_RationKit.getText().toString().trim();

        // The endpoint name comes from AppConstants and is appended to a fixed base path.
        String url = "http://203.0.113.10/FEEDINDIA/api/Admin/" + AppConstants.SAVEPLEDGE;
        JSONObject postDataParams = new JSONObject();
        try {
            postDataParams.put("Name", fullname);
            postDataParams.put("Mobile", phoneNumber);
            postDataParams.put("Email", emailAddress);
            // The kit count is sent as the trimmed text, while Total is the double computed by the
            // watcher, e.g. "3" with 1800.0.
            postDataParams.put("RationKits", kit);
            postDataParams.put("Total", totalAmount);
            postDataParams.put("SubmittedUser", UserID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, postDataParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissing first closes the dialog whatever the message says.
                pDialog.dismiss();
                Log.v("response", "" + response);
                // optString yields an empty string when "message" is absent, so such replies fall
                // to the else branch and show an empty toast.
                if (response.optString("message").equalsIgnoreCase("Success")) {
                    try {
                        // getJSONObject throws when "objresult" is missing or not an object, which
                        // skips both the navigation and the thank-you toast.
                        response.getJSONObject("objresult");
                        // This activity is not finished, so it stays on the back stack beneath the
                        // dashboard.
                        startActivity(new Intent(PledgeActivity.this, ApplyFreeRationDashboard.class));
                        Toast.makeText(PledgeActivity.this, "Thank you, Your application is submitted.", Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // Any message other than "Success", compared without regard to case, is shown
                    // to the user as it stands.
                    Toast.makeText(PledgeActivity.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network, timeout and HTTP errors all arrive here; the dialog is closed and the
                // error text is shown and logged.
                pDialog.dismiss();
                Toast.makeText(PledgeActivity.this, "Authentication Failed !!!" + error.toString(), Toast.LENGTH_LONG).show();
                Log.d("login", "Authentication Failed ====>" + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }
        };
        // Uses the five-minute timeout with Volley's default retry count and backoff multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        // The queue comes from CommonUtilities; add returns at once, and the listeners above run
        // later on the main thread.
        RequestQueue requestQueue = CommonUtilities.requestQueue(this);
        requestQueue.add(jsonObjectRequest);
    }
}
