/*
 * Collects a mobile number and asks the server to send an OTP to it, then steers the user from the
 * reply. Status "100" with message "Registered User" shows an already-registered notice; any other
 * "100" reply stores objresult as the OTP code, and its dialog's OK opens OTPVerification with the
 * number and code. Status "-100" shows an invalid-number notice, and other replies toast the
 * server message. The response callback leaves the number, code, message text and strBack flag in
 * fields that dialogDisplay and its OK handler read later. Two image views open fixed video links,
 * and Cancel returns to LoginActivity.
 */
package com.ralbevia.feedindia;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.norratec.utils.CommonUtilities;

public class MobileNumberVerification extends Activity {
    EditText edt_Mobile;
    Button btnSendOtp,cancel;
    Dialog dialog_att_mgs;
    ImageView youtube,training;
    /**
     * strBack is "0" when OK should go on to OTP entry and "1" when OK should only close the
     * dialog; strMassege is the text dialogDisplay shows.
     */
    String VerifyOTP,stryoutube,MobileNumber,OTPCode,strMassege,strBack;
    /**
     * 300000 ms, i.e. five minutes, the initial timeout for the OTP request.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;
    private ProgressDialog pDialog;

  @SuppressLint("NewApi")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.mobile_number_verification);
      ActionBar ab = getActionBar();
      ab.setTitle(getResources().getString(R.string.num_verification));
      // Status bar colouring needs API 21, hence this guard and the NewApi suppression.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          Window window = getWindow();
          window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
          window.setStatusBarColor(Color.parseColor("#808184"));
      }

      youtube = (ImageView)findViewById(R.id.imgyoutube);
      training= (ImageView)findViewById(R.id.imgtraining);
      btnSendOtp=(Button)findViewById(R.id.btnisNotVoter);
      cancel=(Button)findViewById(R.id.btnisCancel);


      // Opens the link with ACTION_VIEW, so whichever installed app handles such links shows the
      // video.
      youtube.setOnClickListener(new OnClickListener() {

          @Override
          public void onClick(View v) {
              stryoutube = "https://www.youtube.com/watch?v=kQqs8JyAAak";
              startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube)));

          }
      });

      training.setOnClickListener(new OnClickListener() {

          @Override
          public void onClick(View v) {
              stryoutube = "https://www.youtube.com/watch?v=mGMnYT96PoQ";
              startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube)));


          }
      });

      edt_Mobile = (EditText)findViewById(R.id.edtMobileNo);

    // Spinner element
      Spinner spinner = (Spinner) findViewById(R.id.spinnerCountryCode);
      // Each entry is a display label combining a country name and its dialing code.
      ArrayList<String> spinnerArray = new ArrayList<String>();
      spinnerArray.add("India +91");
      spinnerArray.add("USA +1");
      spinnerArray.add("UK +44");
      spinnerArray.add("KSA +966");
      spinnerArray.add("UAE +971");
      spinnerArray.add("Oman 968");
      spinnerArray.add("Bahrain +973");
      spinnerArray.add("Qatar +974");

// Creating adapter for spinner
    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
            this, android.R.layout.simple_spinner_dropdown_item, spinnerArray);
    spinner.setAdapter(spinnerArrayAdapter);

      // Started from the application context, so NEW_TASK is added; CLEAR_TOP drops any activities
      // above an existing LoginActivity in its task.
      cancel.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {

              Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
              intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              startActivity(intent);
          }
      });

      btnSendOtp.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {

              // Only checks that something was typed; the text is sent as entered, and an empty
              // field shows the error and sends no request.
              if (edt_Mobile.length() > 0) {

                  MobileNumber = edt_Mobile.getText().toString();

                  SendOtpForUser();
              } else {

                  edt_Mobile.setError(getResources().getString(R.string.enter_mobile_num));
              }
          }
      });


  }

    /**
     * Posts the number and handles the reply asynchronously; the dialog text and next step are
     * decided in the listener, not here.
     */
    private void SendOtpForUser() {
        String url ="http://203.0.113.10/FEEDINDIA/api/Admin/"+ AppConstants.SENDOTP;

        JSONObject postDataParams = new JSONObject();

        try {

            // Only UserName carries the typed number; SeqId is "0" and every other field is sent
            // as an empty string.
            postDataParams.put("SeqId", "0");
            postDataParams.put("Name","");
            postDataParams.put("UserName", MobileNumber);
            postDataParams.put("Password", "");
            postDataParams.put("OldPassword","");
            postDataParams.put("OTP","");
            postDataParams.put("EmailAddress","");
            postDataParams.put("DeviceId","");
            postDataParams.put("DeviceType", "");
            postDataParams.put("MobileNo","");
            postDataParams.put("SecretKey","");
            postDataParams.put("TypeId", "");
            postDataParams.put("StateId","");
            postDataParams.put("AssemblyId","");
            postDataParams.put("PCID","");

            Log.d("postdataparams-->", "-->" + postDataParams);

        } catch (JSONException e) {

            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Method.POST, url, postDataParams, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        pDialog.dismiss();

                        Log.v("Response=======!", ""+response);

                        // Status is compared as a string, e.g.
                        // {"status":"100","message":"Registered User"} sets strBack "1" and shows
                        // the already-registered text.
                        if (response.optString("status").equalsIgnoreCase("100")) {
                            if (response.optString("message").equalsIgnoreCase("Registered User")) {

                                strBack="1";
                                strMassege=getResources().getString(R.string.mobile_num_already_registered);
                                dialogDisplay();
                            }else {
                                // The OTP code comes from objresult and is later passed to
                                // OTPVerification as the "otp" extra.
                                OTPCode = response.optString("objresult");
                                strBack="0";
                                strMassege=getResources().getString(R.string.opt_sent_message);
                                dialogDisplay();
                            }

                        } else if (response.optString("status").equalsIgnoreCase("-100")) {

                            strBack="1";
                            strMassege=getResources().getString(R.string.mobile_num_invalid);
                            dialogDisplay();

                        } else {

                            // Any status other than "100" or "-100" just toasts the server message
                            // with no dialog.
                            Toast.makeText(MobileNumberVerification.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // hide the progress dialog
                        pDialog.dismiss();

                        // The toast includes the Volley error text, and the same text is written
                        // to the log.
                        Toast.makeText(MobileNumberVerification.this, "Authentication Failed !!! " + error.toString(), Toast.LENGTH_LONG).show();

                        Log.d("login", "Authentication Failed ====>" + error.toString());

                    }
                }) {

            // Returns an empty map, so the request adds no extra form parameters beyond its JSON
            // body.
            @Override
            protected Map<String, String> getParams() {
                return new HashMap<String, String>();
            }

        };


        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        jsonObjectRequest.setRetryPolicy(policy);
        // Created and shown before the request is queued, so both callbacks can dismiss it safely.
        pDialog = new ProgressDialog(MobileNumberVerification.this);

        pDialog.setMessage(getResources().getString(R.string.loading));

        pDialog.show();
        // Adding request to request queue
        RequestQueue requestQueue = CommonUtilities.requestQueue(MobileNumberVerification.this);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Builds a fresh dialog on every call; it cannot be cancelled with Back, so OK is the only way
     * to close it.
     */
    private void dialogDisplay() {

        dialog_att_mgs = new Dialog(MobileNumberVerification.this);

        dialog_att_mgs.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog_att_mgs.setContentView(R.layout.custom_dailog_display_exit);

        dialog_att_mgs.setCancelable(false);

        Button ok=(Button)dialog_att_mgs.findViewById(R.id.btnisOk);
        TextView massege=(TextView)dialog_att_mgs.findViewById(R.id.txtMassege);

        massege.setText(strMassege);

        ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // strBack is always set just before dialogDisplay; on "0" the OTP screen is
                // started and this screen stays underneath it, while "1" only closes the dialog.
                if(strBack.equals("0")) {

                    Intent intent = new Intent(getApplicationContext(),OTPVerification.class);
                    intent.putExtra("Newnum", MobileNumber);
                    intent.putExtra("otp", OTPCode);
                    startActivity(intent);
                    dialog_att_mgs.cancel();


                }
                else if(strBack.equals("1")){
                    dialog_att_mgs.cancel();
                }
            }


        });

        dialog_att_mgs.show();
    }

}
