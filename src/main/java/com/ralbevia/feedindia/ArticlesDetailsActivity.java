/*
 * Fetches one article by the id in the "articleID" extra, then shows its title, description, date,
 * HTML content and a thumbnail image. onCreate picks the action bar title and app locale from the
 * saved language, binds the views and starts getArticlesDetails. The success callback of that
 * request fills the static mArticlesList, copies the first entry into the views and the VidoePath
 * and ThumbImage fields, then starts DownloadImageFromInternet. That task's onPostExecute picks an
 * image-only or a video layout depending on VidoePath. The thumbnail and video click handlers pass
 * those two fields to ImageShowUrls, so they send null until the response has arrived.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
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

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.norratec.utils.CommonUtilities;

public class ArticlesDetailsActivity extends Activity {

    /*Declare Values*/
    String language;
    SharedPreferences prefs;
    String strLanguage;
    private Locale myLocale;
    String ArticlesID;
    /**
     * Per-attempt socket timeout for the retry policy: 300000 ms, which is five minutes.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;
    /**
     * Dialog for the article request; shown in getArticlesDetails and dismissed by either
     * callback.
     */
    private ProgressDialog pDialog;
    /**
     * Dialog for the image download; created and shown in the task's constructor and dismissed in
     * onPostExecute.
     */
    ProgressDialog pd;
    /**
     * Set from the first article in the response. VidoePath decides the layout in onPostExecute,
     * and both paths are forwarded by the click listeners.
     */
    String VidoePath, ThumbImage,Content;
    WebView webView;
    /*Declare Variables*/
    public static ArrayList<HashMap<String, String>> mArticlesList = new ArrayList<HashMap<String, String>>();
    TextView txtTitle,txtDescription,txtDate;
    ImageView imgThumb,imgVideo,imgVideoTrans;
    String TitleName;
    String Description;
    String Date;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.articels_details_activity);
        ActionBar ab = getActionBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));

        }
        // The saved language code from "CommonPrefs", defaulting to "en" when none is stored.
        prefs = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
        language = prefs.getString("Language", "en");
        // Each branch maps a language code to a numeric strLanguage from "1" to "5" and a title;
        // an unknown code leaves strLanguage null and the title unchanged.
        if (language.equals("en"))
        {
            strLanguage="1";
            ab.setTitle("Articles Details");

        }
        else if (language.equals("hin")) {
            strLanguage="2";
            ab.setTitle("\u0932\u0947\u0916 \u0935\u093f\u0935\u0930\u0923");
        } else if (language.equals("urd")) {
            strLanguage="3";
            ab.setTitle("\u0645\u0636\u0627\u0645\u06cc\u0646 \u06a9\u06cc \u062a\ufffd?\u0635\u06cc\u0644\u0627\u062a");
        }
        else if (language.equals("ben")) {
            strLanguage="4";
            ab.setTitle("\u09a8\u09bf\u09ac\u09a8\ufffd?\u09a7\u09c7\u09b0 \u09ac\u09bf\u09b6\u09a6");
        }
        else if (language.equals("tel")) {
            strLanguage="5";
            ab.setTitle("\u0c35\ufffd?\u0c2f\u0c3e\u0c38\u0c3e\u0c32 \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\ufffd?");
        }
        /*Set Views on the related activities*/

        setLocale(language);
        txtTitle = (TextView)findViewById(R.id.titleName);
        txtDescription = (TextView)findViewById(R.id.txtDescription);
        txtDate = (TextView)findViewById(R.id.txtCreatedOn);
        webView = (WebView)findViewById(R.id.txtContent);
        imgThumb = (ImageView)findViewById(R.id.imageThumb);
        imgVideo = (ImageView)findViewById(R.id.imageVideo);
        imgVideoTrans = (ImageView)findViewById(R.id.video_transparent);
        // Sent as FilterId in the request; a missing extra becomes the text "null" in the URL.
        ArticlesID = getIntent().getStringExtra("articleID");
        // The video overlay stays hidden until onPostExecute decides a video is present.
        imgVideo.setVisibility(View.GONE);
        // The request starts before the listeners are set; its callbacks run later on the main
        // thread, so this order does no harm.
        getArticlesDetails();

        //Click Listeners for Image

        imgThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ThumbImage is null until the response sets it. The "image" extra is "Image" here
                // and "Video" in the listener below, and that marker and the path sent are the
                // only differences between them.
                Intent i = new Intent(getApplicationContext(),ImageShowUrls.class);
                i.putExtra("thumbPath",ThumbImage);
                i.putExtra("image","Image");
                startActivity(i);
            }
        });

        //Click Listeners for Video

        imgVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),ImageShowUrls.class);
                i.putExtra("videoPath",VidoePath);
                i.putExtra("image","Video");
                startActivity(i);
            }
        });
    }
    /* Language Change   */

    public void setLocale(String lang)
    {
        // Makes the language code the default Locale and pushes it into the base context's
        // resources, so later getString calls, such as the loading and please-wait texts, resolve
        // against it. Any exception is printed and ignored, leaving the previous locale in place.
        try{
            myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    //Get the Details of the Article Details

    public void getArticlesDetails(){

        // Cleared here, before the request is sent, not in the callback.
        mArticlesList.clear();

        // Only FilterId varies; TypeId=3 and UserID=0 are fixed.
        String url = "http://203.0.113.10/FEEDINDIA/api/Admin/GetMasters?FilterId=" +ArticlesID+ "&TypeId=3&UserID=0" ;
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", "" + response);
                        // Dismissed before the outcome is checked, so the dialog closes in every
                        // case.
                        pDialog.dismiss();

                        // Success is judged by a "message" of "Success", ignoring case. A missing
                        // message gives "", which falls to the else branch and toasts empty text.
                        if (response.optString("message").equalsIgnoreCase("Success")) {
                            try {
                                // Expects objresult.articles to be an array of objects with seven
                                // string keys. A missing key throws, which ends the loop; rows
                                // added before that point stay in mArticlesList.
                                JSONArray info = response.getJSONObject("objresult").getJSONArray("articles");
                                Log.d("articleID",info.toString());
                                for (int i = 0; i < info.length(); i++) {
                                    JSONObject mObj = info.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<>();
                                    mMap.put("articleID", mObj.getString("articleID"));
                                    mMap.put("title", mObj.getString("title"));
                                    mMap.put("description", mObj.getString("description"));
                                    mMap.put("content",mObj.getString("content"));
                                    mMap.put("thumbPath", mObj.getString("thumbPath"));
                                    mMap.put("addedOn", mObj.getString("addedOn"));
                                    mMap.put("videoPath", mObj.getString("videoPath"));

                                    mArticlesList.add(mMap);
                                    Log.d("articleID", mObj.getString("articleID"));
                                    Log.d("title", mObj.getString("title"));
                                    Log.d("description", mObj.getString("description"));
                                    Log.d("thumbPath", mObj.getString("thumbPath"));
                                    Log.d("videoPath", mObj.getString("videoPath"));
                                    Log.d("addedOn", mObj.getString("addedOn"));

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Covers both an empty array and a parse failure on the first element;
                            // without this check, get(0) would throw IndexOutOfBoundsException.
                            if (mArticlesList.isEmpty()) {
                                return;
                            }
                            txtTitle.setText(mArticlesList.get(0).get("title"));

                            txtDescription.setText(mArticlesList.get(0).get("description"));
                            txtDate.setText(mArticlesList.get(0).get("addedOn"));
                            VidoePath = mArticlesList.get(0).get("videoPath");
                            ThumbImage = mArticlesList.get(0).get("thumbPath");
                            // The content is loaded as HTML with a null base URL, so WebView
                            // resolves any relative references in it against about:blank.
                            webView.loadDataWithBaseURL(null, mArticlesList.get(0).get("content").trim(), "text/html", "utf-8", null);
                            webView.getSettings().setDefaultFontSize(16);
                            WebSettings settings = webView.getSettings();

                            // Together with the default font size of 16 above, this sets the
                            // content's text scale to the normal 100%.
                            settings.setTextSize(WebSettings.TextSize.NORMAL);
                            // Downloads the thumbnail URL off the main thread; the decoded bitmap
                            // goes into the imageViewIcon view.
                            new DownloadImageFromInternet((ImageView) findViewById(R.id.imageViewIcon))
                                    .execute(ThumbImage);



                        } else {
                            // The server's message text is shown when it is not "Success".
                            Toast.makeText(getApplicationContext(), response.optString("message"),
                                    Toast.LENGTH_SHORT).show();

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error is reported with the same no-connection message.
                pDialog.dismiss();
                CommonUtilities.ShowToastMessage(ArticlesDetailsActivity.this, getResources().getString(R.string.internet_connection));
            }
        });
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.setCancelable(false);
        pDialog.show();
        RequestQueue queue = CommonUtilities.requestQueue(this);
        queue.add(jsonObjReq);
    }

    //Downloads the thumb image from its URL

    private class DownloadImageFromInternet extends AsyncTask<String, Void, Bitmap> {
        /**
         * Target view for the decoded bitmap; onPostExecute also toggles the activity's imgVideo
         * and imgVideoTrans.
         */
        ImageView imageView;

        public DownloadImageFromInternet(ImageView imageView) {
            this.imageView = imageView;
            // The constructor runs on the main thread inside the response callback, so this dialog
            // appears right after pDialog closes. pd is an activity field, so a second task would
            // replace it.
            pd = new ProgressDialog(ArticlesDetailsActivity.this);
            pd.setMessage(getResources().getString(R.string.please_wait));
            pd.show();
        }

        protected Bitmap doInBackground(String... urls) {
            // Only the first URL passed to execute is used.
            String imageURL = urls[0];
            Bitmap bimage = null;
            try {
                InputStream in = new URL(imageURL).openStream();
                // decodeStream returns null when the bytes are not a decodable image;
                // onPostExecute treats that the same as a failed download.
                bimage = BitmapFactory.decodeStream(in);
                in.close();

            } catch (Exception e) {
                Log.e("Error Message", e.getMessage());
                e.printStackTrace();
            }
            // null when any exception was caught above or the image could not be decoded.
            return bimage;
        }

        protected void onPostExecute(Bitmap result) {
            // Dismissed on the main thread before any of the layout branches run.
            pd.dismiss();

            // Three cases. With no bitmap, all three views are hidden. With a video path, the
            // bitmap is shown in both imageView and imgVideo with the overlay. Otherwise only
            // imageView shows it. For example, videoPath "" takes the third branch.
            if(result == null){
                imageView.setVisibility(View.GONE);
                imgVideo.setVisibility(View.GONE);
                imgVideoTrans.setVisibility(View.GONE);
            }else if(!VidoePath.equals("null") && !VidoePath.equals("")) {
                imageView.setImageBitmap(result);
                imageView.setVisibility(View.VISIBLE);
                imgVideo.setVisibility(View.VISIBLE);
                imgVideoTrans.setVisibility(View.VISIBLE);
                imgVideo.setImageBitmap(result);
            }
            else {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(result);
                imgVideo.setVisibility(View.GONE);
                imgVideoTrans.setVisibility(View.GONE);
            }

        }

    }
}
