/*
 * Shows one information page chosen by the "FilterId" extra, in one of five languages. onCreate
 * reads the filter id, the stored user sequence id and the saved language code, then sets the
 * action bar title from that language and filter id. It finds the WebView and calls
 * getHowtoReports, which posts to the masters endpoint with FilterId, a fixed TypeId of 4 and the
 * UserID. On a "Success" message, each entry of objresult.menuDescription is copied into the
 * static mMenuList and its HTML description is rendered in the WebView. A progress dialog is shown
 * before the request is queued and is dismissed in both the success and the error callback.
 */
package com.ralbevia.feedindia;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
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

public class HowToReports extends Activity {

    /**
     * Holds the menuDescription array from the latest successful response; it is only assigned
     * when the filter id is one of "1" to "5".
     */
    JSONArray info;
    SharedPreferences prefs;
    String strFilterId,language,strLanguage,UserID,strDescription;
    /**
     * Static, so it is shared by every instance of this screen; each successful response appends
     * its entries, and nothing in this class removes them.
     */
    public  static ArrayList<HashMap<String, String>> mMenuList = new ArrayList<HashMap<String, String>>();
    /**
     * 300000 ms, i.e. five minutes, used as the initial request timeout in the retry policy.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;
    /**
     * Created in getHowtoReports before the request is queued; both Volley callbacks dismiss it,
     * so they depend on it being set first.
     */
    private ProgressDialog pDialog;
    WebView webView;
    private Locale myLocale;


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_reports);

        ActionBar ab = getActionBar();

        // Status bar colouring needs API 21, which is why this call is guarded and NewApi is
        // suppressed on onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));

        }

        Intent in = getIntent();
        // The filter id picks both the title below and the page the server returns; only "1" to
        // "5" set a title, and any other value keeps the layout's default.
        strFilterId = in.getStringExtra("FilterId");
        SharedPreferences seqIdPrefs = getSharedPreferences("seqId", MODE_PRIVATE);
        // Falls back to "0" when no sequence id has been saved; the value is sent as UserID in the
        // request.
        UserID = seqIdPrefs.getString("seq_Id", "0");

        prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        // Defaults to "en"; the codes en, hin, urd, ben and tel map strLanguage to "1" to "5", and
        // any other code leaves both strLanguage and the title unset.
        language = prefs.getString("Language", "en");

        // Every language branch repeats the same filter-id mapping, e.g. "en" with FilterId "4"
        // gives strLanguage "1" and the title "Private policy".
        if (language.equals("en")) {
            strLanguage="1";

            if(strFilterId.equalsIgnoreCase("1"))
            {
                ab.setTitle("How to Report");
            }
            else  if(strFilterId.equalsIgnoreCase("2"))
            {
                ab.setTitle("What to expect");
            }
            else  if(strFilterId.equalsIgnoreCase("3"))
            {
                ab.setTitle("why this app");
            }
            else  if(strFilterId.equalsIgnoreCase("4"))
            {
                ab.setTitle("Private policy");
            }
            else  if(strFilterId.equalsIgnoreCase("5"))
            {
                ab.setTitle("About Us");
            }
        } else if (language.equals("hin")) {
            strLanguage="2";

            if(strFilterId.equalsIgnoreCase("1"))
            {
                ab.setTitle("\u0915\u0948\u0938\u0947 \u0930\u093f\u092a\u094b\u0930\ufffd?\u091f \u0915\u0930\u0947\u0902");
            }

            else  if(strFilterId.equalsIgnoreCase("2"))
            {
                ab.setTitle("\u0915\ufffd?\u092f\u093e \u0909\u092e\ufffd?\u092e\u0940\u0926");
            }
            else  if(strFilterId.equalsIgnoreCase("3"))
            {
                ab.setTitle("\u092f\u0939 \ufffd?\u092a \u0915\ufffd?\u092f\u094b\u0902");
            }
            else  if(strFilterId.equalsIgnoreCase("4"))
            {
                ab.setTitle("निजी नीति");
            }
            else  if(strFilterId.equalsIgnoreCase("5"))
            {
                ab.setTitle("हमारे बारे में");
            }
        }else if (language.equals("urd")) {
            strLanguage="3";

            if(strFilterId.equalsIgnoreCase("1"))
            {
                ab.setTitle("کیسے رپورٹ کریں");
            }

            else  if(strFilterId.equalsIgnoreCase("2"))
            {
                ab.setTitle("کیا توقع کی جائے");
            }
            else  if(strFilterId.equalsIgnoreCase("3"))
            {
                ab.setTitle("\u06cc\ufffd? \u0627\u06cc\u067e \u06a9\u06cc\u0648\u06ba\u061f");
            }
            else  if(strFilterId.equalsIgnoreCase("4"))
            {
                ab.setTitle("نجی پالیسی");
            }
            else  if(strFilterId.equalsIgnoreCase("5"))
            {
                ab.setTitle("\ufffd?\u0645\u0627\u0631\u06d2 \u0628\u0627\u0631\u06d2 \u0645\u06cc\u06ba");
            }
        }else if (language.equals("ben")) {
            strLanguage="4";

            if(strFilterId.equalsIgnoreCase("1"))
            {
                ab.setTitle("\u0995\u09c0\u09ad\u09be\u09ac\u09c7 \u09b0\u09bf\u09aa\u09cb\u09b0\ufffd?\u099f \u0995\u09b0\u09ac\u09c7\u09a8");
            }

            else  if(strFilterId.equalsIgnoreCase("2"))
            {
                ab.setTitle("কি আশা করছ");
            }
            else  if(strFilterId.equalsIgnoreCase("3"))
            {
                ab.setTitle("\u0995\u09c7\u09a8 \ufffd?\u0987 \u0985\ufffd?\u09af\u09be\u09aa\ufffd?\u09b2\u09bf\u0995\u09c7\u09b6\u09a8");
            }
            else  if(strFilterId.equalsIgnoreCase("4"))
            {
                ab.setTitle("\u09ac\ufffd?\u09af\u0995\ufffd?\u09a4\u09bf\u0997\u09a4 \u09a8\u09c0\u09a4\u09bf");
            }
            else  if(strFilterId.equalsIgnoreCase("5"))
            {
                ab.setTitle("\u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09b8\u09ae\ufffd?\u09aa\u09b0\ufffd?\u0995\u09c7");
            }
        }else if (language.equals("tel")) {
            strLanguage="5";

            if(strFilterId.equalsIgnoreCase("1"))
            {
                ab.setTitle("\u0c0e\u0c32\u0c3e \u0c30\u0c3f\u0c2a\u0c4b\u0c30\ufffd?\u0c1f\ufffd? \u0c1a\u0c47\u0c2f\u0c3e\u0c32\u0c3f");
            }

            else  if(strFilterId.equalsIgnoreCase("2"))
            {
                ab.setTitle("\ufffd?\u0c2e\u0c3f \u0c06\u0c36\u0c3f\u0c02\u0c1a\u0c28\ufffd?");
            }
            else  if(strFilterId.equalsIgnoreCase("3"))
            {
                ab.setTitle("\u0c08 \u0c05\u0c28\ufffd?\u0c35\u0c30\ufffd?\u0c24\u0c28\u0c02 \u0c0e\u0c02\u0c26\ufffd?\u0c15\ufffd?");
            }
            else  if(strFilterId.equalsIgnoreCase("4"))
            {
                ab.setTitle("\u0c2a\ufffd?\u0c30\u0c48\u0c35\u0c47\u0c1f\ufffd? \u0c35\u0c3f\u0c27\u0c3e\u0c28\u0c02");
            }
            else  if(strFilterId.equalsIgnoreCase("5"))
            {
                ab.setTitle("\u0c2e\u0c3e \u0c17\ufffd?\u0c30\u0c3f\u0c02\u0c1a\u0c3f");
            }
        }


        // Must be assigned before getHowtoReports runs, because the response callback writes the
        // page HTML into this view.
        webView = (WebView)findViewById(R.id.textDetails);
        getHowtoReports();

    }

    /**
     * Builds and queues the request for the selected page; results arrive later on the main thread
     * through the Volley listeners, not as a return value.
     */
    public void getHowtoReports(){

        // Parameters go only in the query string, concatenated without encoding; the POST itself
        // carries no body.
        String url ="http://203.0.113.10/FEEDINDIA/api/Admin/GetMasters?FilterId="+strFilterId+"&TypeId=4&UserID="+UserID;
        System.out.println("URLLLLLL"+url);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST,url,null ,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", ""+response);
                        // Dismissed before the message check so the dialog closes on both success
                        // and non-success replies.
                        pDialog.dismiss();

                        // Success is judged by the text of "message", compared case-insensitively;
                        // any other message is shown as a toast instead.
                        if (response.optString("message").equalsIgnoreCase("Success")) {

                            try {

                                JSONObject data = response.getJSONObject("objresult");

                                // All five branches read the same "menuDescription" key, so for
                                // ids "1" to "5" the result is identical.
                                if(strFilterId.equalsIgnoreCase("1"))
                                {
                                    info = data.getJSONArray("menuDescription");

                                }
                                else  if(strFilterId.equalsIgnoreCase("2"))
                                {
                                    info = data.getJSONArray("menuDescription");
                                }
                                else  if(strFilterId.equalsIgnoreCase("3"))
                                {
                                    info = data.getJSONArray("menuDescription");
                                }
                                else  if(strFilterId.equalsIgnoreCase("4"))
                                {
                                    info = data.getJSONArray("menuDescription");
                                }
                                else  if(strFilterId.equalsIgnoreCase("5"))
                                {
                                    info = data.getJSONArray("menuDescription");
                                }

                                // A missing key in any element throws JSONException, which ends
                                // the loop; entries added before that point stay in mMenuList.
                                for (int i = 0; i < info.length(); i++) {

                                    JSONObject mObj = info.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<String, String>();

                                    mMap.put("menuID", mObj.getString("menuID"));
                                    mMap.put("menuName", mObj.getString("menuName"));
                                    mMap.put("menuDescription", mObj.getString("menuDescription"));

                                    mMenuList.add(mMap);

                                    strDescription=mObj.getString("menuDescription");
                                    Log.d("menuDescription",""+strDescription);

                                    // Each pass replaces the WebView content, so when the array
                                    // has several elements the last one's description stays on
                                    // screen; the text is trimmed and loaded as UTF-8 HTML with no
                                    // base URL.
                                    webView.loadDataWithBaseURL(null, strDescription.trim(), "text/html", "utf-8", null);
                                    // Font size and text size are applied again on every pass,
                                    // after the content is loaded.
                                    webView.getSettings().setDefaultFontSize(16);
                                    WebSettings settings = webView.getSettings();
                                    settings.setTextSize(WebSettings.TextSize.NORMAL);
                                    Log.d("menuID", mObj.getString("menuID"));
                                    Log.d("menuName",mObj.getString("menuName"));
                                    Log.d("menuDescription",mObj.getString("menuDescription"));

                                }
                            } catch (JSONException ex) {
                                // Parse errors are only logged; the dialog is already gone, so the
                                // screen keeps whatever content was loaded before the failure.
                                ex.printStackTrace();
                            }

                        } else {

                            Toast.makeText(HowToReports.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached on network errors or timeouts once the retries are used up; the user
                // sees the string resource for connection problems.
                pDialog.dismiss();
                CommonUtilities.ShowToastMessage(HowToReports.this, getResources().getString(R.string.internet_connection));
            }
        });

        // Starts at the five-minute timeout, with Volley's default retry count and backoff
        // multiplier stretching the timeout on each retry.
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        jsonObjReq.setRetryPolicy(policy);

        // Shown before the request is added, so the callbacks, which Volley runs on the main
        // thread, always find a non-null dialog.
        pDialog = new ProgressDialog(HowToReports.this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        // Adding request to request queue
        RequestQueue requestQueue = CommonUtilities.requestQueue(HowToReports.this);
        requestQueue.add(jsonObjReq);
    }

    @Override
    public void onBackPressed() {

        // finish() is called before the default back handling; either one alone would close this
        // screen.
        this.finish();

        super.onBackPressed();
    }
}
