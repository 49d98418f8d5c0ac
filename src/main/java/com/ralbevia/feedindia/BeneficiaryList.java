/*
 * Shows a list of beneficiary records fetched from a web service and filters them locally as the
 * user types in the search box. onCreate reads the "search_rationkit" extra and starts one of two
 * requests: getcount, which asks by stored user ID and status, or getcount_search, which asks by
 * column and keyword pairs. Each response handler turns the JSON entries into string maps in the
 * static mBeneficiaryList and then builds a ListViewAdapter, whose constructor copies that list
 * into mBeneficiaryListAll as the unfiltered source that filter rebuilds from. Tapping a row opens
 * BeneficiaryDetails with that row's fields, except in the "TeleCallerRationKit" mode, where the
 * mobile number is also shown masked.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.iitsw.memory.cache.ImageLoader;
import com.norratec.utils.CommonUtilities;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeneficiaryList extends Activity {
    /**
     * 300000 ms is five minutes; both requests use it as the per-attempt socket timeout in their
     * DefaultRetryPolicy.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;

    /**
     * Rows the list view shows and the click listener reads. filter rebuilds it and both request
     * methods clear it, so it always holds the current, possibly filtered, view of the data. Being
     * static, it is shared by every instance of this activity, which is why onCreate clears it
     * first.
     */
    public static ArrayList<HashMap<String, String>> mBeneficiaryList = new ArrayList<HashMap<String, String>>();
    /**
     * Unfiltered copy of the rows, filled by the ListViewAdapter constructor with addAll and read
     * by filter. It is cleared only in onCreate.
     */
    public static ArrayList<HashMap<String, String>> mBeneficiaryListAll = new ArrayList<HashMap<String, String>>();

    ListView listArticles;
    ListViewAdapter adapter;
    EditText editsearch;
    private ProgressDialog pDialog;
    /**
     * Mode flag and query values taken from the launching intent and the stored user ID. They are
     * kept in fields so getcount and getcount_search can build their URLs without parameters.
     */
    String Condition,UserID,ColumnName,Keyword,ColumnNameSecond,KeywordSecond,StateID,Assembly,checkSearchList,StatusId;
    SharedPreferences prefs;
    private Locale myLocale;
    String strLanguage,language;

    /**
     * Fields of the last tapped row, copied from its map just before they are put into the details
     * intent.
     */
    String CompName,CompSeqNo,CompDetails,CompLocation,CompEmail,CompPhoneNo,CompStatus,CompRelation,Comment,RejectForReason,AgeProof,AddressProof,CompPincode,CompAddress;
    String ImageURl,Photograph;
    /**
     * Sets up the title, status bar and views, then starts the request chosen by the mode extra.
     * The views must be found before any request starts, because the response handlers write to
     * listArticles and editsearch.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_street_details);
        ActionBar ab = getActionBar();
        ab.setTitle(getResources().getString(R.string.status)); // set the top title

        /*STATUS BAR COLOR START*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // setStatusBarColor and the system-bar flag exist only from Lollipop, hence the
            // version guard around them.
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Status Bar Color code

            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }
        /*STATUS BAR COLOR END*/

        checkSearchList = getIntent().getStringExtra("search_rationkit");
        listArticles = (ListView) findViewById(R.id.listviewArticle);
        editsearch = (EditText) findViewById(R.id.search);

        // language is fixed to "en" here, so the English title and hint are applied. The other
        // branches match the codes "hin", "urd", "ben" and "tel".
        language = "en";
        if(language.equals("en")) {
            ab.setTitle("Beneficiary List");
            editsearch.setHint("Search");
        }else if(language.equals("hin")) {
            ab.setTitle("स्थिति");
            editsearch.setHint("खोज");
        }else if(language.equals("urd")) {
            ab.setTitle("حالت");
            editsearch.setHint("تلاش کریں");
        }else if(language.equals("ben")) {
            ab.setTitle("অবস্থা");
            editsearch.setHint("অনুসন্ধান করুন");
        }else if(language.equals("tel")) {
            ab.setTitle("స్థితి");
            editsearch.setHint("వెతకండి");
        }
        // setLocale also replaces the JVM default Locale, and that default is what the search box
        // and filter use for lowercasing and what formatDate uses for month names.
        setLocale(language);

        // Both static lists are cleared so rows left by an earlier instance of this screen are not
        // shown or searched again.
        mBeneficiaryList.clear();
        mBeneficiaryListAll.clear();

        SharedPreferences prefs = getSharedPreferences("seqId",
                Context.MODE_PRIVATE);
        // The user ID comes from the "seqId" preferences file; "0" is used when nothing was ever
        // stored.
        UserID =  prefs.getString("seq_Id", "0");

        // The launching intent must supply "search_rationkit"; a null value throws here.
        // "RationKit" takes the by-user request, and any other value takes the keyword search.
        if(checkSearchList.equalsIgnoreCase("RationKit")) {
            StatusId = getIntent().getStringExtra("statusId");
            // When there is no connection, only a toast is shown and no request is made, so the
            // list stays empty.
            if(CommonUtilities.isConnectionAvailable(getApplicationContext())) {
                getcount();
            }else{
                CommonUtilities.ShowToastMessage(BeneficiaryList.this,getResources().getString(R.string.internet_connection));
            }
        }else if (checkSearchList.equalsIgnoreCase("TeleCallerRationKit")){
            // The tele-caller mode reads the same extras and runs the same search as the default
            // branch. The mode matters again only in getView, which masks the mobile number, and
            // in the click listener, which opens nothing.
            ColumnName = getIntent().getStringExtra("column");
            Keyword = getIntent().getStringExtra("keyword");
            ColumnNameSecond = getIntent().getStringExtra("column_second");
            KeywordSecond = getIntent().getStringExtra("keyword_second");
            Condition = getIntent().getStringExtra("condition");
            StateID = getIntent().getStringExtra("state");
            Assembly = getIntent().getStringExtra("assembly");

            if(CommonUtilities.isConnectionAvailable(getApplicationContext())) {
                getcount_search();
            }else{
                CommonUtilities.ShowToastMessage(BeneficiaryList.this,getResources().getString(R.string.internet_connection));
            }
        }else {
            // Any mode value other than the two named ones ends up here. Extras that are absent
            // come back null, and encodeParam sends those as the text "null".
            ColumnName = getIntent().getStringExtra("column");
            Keyword = getIntent().getStringExtra("keyword");
            ColumnNameSecond = getIntent().getStringExtra("column_second");
            KeywordSecond = getIntent().getStringExtra("keyword_second");
            Condition = getIntent().getStringExtra("condition");
            StateID = getIntent().getStringExtra("state");
            Assembly = getIntent().getStringExtra("assembly");

            if(CommonUtilities.isConnectionAvailable(getApplicationContext())) {
                getcount_search();
            }else{
                CommonUtilities.ShowToastMessage(BeneficiaryList.this,getResources().getString(R.string.internet_connection));
            }
        }

        // Positions index mBeneficiaryList, the filtered list, so a tap after filtering still
        // reads the row that is on screen.
        listArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                CompSeqNo = mBeneficiaryList.get(position).get("seqno");
                CompName = mBeneficiaryList.get(position).get("fullname");
                CompDetails = mBeneficiaryList.get(position).get("guardian");
                CompRelation = mBeneficiaryList.get(position).get("statusNm");
                CompStatus = mBeneficiaryList.get(position).get("statusNm");
                CompEmail = mBeneficiaryList.get(position).get("emailaddress");
                CompPhoneNo = mBeneficiaryList.get(position).get("mobileno");
                AgeProof = mBeneficiaryList.get(position).get("aadharfrontsidepath");
                AddressProof = mBeneficiaryList.get(position).get("aadharbacksidepath");
                CompAddress = mBeneficiaryList.get(position).get("address");
                CompPincode = mBeneficiaryList.get(position).get("pinCode");
                // createddate was already reformatted to dd-MMM-yyyy by the response handler, and
                // it is passed on under the "comments" key.
                Comment = mBeneficiaryList.get(position).get("createddate");

                // In tele-caller mode a tap does nothing, so the details screen with the full
                // contact data is not opened.
                if(!checkSearchList.equalsIgnoreCase("TeleCallerRationKit")) {
                    Intent i = new Intent(getApplicationContext(), BeneficiaryDetails.class);
                    i.putExtra("seqno", CompSeqNo);
                    i.putExtra("fullname", CompName);
                    i.putExtra("guardian", CompDetails);
                    i.putExtra("grelation", CompRelation);
                    i.putExtra("status", CompStatus);
                    i.putExtra("emailaddress", CompEmail);
                    i.putExtra("mobileno", CompPhoneNo);
                    i.putExtra("aadharfrontsidepath", AgeProof);
                    i.putExtra("aadharbacksidepath", AddressProof);
                    i.putExtra("pinCode", CompPincode);
                    i.putExtra("address", CompAddress);
                    i.putExtra("comments", Comment);
                    startActivity(i);
                }
            }
        });
    }

    // URL-encodes a query parameter; null stays the text "null"
    private static String encodeParam(String value) {
        if (value == null) {
            return "null";
        }
        // URLEncoder uses form encoding, so a space becomes "+" and "&" becomes "%26". For
        // example, "A B&C" becomes "A+B%26C", so a keyword cannot break the query string. UTF-8 is
        // always available on Java, so the catch branch, which returns the raw value, is not
        // expected to run.
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Searches by up to two column and keyword pairs, combined by Condition and limited by user,
     * assembly and state. It POSTs with no body, since all values travel in the query string. The
     * progress dialog is created and shown before the request is queued, so both callbacks can
     * dismiss it; Volley delivers those callbacks on the main thread, which lets them touch the
     * views.
     */
    public void getcount_search() {
        mBeneficiaryList.clear();
        // Eight parameters, each passed through encodeParam. Any that is null, such as a missing
        // "column_second" extra, is sent as the text "null".
        String url= "http://203.0.113.10/FEEDINDIA/api/Admin/SearchVoters?Column="+encodeParam(ColumnName)+"&Keyword="+encodeParam(Keyword)+"&Condition="+encodeParam(Condition)+"&Column1="+encodeParam(ColumnNameSecond)+"&Keyword1="+encodeParam(KeywordSecond)+"&Userid="+encodeParam(UserID)+"&Assemblyid="+encodeParam(Assembly)+"&Stateid="+encodeParam(StateID);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", "" + response);
                        pDialog.dismiss();
                        // The status is compared as a string. optString returns "" when the key is
                        // missing, which falls through to the message toast.
                        if (response.optString("status").equalsIgnoreCase("200")) {
                            try {
                                JSONObject data = response.getJSONObject("objresult");
                                // The response must hold objresult.voterDetails. A missing key
                                // throws JSONException, which is caught below, so no adapter is
                                // set and the list stays empty.
                                JSONArray info = data.getJSONArray("voterDetails");

                                Log.d("seqno", info.toString());
                                for (int i = 0; i < info.length(); i++) {

                                    JSONObject mObj = info.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<String, String>();

                                    // getString throws when an entry lacks any of these keys. That
                                    // ends the loop and skips the adapter setup, so entries
                                    // already added are not shown.
                                    mMap.put("seqno", mObj.getString("seqno"));
                                    mMap.put("fullname", mObj.getString("fullname"));
                                    mMap.put("guardian", mObj.getString("guardian"));
                                    // This response names the field "rationStatus", but it is
                                    // stored under "statusNm" so that getView, filter and the
                                    // click listener can read one key for both requests.
                                    mMap.put("statusNm", mObj.getString("rationStatus"));
                                    mMap.put("emailaddress", mObj.getString("emailaddress"));
                                    mMap.put("mobileno", mObj.getString("mobileno"));
                                    mMap.put("address", (mObj.getString("address")));
                                    mMap.put("pinCode", (mObj.getString("pinCode")));
                                    mMap.put("aadharfrontsidepath", mObj.getString("aadharfrontsidepath"));
                                    mMap.put("aadharbacksidepath", mObj.getString("aadharbacksidepath"));
                                    mMap.put("profilepic", mObj.getString("profilepic"));
                                    mMap.put("verifiedDate", mObj.getString("verifiedDate"));
                                    // With Android's org.json, getString on a JSON null returns
                                    // the text "null", which is why the code compares against that
                                    // string. Such tracking IDs show as "----".
                                    if(mObj.getString("trackingid").equalsIgnoreCase("null")){
                                        mMap.put("trackingid","----");
                                    }else{
                                        mMap.put("trackingid", mObj.getString("trackingid"));
                                    }
                                    // A null mobile number becomes ten x characters. That keeps
                                    // the string long enough for the masking in getView, which
                                    // turns it into "xxxxxxxxxx" again.
                                    if(mObj.getString("mobileno").equalsIgnoreCase("null")){
                                        mMap.put("mobileno","xxxxxxxxxx");
                                    }else{
                                        mMap.put("mobileno", mObj.getString("mobileno"));
                                    }
                                    // This entry is replaced later by the put of the reformatted
                                    // verifiedDate. That later value is read from the raw JSON, so
                                    // a null date ends up stored as "" rather than "----".
                                    if(mObj.getString("verifiedDate").equalsIgnoreCase("null")){
                                        mMap.put("verifiedDate","----");
                                    }else{
                                        mMap.put("verifiedDate", mObj.getString("verifiedDate"));
                                    }

                                    // Splitting on "T" keeps the date part of a timestamp shaped
                                    // like yyyy-MM-ddTHH:mm:ss. Index 0 holds the whole string
                                    // when there is no "T", for example "null".
                                    String[] xBloDateArray = mObj.getString("bloDate").split("T");
                                    String[] xVerDateArray = mObj.getString("verifiedDate").split("T");
                                    String[] xCreateDateArray = mObj.getString("createddate").split("T");
                                    String[] xFinalDateArray = mObj.getString("finalDate").split("T");

                                    // The empty defaults are what get stored when a date does not
                                    // parse.
                                    String strBloDate = "",strVerDate = "",strCreateDate = "",strFinDate = "";

                                    // Each date has its own try, so one field that does not parse
                                    // leaves the other three intact.
                                    try {
                                        strBloDate = formatDate(xBloDateArray[0]);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        strVerDate = formatDate(xVerDateArray[0]);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        strCreateDate = formatDate(xCreateDateArray[0]);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        strFinDate = formatDate(xFinalDateArray[0]);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    mMap.put("bloDate", strBloDate);
                                    mMap.put("verifiedDate", strVerDate);
                                    mMap.put("createddate", strCreateDate);
                                    mMap.put("finalDate", strFinDate);

                                    // The row is added only after all of its fields, including the
                                    // four reformatted dates, are set.
                                    mBeneficiaryList.add(mMap);

                                    Log.d("seqno", mObj.getString("seqno"));
                                    Log.d("fullname", mObj.getString("fullname"));
                                    Log.d("guardian", mObj.getString("guardian"));
                                    Log.d("status", mObj.getString("status"));
                                    Log.d("aadharfrontsidepath", mObj.getString("aadharfrontsidepath"));
                                    Log.d("aadharbacksidepath", mObj.getString("aadharbacksidepath"));
                                    Log.d("profilepic", mObj.getString("profilepic"));

                                }

                                // The adapter is built after the loop, because its constructor
                                // copies the finished mBeneficiaryList into mBeneficiaryListAll as
                                // the source for filtering.
                                adapter = new ListViewAdapter(BeneficiaryList.this);
                                listArticles.setAdapter(adapter);

                                // Only afterTextChanged does work: it lowercases the box's text
                                // and hands it to filter on each edit. The other two methods are
                                // required by TextWatcher.
                                editsearch.addTextChangedListener(new TextWatcher() {

                                    @Override
                                    public void onTextChanged(CharSequence s, int start,
                                                              int before, int count) {

                                    }

                                    public void beforeTextChanged(CharSequence s, int start,
                                                                  int count, int after) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        String text = editsearch.getText().toString()
                                                .toLowerCase(Locale.getDefault());
                                        adapter.filter(text);
                                    }
                                });

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // For any status other than "200", the server's "message" is shown, or
                            // an empty toast when it has none.
                            Toast.makeText(getApplicationContext(), response.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure, whether a timeout, no network or an HTTP error status,
                // ends here, so the same connection message is shown for all of them.
                pDialog.dismiss();
                CommonUtilities.ShowToastMessage(BeneficiaryList.this, getResources().getString(R.string.internet_connection));
            }
        });
        // Each attempt may take up to five minutes. Volley's default retry count and backoff
        // multiplier decide how often and how much longer it retries.
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        pDialog = new ProgressDialog(BeneficiaryList.this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.show();
        RequestQueue requestQueue = CommonUtilities.requestQueue(BeneficiaryList.this);
        requestQueue.add(jsonObjReq);
    }

    /**
     * Replaces the default Locale and pushes a configuration with it into the base context's
     * resources, so resource lookups and default-locale formatting follow lang. Any exception is
     * printed and the current locale stays in effect.
     */
    public void setLocale(String lang) {

        try{
            myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Lists the current user's records that have the given status; it runs in "RationKit" mode. It
     * shares its dialog, retry and adapter steps with getcount_search, but reads the
     * "houseHoldDetails" array and takes "statusNm" directly from the response.
     */
    public void getcount() {
        mBeneficiaryList.clear();
        // Unlike getcount_search, both values are appended without encoding. A missing "statusId"
        // extra appears as the text "null".
        String url= "http://203.0.113.10/FEEDINDIA/api/Admin/GetBeneficiariesByUser?Userid="+UserID+"&Status="+StatusId;
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", "" + response);
                        pDialog.dismiss();
                        // The same status check as the search request: only "200" leads to
                        // parsing, and any other value shows the server's message.
                        if (response.optString("status").equalsIgnoreCase("200")) {
                            try {
                                JSONObject data = response.getJSONObject("objresult");
                                JSONArray info = data.getJSONArray("houseHoldDetails");

                                Log.d("seqno", info.toString());
                                for (int i = 0; i < info.length(); i++) {

                                    JSONObject mObj = info.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<String, String>();

                                    // As in the search handler, a missing key throws JSONException
                                    // and no adapter is set. This path has no placeholder for a
                                    // null mobile number, so it keeps the text "null".
                                    mMap.put("seqno", mObj.getString("seqno"));
                                    mMap.put("fullname", mObj.getString("fullname"));
                                    mMap.put("guardian", mObj.getString("guardian"));
                                    mMap.put("statusNm", mObj.getString("statusNm"));
                                    mMap.put("emailaddress", mObj.getString("emailaddress"));
                                    mMap.put("mobileno", mObj.getString("mobileno"));
                                    mMap.put("address", (mObj.getString("address")));
                                    mMap.put("pinCode", (mObj.getString("pinCode")));
                                    mMap.put("aadharfrontsidepath", mObj.getString("aadharfrontsidepath"));
                                    mMap.put("aadharbacksidepath", mObj.getString("aadharbacksidepath"));
                                    mMap.put("profilepic", mObj.getString("profilepic"));
                                    mMap.put("verifiedDate", mObj.getString("verifiedDate"));
                                    // A JSON null tracking ID read as "null" is shown as "----".
                                    if(mObj.getString("trackingid").equalsIgnoreCase("null")){
                                        mMap.put("trackingid","----");
                                    }else{
                                        mMap.put("trackingid", mObj.getString("trackingid"));
                                    }

                                    // This "----" is overwritten by the reformatted verifiedDate
                                    // put below, which is "" when the raw value is null.
                                    if(mObj.getString("verifiedDate").equalsIgnoreCase("null")){
                                        mMap.put("verifiedDate","----");
                                    }else{
                                        mMap.put("verifiedDate", mObj.getString("verifiedDate"));
                                    }

                                    // Only the part before "T" is passed to formatDate; a value
                                    // without "T" is passed whole.
                                    String[] xBloDateArray = mObj.getString("bloDate").split("T");
                                    String[] xVerDateArray = mObj.getString("verifiedDate").split("T");
                                    String[] xCreateDateArray = mObj.getString("createddate").split("T");
                                    String[] xFinalDateArray = mObj.getString("finalDate").split("T");

                                    String strBloDate = "",strVerDate = "",strCreateDate = "",strFinDate = "";

                                    try {
                                        strBloDate = formatDate(xBloDateArray[0]);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        strVerDate = formatDate(xVerDateArray[0]);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        strCreateDate = formatDate(xCreateDateArray[0]);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        strFinDate = formatDate(xFinalDateArray[0]);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    mMap.put("bloDate", strBloDate);
                                    mMap.put("verifiedDate", strVerDate);
                                    mMap.put("createddate", strCreateDate);
                                    mMap.put("finalDate", strFinDate);

                                    mBeneficiaryList.add(mMap);

                                    Log.d("seqno", mObj.getString("seqno"));
                                    Log.d("fullname", mObj.getString("fullname"));
                                    Log.d("guardian", mObj.getString("guardian"));
                                    Log.d("status", mObj.getString("status"));
                                    Log.d("aadharfrontsidepath", mObj.getString("aadharfrontsidepath"));
                                    Log.d("aadharbacksidepath", mObj.getString("aadharbacksidepath"));
                                    Log.d("profilepic", mObj.getString("profilepic"));

                                }

                                // The adapter is created only after the loop, so its copy into
                                // mBeneficiaryListAll holds every parsed row.
                                adapter = new ListViewAdapter(BeneficiaryList.this);
                                listArticles.setAdapter(adapter);

                                // Each edit lowercases the search text and filters the rows held
                                // in mBeneficiaryListAll.
                                editsearch.addTextChangedListener(new TextWatcher() {

                                    @Override
                                    public void onTextChanged(CharSequence s, int start,
                                                              int before, int count) {

                                    }

                                    public void beforeTextChanged(CharSequence s, int start,
                                                                  int count, int after) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        String text = editsearch.getText().toString()
                                                .toLowerCase(Locale.getDefault());
                                        adapter.filter(text);
                                    }
                                });

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A non-"200" status shows the server's message as a short toast.
                            Toast.makeText(getApplicationContext(), response.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or HTTP failure dismisses the dialog and shows the connection
                // message.
                pDialog.dismiss();
                CommonUtilities.ShowToastMessage(BeneficiaryList.this, getResources().getString(R.string.internet_connection));
            }
        });
        // Up to five minutes per attempt, with Volley's default retry count and backoff.
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        pDialog = new ProgressDialog(BeneficiaryList.this);
        // Unlike the search request, the dialog text comes from a string resource, so it follows
        // the locale set by setLocale.
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.setCancelable(false);
        pDialog.show();
        RequestQueue requestQueue = CommonUtilities.requestQueue(BeneficiaryList.this);
        requestQueue.add(jsonObjReq);
    }
    /**
     * finish ends this activity; super.onBackPressed then runs the platform's normal back
     * handling.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Adapter that reads and changes the outer static lists directly rather than keeping its own
     * copy. Anything that changes mBeneficiaryList must be followed by notifyDataSetChanged, as
     * filter does.
     */
    public class ListViewAdapter extends BaseAdapter {
        private final Context ctx;
        private final LayoutInflater inflater;
        public ImageLoader imageLoader;

        public ListViewAdapter(Context con) {
            this.ctx = con;
            inflater = LayoutInflater.from(ctx);
            System.out.println("size of the arraylist" + mBeneficiaryList.size());
            imageLoader = new ImageLoader(con.getApplicationContext());
            // Snapshot of every row at the time of construction, which filter later restores from
            // or searches.
            mBeneficiaryListAll.addAll(mBeneficiaryList);
        }

        /**
         * Holds a row's child views so that recycled rows skip the findViewById lookups; the
         * holder is stored as the row view's tag.
         */
        public class ViewHolder {
            TextView comp_id, street_name, total_house, txt_Submitted, txt_Appointed, txt_Accepted,txt_Tracking,txt_Epic,txt_Reason,txt_Verified,txt_Comment,address;
            LinearLayout llepic,llreason,llcomment;
        }

        @Override
        public int getCount() {
            // The filtered row count, so the list shrinks and grows as filter rebuilds
            // mBeneficiaryList.
            return mBeneficiaryList.size();
        }

        @Override
        public Object getItem(int position) {

            return mBeneficiaryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as IDs because rows have no numeric key of their own.
            return position;
        }

        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            final ViewHolder holder;
            // A null convertView means a new row must be inflated and its holder built. Otherwise
            // the recycled view's tag already carries the holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(
                        R.layout.status_for_house_holdname_display, null);
                holder.comp_id = (TextView) convertView.findViewById(R.id.txt_comp_id);
                holder.street_name = (TextView) convertView.findViewById(R.id.txt_StreetName);
                holder.total_house = (TextView) convertView.findViewById(R.id.txt_TotalHouse);
                holder.txt_Submitted = (TextView) convertView.findViewById(R.id.txt_Submitted);
                holder.txt_Appointed = (TextView) convertView.findViewById(R.id.txt_Appointed);
                holder.txt_Accepted = (TextView) convertView.findViewById(R.id.txt_Accepted);
                holder.txt_Comment = (TextView) convertView.findViewById(R.id.txt_Comment);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every field is set on each bind, because a recycled row still shows the previous
            // row's text. A seqno of "42" shows as "#42".
            holder.comp_id.setText("#"+mBeneficiaryList.get(position).get("seqno"));
            holder.street_name.setText(mBeneficiaryList.get(position).get("fullname"));
            holder.total_house.setText(mBeneficiaryList.get(position).get("statusNm"));
            holder.txt_Accepted.setText(mBeneficiaryList.get(position).get("guardian"));
            holder.txt_Appointed.setText(mBeneficiaryList.get(position).get("emailaddress"));
            holder.txt_Submitted.setText(mBeneficiaryList.get(position).get("createddate"));

            // Tele-callers see only a masked mobile number
            if(checkSearchList.equalsIgnoreCase("TeleCallerRationKit")) {
                // For numbers of five characters or more, the first five are replaced by "xxxxx",
                // so "0123456789" shows as "xxxxx56789". Shorter strings keep what follows index
                // 3, or nothing, after seven x characters: "1234" shows as "xxxxxxx4" and "12" as
                // "xxxxxxx".
                String strMobile = mBeneficiaryList.get(position).get("mobileno");
                if (strMobile.length() < 5) {
                    String mobileTail = strMobile.substring(Math.min(3, strMobile.length()), strMobile.length());
                    String maskedMobile = "xxxxxxx" + mobileTail;
                    Log.v("", "" + maskedMobile);
                    holder.txt_Comment.setText(maskedMobile);
                } else {
                    String mobileTail = strMobile.substring(5, strMobile.length());
                    Log.v("", "" + mobileTail);
                    String maskedMobile = "xxxxx" + mobileTail;
                    Log.v("", "" + maskedMobile);
                    holder.txt_Comment.setText(maskedMobile);
                }
            }else{
                // All other modes show the stored mobile number as it is.
                holder.txt_Comment.setText(mBeneficiaryList.get(position).get("mobileno"));
            }

            return convertView;
        }

        // Filter by name, guardian, seqno or status
        public void filter(String charText) {
            // Lowercasing again keeps the match case-insensitive for any caller, not only the text
            // watcher, which already lowercases.
            charText = charText.toLowerCase(Locale.getDefault());
            // The shown list is emptied and refilled; empty text restores every row from
            // mBeneficiaryListAll.
            mBeneficiaryList.clear();
            if (charText.length() == 0) {
                mBeneficiaryList.addAll(mBeneficiaryListAll);
            } else
            {
                for (HashMap<String, String> wp : mBeneficiaryListAll)
                {
                    // This is a substring match on four fields, so "ra" matches a fullname
                    // containing "Ra". The || stops at the first match, so each row is added at
                    // most once. Both response handlers put all four keys in every row, so none of
                    // these get calls returns null.
                    if ((wp.get("fullname").toLowerCase(Locale.getDefault()).contains(charText))
                            ||(wp.get("guardian").toLowerCase(Locale.getDefault()).contains(charText))
                            ||(wp.get("seqno").toLowerCase(Locale.getDefault()).contains(charText))
                            ||(wp.get("statusNm").toLowerCase(Locale.getDefault()).contains(charText))) {
                        mBeneficiaryList.add(wp);
                    }
                }
            }
            // Tells the list view to re-read getCount and getView for the rebuilt list.
            notifyDataSetChanged();
        }
    }
    /**
     * Turns a yyyy-MM-dd date into dd-MMM-yyyy, with the month given as its short name in the
     * default locale. Text after a matching date is ignored, while input such as "null" or "----"
     * throws ParseException. New SimpleDateFormat instances are made per call because that class
     * is not thread-safe.
     */
    public static String formatDate(String date) throws ParseException {
        Date initDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
        return formatter.format(initDate);
    }

}
