/*
 * Collects a pension application and posts it for the signed-in user. onCreate binds the form,
 * reads the user id from the "seqId" preferences and fills the type spinner from pensionTypes.
 * onClick runs Validate, which stops at the first bad field, then checks the connection, shows a
 * non-cancelable progress dialog and calls savePensionApplication. The listeners of
 * savePensionApplication dismiss that dialog, so it must be created before the request is queued.
 */
package com.ralbevia.feedindia;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.norratec.utils.AppConstants;
import com.norratec.utils.CommonUtilities;

import org.json.JSONException;
import org.json.JSONObject;

// Apply for pension: the applicant's details and pension type, posted to SavePensionDetails.
public class PensionActivityDashboard extends Activity implements View.OnClickListener {

    EditText edt_fullname, edt_GuardianName, edt_PhoneNumber, edt_Age, edt_Address;
    Spinner spinnerPensionType;
    Button btn_submit;
    private ProgressDialog pDialog;
    String UserID;
    /**
     * Entry 0 is a prompt, not a type, and Validate rejects it; the chosen label itself, such as
     * "Widow", is the value that gets sent.
     */
    String[] pensionTypes = {"Select Pension Type", "Old Age", "Widow", "Single Woman", "Deserted Woman"};
    /**
     * 5 * 60 * 1000 = 300000 ms, a five-minute initial socket timeout.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5 * 60 * 1000;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_for_pension);
        ActionBar ab = getActionBar();
        ab.setTitle("Apply For Pension");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }
        edt_fullname = (EditText) findViewById(R.id.full_name);
        edt_GuardianName = (EditText) findViewById(R.id.comp_name);
        edt_PhoneNumber = (EditText) findViewById(R.id.comp_phonenumber);
        edt_Age = (EditText) findViewById(R.id.txt_Age);
        edt_Address = (EditText) findViewById(R.id.comp_address);
        spinnerPensionType = (Spinner) findViewById(R.id.spinnerPensionType);
        btn_submit = (Button) findViewById(R.id.comp_submit);

        SharedPreferences seqIdPrefs = getSharedPreferences("seqId", Context.MODE_PRIVATE);
        // Defaults to "0" when no id is stored; the value is sent as createdby.
        UserID = seqIdPrefs.getString("seq_Id", "0");

        spinnerPensionType.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, pensionTypes));
        btn_submit.setOnClickListener(this);
    }

    private boolean Validate() {
        // Starts false and becomes true only in the final else, so any failing check returns false
        // after marking its own field.
        boolean valid = false;
        if (edt_fullname.getText().toString().trim().length() == 0) {
            edt_fullname.setError("Enter Full Name");
        } else if (edt_GuardianName.getText().toString().trim().length() == 0) {
            edt_GuardianName.setError("Enter Guardian Full Name");
        } else if (edt_PhoneNumber.getText().length() < 10) {
            edt_PhoneNumber.setError("Please enter valid 10 digit phone number");
        } else if (edt_Age.getText().toString().trim().length() == 0) {
            edt_Age.setError("Enter Age");
        } else if (spinnerPensionType.getSelectedItemPosition() <= 0) {
            // A spinner shows no inline error, so this check uses a toast instead of setError.
            CommonUtilities.ShowToastMessage(this, "Select Pension Type");
        } else if (edt_Address.getText().toString().trim().length() == 0) {
            edt_Address.setError("Enter Address");
        } else {
            valid = true;
        }
        return valid;
    }

    private void savePensionApplication() {
        String url = "http://203.0.113.10/FEEDINDIA/api/Admin/" + AppConstants.APPLYPENSION;
        JSONObject postDataParams = new JSONObject();
        try {
            postDataParams.put("createdby", UserID);
            postDataParams.put("fullname", edt_fullname.getText().toString().trim());
            postDataParams.put("guardianname", edt_GuardianName.getText().toString().trim());
            postDataParams.put("mobileno", edt_PhoneNumber.getText().toString().trim());
            postDataParams.put("age", edt_Age.getText().toString().trim());
            // Validate has already required a real selection, so the selected item here is never
            // the prompt.
            postDataParams.put("pensiontype", spinnerPensionType.getSelectedItem().toString());
            postDataParams.put("address", edt_Address.getText().toString().trim());
            postDataParams.put("deviceType", "A");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, postDataParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        // Success is judged by the message text "Success", ignoring case, and not
                        // by a status field. Only that message closes the form; any other message
                        // is shown as-is and the form stays open for another try.
                        if (response.optString("message").equalsIgnoreCase("Success")) {
                            Toast.makeText(PensionActivityDashboard.this, "Thank you, Your pension application is submitted.", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(PensionActivityDashboard.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Volley failures, including timeouts, show the error text and leave the form
                // filled in.
                Toast.makeText(PensionActivityDashboard.this, "Authentication Failed !!!" + error.toString(), Toast.LENGTH_LONG).show();
            }
        });
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        // No dialog is created here; this method relies on onClick having shown pDialog before
        // calling it.
        CommonUtilities.requestQueue(this).add(jsonObjectRequest);
    }

    @Override
    public void onClick(View v) {
        // Validate runs first and short-circuits, so the connection is checked only for a complete
        // form; clicks from any other view are ignored.
        if (v.getId() == R.id.comp_submit && Validate()) {
            if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {
                pDialog = new ProgressDialog(this);
                pDialog.setMessage(getResources().getString(R.string.loading));
                pDialog.setCancelable(false);
                pDialog.show();
                savePensionApplication();
            } else {
                CommonUtilities.ShowToastMessage(this, getResources().getString(R.string.internet_connection));
            }
        }
    }
}
