/*
 * Checks the two input fields and, when a network is up, posts the credentials to the login
 * endpoint through the shared Volley queue. The click handler copies the trimmed mobile number and
 * the raw password into fields that ValidateUser reads when building the JSON body. A response
 * with status 200 stores the returned objresult and moves the user on; any other status or a
 * Volley error keeps the user here with a toast.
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
 * Login with mobile number and password (ValidateUser). On success it stores the user's id
 * (seqId/seq_Id), role (RoleEmployee/Role_Emp) and language (CommonPrefs/Language = "en"), which
 * the other screens read, and opens MainDashboard. A refusal shows the server's message.
 */
public class LoginActivity extends Activity {
    EditText edt_Mobile, edt_Password;
    Button login;
    /**
     * Filled by the click handler just before ValidateUser runs; ValidateUser reads these fields,
     * not the EditTexts.
     */
    String MobileNumber, Password;
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;
    private ProgressDialog pDialog;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ActionBar ab = getActionBar();
        ab.setTitle(getResources().getString(R.string.login));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }

        edt_Mobile = (EditText) findViewById(R.id.login_variable);
        edt_Password = (EditText) findViewById(R.id.password);
        login = (Button) findViewById(R.id.login);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobileNumber = edt_Mobile.getText().toString().trim();
                // Only the number is trimmed; spaces in the password are kept and sent.
                Password = edt_Password.getText().toString();
                // The checks run in order, so only the first empty field gets an error; with both
                // empty only the mobile field is marked.
                if (MobileNumber.length() == 0) {
                    edt_Mobile.setError(getResources().getString(R.string.enter_mobile_num));
                } else if (Password.length() == 0) {
                    edt_Password.setError(getResources().getString(R.string.enter_password));
                } else if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {
                    ValidateUser();
                } else {
                    CommonUtilities.ShowToastMessage(LoginActivity.this, getResources().getString(R.string.internet_connection));
                }
            }
        });
    }

    private void ValidateUser() {
        // AppConstants.LOGIN supplies the path after Admin/.
        String url = "http://203.0.113.10/FEEDINDIA/api/Admin/" + AppConstants.LOGIN;

        // The same user record MobileNumberVerification sends to SendOTP; the number travels in UserName.
        JSONObject postDataParams = new JSONObject();
        try {
            // SeqId "0" and the empty strings fill the record fields this request does not use;
            // only UserName and Password carry input.
            postDataParams.put("SeqId", "0");
            postDataParams.put("Name", "");
            postDataParams.put("UserName", MobileNumber);
            postDataParams.put("Password", Password);
            postDataParams.put("OldPassword", "");
            postDataParams.put("OTP", "");
            postDataParams.put("EmailAddress", "");
            postDataParams.put("DeviceId", "");
            postDataParams.put("DeviceType", "");
            postDataParams.put("MobileNo", "");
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
                // optString maps a numeric 200 to "200"; anything else, a missing status included,
                // shows the server's message.
                if (response.optString("status").equalsIgnoreCase("200")) {
                    try {
                        // A missing objresult, SeqId or Role throws JSONException, and the catch
                        // only logs, so the user stays here with no message; a seq_Id already
                        // written before a missing Role stays stored.
                        JSONObject user = response.getJSONObject("objresult");
                        // commit writes synchronously, so the id, role and language are on disk
                        // before MainDashboard starts and reads them.
                        getSharedPreferences("seqId", MODE_PRIVATE).edit().putString("seq_Id", user.getString("SeqId")).commit();
                        getSharedPreferences("RoleEmployee", MODE_PRIVATE).edit().putString("Role_Emp", user.getString("Role")).commit();
                        getSharedPreferences("CommonPrefs", MODE_PRIVATE).edit().putString("Language", "en").commit();
                        Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_successful), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getApplicationContext(), MainDashboard.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        // finish closes the login screen after starting MainDashboard, so it isn't
                        // left behind it.
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Every Volley error, a timeout included, shows this text with the error's
                // toString and logs it.
                Toast.makeText(LoginActivity.this, "Authentication Failed !!! " + error.toString(), Toast.LENGTH_LONG).show();
                Log.d("login", "Authentication Failed ====>" + error.toString());
            }
        });

        // Five-minute first timeout with Volley's default retry count and backoff multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        pDialog = new ProgressDialog(LoginActivity.this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        // The user can't dismiss the dialog, so further taps are blocked until a callback closes
        // it.
        pDialog.setCancelable(false);
        pDialog.show();
        RequestQueue requestQueue = CommonUtilities.requestQueue(LoginActivity.this);
        requestQueue.add(jsonObjectRequest);
    }
}
