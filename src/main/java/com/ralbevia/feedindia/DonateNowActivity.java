/*
 * Fetches the Donate Now HTML from GetMasters, passing the stored user id, and renders it in a
 * WebView. onCreate reads seq_Id from the seqId preferences, finds the WebView and calls
 * getDonateNow straight away. getDonateNow shows a progress dialog and queues a POST on the shared
 * Volley queue. On a Success message each menuDescription entry is trimmed and loaded as HTML;
 * otherwise, or on a Volley error, a toast is shown.
 */
package com.ralbevia.feedindia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.norratec.utils.CommonUtilities;

/** The Donate Now page (GetMasters TypeId 4, FilterId 6) in a WebView, loaded as HowToReports loads its pages. */
public class DonateNowActivity extends Activity {

    /**
     * 300000 ms, five minutes for the first attempt.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;
    private ProgressDialog pDialog;
    WebView webView;
    /**
     * Stored user id, "0" when no login has saved one; sent as the UserID query parameter.
     */
    String UserID;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate_now);
        getActionBar().setTitle("Donate Now");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }
        SharedPreferences seqIdPrefs = getSharedPreferences("seqId", MODE_PRIVATE);
        UserID = seqIdPrefs.getString("seq_Id", "0");
        webView = (WebView) findViewById(R.id.webview);
        getDonateNow();
    }

    public void getDonateNow() {
        String url = "http://203.0.113.10/FEEDINDIA/api/Admin/GetMasters?FilterId=6&TypeId=4&UserID=" + UserID;
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        // optString gives an empty string for a missing message, so that case
                        // shows an empty toast instead of throwing.
                        if (response.optString("message").equalsIgnoreCase("Success")) {
                            try {
                                JSONArray info = response.getJSONObject("objresult").getJSONArray("menuDescription");
                                // Each entry replaces the WebView's content, so with several
                                // entries the last one stays shown, and an empty array leaves the
                                // page blank.
                                for (int i = 0; i < info.length(); i++) {
                                    // A null base URL loads the string as page data with MIME type
                                    // text/html and utf-8 encoding; trim drops leading and
                                    // trailing whitespace first.
                                    webView.loadDataWithBaseURL(null, info.getJSONObject(i).getString("menuDescription").trim(), "text/html", "utf-8", null);
                                    webView.getSettings().setDefaultFontSize(16);
                                }
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            Toast.makeText(DonateNowActivity.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(DonateNowActivity.this, "Authentication Failed !!!" + error.toString(), Toast.LENGTH_LONG).show();
            }
        });
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        pDialog = new ProgressDialog(DonateNowActivity.this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        // setCancelable is not called, so the dialog keeps ProgressDialog's cancelable default and
        // Back can close it while the request continues.
        pDialog.show();
        RequestQueue requestQueue = CommonUtilities.requestQueue(DonateNowActivity.this);
        requestQueue.add(jsonObjReq);
    }
}
