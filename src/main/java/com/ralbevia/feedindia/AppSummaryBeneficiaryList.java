/*
 * Loads a list of beneficiary applications from a web API, shows them in a searchable list, and
 * opens a detail screen for a tapped row. onCreate reads the role from preferences and the state,
 * constituency and assembly ids from the launching intent, then calls getcount when a connection
 * is available. getcount posts a Volley request whose response handler turns each JSON row into a
 * string map in the static list mBeneficiaryList, then builds ListViewAdapter and attaches the
 * search watcher. The adapter copies the loaded rows into mBeneficiaryListAll, and its filter
 * rebuilds mBeneficiaryList from that copy, so the click handler and getView always index the list
 * as currently filtered.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSummaryBeneficiaryList extends Activity {
    private ProgressDialog pDialog;
    /**
     * Socket timeout for each request attempt, in milliseconds (300000 ms is five minutes), passed
     * to DefaultRetryPolicy in getcount.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;

    /**
     * Rows currently shown. The list is static, so it outlives any single activity instance and is
     * shared by all of them, which is why onCreate clears it before loading.
     */
    public static ArrayList<HashMap<String, String>> mBeneficiaryList = new ArrayList<HashMap<String, String>>();
    /**
     * Full unfiltered copy of the loaded rows, filled by the ListViewAdapter constructor and used
     * by filter as the source for rebuilding mBeneficiaryList.
     */
    public static ArrayList<HashMap<String, String>> mBeneficiaryListAll = new ArrayList<HashMap<String, String>>();

    String CompName, CompAddress, CompLocation, CompPhoneNo, CompRelation, CompEmail, CompDetails, CompSeqNo, StatusId, CompPincode;

    ListViewAdapter adapter;
    ListView listArticles;
    String UserID, checkSearchList, Assembly, AsseamblyId, StateID, strLanguage, StateId, PcId, KeywordSecond, ColumnName, Condition, ColumnNameSecond, RoleEmp, Keyword, ImageURl, AgeProof, AddressProof, Photograph;
    EditText editsearch;
    String language;
    private Locale myLocale;

    SharedPreferences prefs;
    SharedPreferences sp_role;
    String Comment, CompStatus, RejectForReason;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_street_details);
        ActionBar ab = getActionBar();
        ab.setTitle(getResources().getString(R.string.status));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(Color.parseColor("#A52A2A"));

        }

        checkSearchList = getIntent().getStringExtra("search_rationkit");

        sp_role = getSharedPreferences("RoleEmployee", MODE_PRIVATE);
        // The role code defaults to "0" when none has been stored. Only "U" changes the request
        // URL, and "U" or "D" masks the mobile number in each row.
        RoleEmp = sp_role.getString("Role_Emp", "0");

        StateId = getIntent().getStringExtra("stateId");
        PcId = getIntent().getStringExtra("pcId");
        AsseamblyId = getIntent().getStringExtra("assemblyId");

        listArticles = (ListView) findViewById(R.id.listviewArticle);
        editsearch = (EditText) findViewById(R.id.search);

        // language is set just above, so the English branch is the one taken; setLocale then makes
        // it the default locale, which also shapes the lowercasing in search and the month names
        // from formatDate.
        language = "en";
        if (language.equals("en")) {
            ab.setTitle("Beneficiary List");
            editsearch.setHint("Search");
        } else if (language.equals("hin")) {
            ab.setTitle("स्थिति");
            editsearch.setHint("खोज");
        } else if (language.equals("urd")) {
            ab.setTitle("حالت");
            editsearch.setHint("تلاش کریں");
        } else if (language.equals("ben")) {
            ab.setTitle("অবস্থা");
            editsearch.setHint("অনুসন্ধান করুন");
        } else if (language.equals("tel")) {
            ab.setTitle("స్థితి");
            editsearch.setHint("వెతకండి");
        }

        setLocale(language);

        // Both static lists are emptied so rows from an earlier instance are not shown again. The
        // adapter constructor appends to mBeneficiaryListAll, so without this clear the search
        // source would grow with every launch.
        mBeneficiaryList.clear();
        mBeneficiaryListAll.clear();
        SharedPreferences sp = getSharedPreferences("seqId", MODE_PRIVATE);
        UserID = sp.getString("seq_Id", "0");
        StatusId = getIntent().getStringExtra("statusId");

        // Without a connection no request is made, and the list stays empty with only a toast
        // shown.
        if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {
            getcount();
        } else {
            CommonUtilities.ShowToastMessage(this, getResources().getString(R.string.internet_connection));
        }

        listArticles
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int position, long arg3) {
                        // position indexes mBeneficiaryList, which filter may have shrunk, so it
                        // matches the row tapped in the filtered view. Both the grelation and
                        // status extras carry the row's statusNm, and comments carries the
                        // formatted created date.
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

                        Comment = mBeneficiaryList.get(position).get("createddate");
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
                });
    }


    /**
     * Sets the JVM default locale and updates the base context resources so that later resource
     * lookups and default-locale formatting use lang; any failure is printed and the previous
     * configuration stays in place.
     */
    public void setLocale(String lang) {
        try {
            myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(
                    config,
                    getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Clears the shown rows, builds the request URL for the user's role, shows a progress dialog
     * and queues a POST. The result is handled later by the response or error listener, and each
     * of them dismisses the dialog.
     */
    public void getcount() {

        mBeneficiaryList.clear();

        String url = null;

        // Role U uses the filter endpoint with status 12 and type 1 fixed in the query. Every
        // other role, including the default "0", passes the status id from the launching intent.
        // Ids are concatenated without encoding, so a null extra becomes the text null in the
        // query.
        if (RoleEmp.equalsIgnoreCase("U")) {
            url = "http://203.0.113.10/FEEDINDIA/api/Admin/GetApplicationSummaryByFilter1?Userid=" + UserID + "&StatusId=12&StateId="
                    + StateId + "&PCID=" + PcId + "&AssemblyId=" + AsseamblyId +
                    "&TypeId=1";

        } else {
            url = "http://203.0.113.10/FEEDINDIA/api/Admin/GetApplicationSummaryByFilter?Userid=" + UserID + "&StatusId="
                    + StatusId + "&StateId=" + StateId + "&PCID=" + PcId + "&AssemblyId=" + AsseamblyId;
        }

        // POST with a null body; every parameter travels in the query string.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                Log.v("Response======!", response + "");
                // The dialog was created and shown in getcount before queueing, and Volley
                // delivers this callback later on the main thread, so pDialog is already set here.
                pDialog.dismiss();

                // The status is compared as text, so a numeric 200 and the string "200" both pass.
                // A missing status yields an empty string and falls through to the toast with the
                // server message.
                if (response.optString("status").equalsIgnoreCase("200")) {
                    try {
                        // A missing objresult or table, or a row lacking any key read with
                        // getString, throws JSONException. That ends the loop and skips creating
                        // the adapter and search watcher, so rows added so far sit in
                        // mBeneficiaryList with no adapter to show them.
                        JSONObject data = response.getJSONObject("objresult");

                        JSONArray info = data.getJSONArray("table");
                        Log.d("seqno", info.toString());

                        for (int i = 0; i < info.length(); i++) {

                            JSONObject mObj = info.getJSONObject(i);

                            HashMap<String, String> mMap = new HashMap<String, String>();
                            mMap.put("seqno", mObj.getString("seqno"));
                            mMap.put("fullname", mObj.getString("fullname"));
                            mMap.put("guardian", mObj.getString("guardian"));
                            mMap.put("statusNm", mObj.getString("statusnm"));
                            mMap.put("emailaddress", mObj.getString("emailaddress"));
                            mMap.put("mobileno", mObj.getString("mobileno"));
                            mMap.put("address", mObj.getString("address"));
                            mMap.put("pinCode", mObj.getString("pinCode"));

                            mMap.put("aadharfrontsidepath", mObj.getString("aadharfrontsidepath"));
                            mMap.put("aadharbacksidepath", mObj.getString("aadharbacksidepath"));
                            mMap.put("profilepic", mObj.getString("profilepic"));
                            mMap.put("verifiedDate", mObj.getString("verifiedDate"));

                            // A JSON null comes back from getString as the text "null", which is
                            // replaced by a placeholder of four dashes.
                            if (mObj.getString("trackingid").equalsIgnoreCase("null")) {
                                mMap.put("trackingid", "----");
                            } else {
                                mMap.put("trackingid", mObj.getString("trackingid"));
                            }

                            if (mObj.getString("verifiedDate").equalsIgnoreCase("null")) {
                                mMap.put("verifiedDate", "----");
                            } else {
                                mMap.put("verifiedDate", mObj.getString("verifiedDate"));
                            }

                            // Each date is split at T to keep only the part before the time, and
                            // formatDate turns yyyy-MM-dd into dd-MMM-yyyy. A value of "null" has
                            // no T, so "null" itself is parsed, throws ParseException and leaves
                            // the empty string. Because verifiedDate is reformatted from the raw
                            // JSON, the put below replaces the dashes placeholder set above,
                            // giving an empty string for null.
                            String strBloDate = "";
                            String strVerDate = "";
                            String strCreateDate = "";
                            String strFinDate = "";
                            String[] xBloDateArray = mObj.getString("bloDate").split("T");
                            String[] xVerDateArray = mObj.getString("verifiedDate").split("T");
                            String[] xCreateDateArray = mObj.getString("createddate").split("T");
                            String[] xFinalDateArray = mObj.getString("finalDate").split("T");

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
                            Log.d("aadharfrontsidepath",
                                    mObj.getString("aadharfrontsidepath"));
                            Log.d("aadharbacksidepath",
                                    mObj.getString("aadharbacksidepath"));
                            Log.d("profilepic", mObj.getString("profilepic"));

                        }

                        // The adapter is created only after all rows are parsed, because its
                        // constructor snapshots mBeneficiaryList into mBeneficiaryListAll.
                        adapter = new ListViewAdapter(AppSummaryBeneficiaryList.this);
                        listArticles.setAdapter(adapter);

                        // The watcher is attached on each successful response and filters on every
                        // edit. The text is lowercased here and again inside filter.
                        editsearch.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void afterTextChanged(Editable arg0) {
                                String text = editsearch.getText()
                                        .toString()
                                        .toLowerCase(Locale.getDefault());
                                adapter.filter(text);

                            }

                            @Override
                            public void beforeTextChanged(CharSequence arg0,
                                                          int arg1, int arg2, int arg3) {
                            }

                            @Override
                            public void onTextChanged(CharSequence arg0,
                                                      int arg1, int arg2, int arg3) {
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {

                    Toast.makeText(getApplicationContext(),
                            response.optString("message"), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network, timeout or HTTP error is reported with the connection message
                // rather than with text from the server.
                pDialog.dismiss();
                CommonUtilities.ShowToastMessage(AppSummaryBeneficiaryList.this, getResources().getString(R.string.internet_connection));
            }
        });


        // Each attempt may wait up to MY_SOCKET_TIMEOUT_MS. Volley's default retry count and
        // backoff multiplier then decide how many more attempts follow and how the timeout grows
        // between them.
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to volley request queue
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        // Not cancelable, so the user cannot dismiss it; it stays up until one of the two
        // listeners runs.
        pDialog.setCancelable(false);
        pDialog.show();
        // The queue comes from CommonUtilities rather than being created for each call.
        RequestQueue requestQueue = CommonUtilities.requestQueue(this);
        requestQueue.add(jsonObjReq);


    }

    @Override
    public void onBackPressed() {
        // finish is called before the default back handling, which also finishes the activity.
        this.finish();
        super.onBackPressed();
    }

    /**
     * Both formats use the default locale, so month abbreviations follow the locale set in
     * onCreate. Parsing is lenient and reads only the leading date, so out-of-range fields roll
     * over. Text that does not start with a parsable date throws ParseException to the caller.
     */
    public static String formatDate(String date) throws ParseException {
        Date initDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
        return formatter.format(initDate);
    }


    /**
     * Adapter over the static mBeneficiaryList. As an inner class it reads the activity's RoleEmp
     * to decide whether to mask numbers.
     */
    public class ListViewAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        private final Context ctx;
        public ImageLoader imageLoader;

        public ListViewAdapter(Context con) {

            ctx = con;
            inflater = LayoutInflater.from(ctx);
            System.out.println("size of the arraylist"
                    + mBeneficiaryList.size());
            imageLoader = new ImageLoader(con.getApplicationContext());
            // Snapshot of the full result, taken once per adapter; filter reads from it but never
            // writes to it.
            mBeneficiaryListAll.addAll(mBeneficiaryList);
        }

        public int getCount() {
            return mBeneficiaryList.size();
        }

        public Object getItem(int position) {
            return mBeneficiaryList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only when a
         * row is first inflated.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.status_for_house_holdname_display, null);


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

            holder.comp_id.setText("#" + mBeneficiaryList.get(position)
                    .get("seqno"));

            holder.street_name.setText(mBeneficiaryList.get(position)
                    .get("fullname"));
            holder.total_house.setText(mBeneficiaryList.get(position)
                    .get("statusNm"));
            holder.txt_Accepted.setText(mBeneficiaryList.get(position)
                    .get("guardian"));
            holder.txt_Appointed.setText(mBeneficiaryList.get(position)
                    .get("emailaddress"));
            holder.txt_Submitted.setText(mBeneficiaryList.get(position)
                    .get("createddate"));
            holder.txt_Comment.setText(mBeneficiaryList.get(position)
                    .get("mobileno"));

            // Roles U and D only see a masked mobile number
            if (RoleEmp.equalsIgnoreCase("U") || RoleEmp.equalsIgnoreCase("D")) {
                String strMobile = mBeneficiaryList.get(position).get("mobileno");
                // Short values drop up to their first three characters and get seven x's, so a
                // four-character value becomes seven x's followed by its last character. Longer
                // values drop their first five characters, so 1234567890 becomes xxxxx67890. Every
                // branch overwrites the text set above.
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
            } else {
                holder.txt_Comment.setText(mBeneficiaryList.get(position).get("mobileno"));
            }


            return convertView;
        }

        /**
         * Rebuilds mBeneficiaryList from mBeneficiaryListAll. Empty text restores every row;
         * otherwise a row stays when its full name, guardian, sequence number or status contains
         * the text, ignoring case, so "ra" keeps a row whose guardian contains "Ra".
         * notifyDataSetChanged then redraws the list.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            mBeneficiaryList.clear();
            if (charText.length() == 0) {
                mBeneficiaryList.addAll(mBeneficiaryListAll);
            } else {
                for (HashMap<String, String> wp : mBeneficiaryListAll) {
                    if (wp.get("fullname").toLowerCase(Locale.getDefault())
                            .contains(charText)
                            || wp.get("guardian").toLowerCase(Locale.getDefault())
                            .contains(charText) || wp.get("seqno").toLowerCase(Locale.getDefault())
                            .contains(charText)
                            || wp.get("statusNm").toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        mBeneficiaryList.add(wp);
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Holds a row's views, found once when the row is inflated; only the TextViews assigned in
         * getView are filled.
         */
        public class ViewHolder {
            LinearLayout llepic, llreason, llcomment;
            TextView comp_id, address, street_name, total_house, txt_Submitted, txt_Appointed, txt_Accepted, txt_Comment;
            TextView txt_Verified, txt_Epic, txt_Reason, txt_Tracking;
        }
    }
}
