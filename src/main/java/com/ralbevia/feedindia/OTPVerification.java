/*
 * Checks the typed code against the one passed in the intent. When it matches and the name and
 * password are filled, it posts a registration record. The click listener validates in a fixed
 * order and stops at the first failure. RegisterUser then shows a non-cancelable progress dialog
 * and queues one POST, and its listeners dismiss the dialog before acting on the reply.
 */
package com.ralbevia.feedindia;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.norratec.utils.AppConstants;
import com.norratec.utils.CommonUtilities;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registration, after MobileNumberVerification: extras "Newnum" (the mobile number) and "otp" (the
 * code SendOTP returned). The user types the code, a name and a password; a wrong code is refused
 * with R.string.otp_invalid, a right one registers the user (RegisterUser) and opens LoginActivity.
 */
public class OTPVerification extends Activity {
    EditText edt_Otp, edt_Name, edt_Password;
    Button submit;
    /**
     * Both come from the launching intent and stay null if the extra is missing; a null OTPCode
     * makes every typed code fail the match.
     */
    String MobileNumber, OTPCode;
    /**
     * 300000 ms, a five-minute initial socket timeout.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;
    private ProgressDialog pDialog;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_verification);
        ActionBar ab = getActionBar();
        ab.setTitle(getResources().getString(R.string.otp_verification));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }

        MobileNumber = getIntent().getStringExtra("Newnum");
        OTPCode = getIntent().getStringExtra("otp");

        edt_Otp = (EditText) findViewById(R.id.password);
        edt_Name = (EditText) findViewById(R.id.reg_username);
        edt_Password = (EditText) findViewById(R.id.reg_password);
        submit = (Button) findViewById(R.id.submit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // length() counts raw characters, so a code made only of spaces passes this check
                // and then fails the trimmed comparison below.
                if (edt_Otp.length() == 0) {
                    edt_Otp.setError(getResources().getString(R.string.enter_otp));
                } else if (!edt_Otp.getText().toString().trim().equals(OTPCode)) {
                    CommonUtilities.ShowToastMessage(OTPVerification.this, getResources().getString(R.string.otp_invalid));
                } else if (edt_Name.getText().toString().trim().length() == 0) {
                    edt_Name.setError(getResources().getString(R.string.enter_full_name));
                } else if (edt_Password.length() == 0) {
                    edt_Password.setError(getResources().getString(R.string.enter_password));
                } else if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {
                    RegisterUser();
                } else {
                    CommonUtilities.ShowToastMessage(OTPVerification.this, getResources().getString(R.string.internet_connection));
                }
            }
        });
    }

    private void RegisterUser() {
        String url = "http://203.0.113.10/FEEDINDIA/api/Admin/" + AppConstants.REGISTER;

        // The user record MobileNumberVerification sends to SendOTP, now with name, password and code.
        JSONObject postDataParams = new JSONObject();
        try {
            // SeqId "0" and the empty strings fill fields this screen does not collect; the mobile
            // number serves as both UserName and MobileNo.
            postDataParams.put("SeqId", "0");
            postDataParams.put("Name", edt_Name.getText().toString().trim());
            postDataParams.put("UserName", MobileNumber);
            postDataParams.put("Password", edt_Password.getText().toString());
            postDataParams.put("OldPassword", "");
            // Sends the code received in the intent rather than the typed one; the two are equal
            // once validation has passed.
            postDataParams.put("OTP", OTPCode);
            postDataParams.put("EmailAddress", "");
            postDataParams.put("DeviceId", "");
            postDataParams.put("DeviceType", "");
            postDataParams.put("MobileNo", MobileNumber);
            postDataParams.put("SecretKey", "");
            postDataParams.put("TypeId", "");
            postDataParams.put("StateId", "");
            postDataParams.put("AssemblyId", "");
            postDataParams.put("PCID", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, url, postDataParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                pDialog.dismiss();
                Log.v("Response=======!", "" + response);
                // Success is signalled by a "200" status field, compared case-insensitively as
                // text.
                if (response.optString("status").equalsIgnoreCase("200")) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    // Starting from the application context, CLEAR_TOP with NEW_TASK closes any
                    // activities above an existing LoginActivity in its task. finish then removes
                    // this screen, so Back does not return to registration.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(OTPVerification.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Network or HTTP failures show Volley's error text in a long toast and are logged
                // under the "login" tag.
                Toast.makeText(OTPVerification.this, "Authentication Failed !!! " + error.toString(), Toast.LENGTH_LONG).show();
                Log.d("login", "Authentication Failed ====>" + error.toString());
            }
        });

        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        // Created just before queueing so the listeners find pDialog set when they dismiss it.
        pDialog = new ProgressDialog(OTPVerification.this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.setCancelable(false);
        pDialog.show();
        RequestQueue requestQueue = CommonUtilities.requestQueue(OTPVerification.this);
        requestQueue.add(jsonObjectRequest);
    }
}
