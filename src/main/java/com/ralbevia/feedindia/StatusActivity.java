/*
 * Shows the signed-in user's submitted applications as a searchable list fetched from a server,
 * and opens a detail screen for a tapped row. onCreate applies the stored language, clears the two
 * static lists and, when a connection exists, calls getcount. getcount posts a Volley request and
 * turns each returned record into a string map added to mApplicationList. Building ListViewAdapter
 * then copies that list into mApplicationListAll, which filter treats as the master copy while
 * rewriting mApplicationList in place. The adapter, the search box and the click handler all read
 * mApplicationList, so positions refer to the currently filtered rows.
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

@SuppressWarnings("deprecation")
public class StatusActivity extends Activity {
    /**
     * Socket timeout passed to DefaultRetryPolicy: 300000 ms is 300 seconds per attempt before
     * Volley retries or reports an error.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;
    /**
     * Created in getcount just before the request is queued; both Volley callbacks dismiss it, so
     * it must exist before any response arrives.
     */
    private ProgressDialog pDialog;
    ListView listArticles;
    /**
     * Rows currently shown. Because it is static it outlives this activity instance, and onCreate
     * clears it so a new screen does not start with rows from an earlier one.
     */
    static public ArrayList<HashMap<String, String>> mApplicationList = new ArrayList<HashMap<String, String>>();
    /**
     * Unfiltered copy filled by the ListViewAdapter constructor; filter rebuilds mApplicationList
     * from it on every search change.
     */
    static public ArrayList<HashMap<String, String>> mApplicationListAll = new ArrayList<HashMap<String, String>>();
    EditText editsearch;
    ListViewAdapter adapter;
    private Locale myLocale;
    String language;
    SharedPreferences prefs;
    String UserID;
    String strLanguage;

    /**
     * Values copied from the tapped row just before being sent as extras to StatusDetails.
     */
    String CompName, CompDetails,CompRelation,CompStatus,CompEmail,CompPhoneNo,AgeProof,AddressProof,Photograph,RejectForReason,Comment;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_street_details);
        ActionBar ab = getActionBar();

        // Title from resources under the current configuration. The language branch below
        // overrides it for the five known codes, and any other code keeps this one.
        ab.setTitle(getResources().getString(R.string.status));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }
        listArticles = (ListView) findViewById(R.id.listviewArticle);

        editsearch = (EditText) findViewById(R.id.search);
        // The preferred language is stored under "Language" in "CommonPrefs"; "en" is used when
        // nothing has been saved.
        prefs = getSharedPreferences("CommonPrefs",
                Activity.MODE_PRIVATE);
        language = prefs.getString("Language", "en");
        if (language.equals("en")) {
            ab.setTitle("Status");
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
        // Applied after the title and hint are set, so later resource lookups such as the loading
        // and connection messages resolve in this language. It also changes the default Locale
        // that formatDate uses for month names.
        setLocale(language);


        // Both static lists are cleared here because the adapter constructor appends to
        // mApplicationListAll; without this a relaunch would repeat rows in the search source.
        mApplicationList.clear();
        mApplicationListAll.clear();

        SharedPreferences settings = getSharedPreferences("seqId", MODE_PRIVATE);
        // User id saved under "seq_Id"; "0" is sent to the server when none is stored.
        UserID = settings.getString("seq_Id", "0");

        // Without a connection no request is made and the list stays empty.
        if (!CommonUtilities.isConnectionAvailable(getApplicationContext())) {
            CommonUtilities.ShowToastMessage(StatusActivity.this, getResources().getString(R.string.internet_connection));
        } else {
            getcount();
        }


        listArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    // position indexes the filtered mApplicationList, so
                                                    // after a search it points at the row the user sees,
                                                    // not at that index in the full list. The "ration
                                                    // Status" value is sent under the extra key
                                                    // "status".
                                                    CompName = mApplicationList.get(position).get("fullname");
                                                    CompDetails = mApplicationList.get(position).get("guardian");
                                                    CompRelation = mApplicationList.get(position).get("grelation");
                                                    CompStatus = mApplicationList.get(position).get("ration Status");
                                                    CompEmail = mApplicationList.get(position).get("emailaddress");
                                                    CompPhoneNo = mApplicationList.get(position).get("mobileno");
                                                    AgeProof = mApplicationList.get(position).get("aadharfrontsidepath");
                                                    AddressProof = mApplicationList.get(position).get("aadharbacksidepath");
                                                    Photograph = mApplicationList.get(position).get("profilepic");
                                                    RejectForReason = mApplicationList.get(position).get("reason");
                                                    Comment = mApplicationList.get(position).get("comments");
                                                    Intent details = new Intent(StatusActivity.this, StatusDetails.class);
                                                    details.putExtra("fullname", CompName);
                                                    details.putExtra("guardian", CompDetails);
                                                    details.putExtra("grelation", CompRelation);
                                                    details.putExtra("status", CompStatus);
                                                    details.putExtra("emailaddress", CompEmail);
                                                    details.putExtra("mobileno", CompPhoneNo);
                                                    details.putExtra("aadharfrontsidepath", AgeProof);
                                                    details.putExtra("aadharbacksidepath", AddressProof);
                                                    details.putExtra("profilepic", Photograph);
                                                    details.putExtra("reason", RejectForReason);
                                                    details.putExtra("comments", Comment);
                                                    startActivity(details);
                                                }
                                            }
        );



    }



    /**
     * Builds a Locale from the code (for example "hin"), makes it the JVM default and pushes it
     * into the base context's resource configuration. Any failure is only printed, leaving the
     * previous locale in place.
     */
    public void setLocale(String lang) {

        try {
            myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            Configuration conf = new Configuration();
            conf.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(conf,
                    getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the user's records with a POST whose parameters all travel in the query string,
     * since the body is null. Only mApplicationList is cleared here, not the master copy.
     */
    public void getcount() {

        mApplicationList.clear();

        String url = "http://203.0.113.10/FEEDINDIA/api/Admin/GetMasters?FilterId=0&TypeId=5&UserID=" + UserID;

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // Dismissed first so the dialog closes whatever the payload holds.
                pDialog.dismiss();
                // Status is compared as text; a missing "status" gives "" from optString and falls
                // through to the server-message toast.
                if (response.optString("status").equalsIgnoreCase("200")) {
                    try {

                        // Records sit under objresult.complaints. getString throws on any absent
                        // key, which jumps to the catch below: rows parsed so far stay in
                        // mApplicationList, but no adapter or search listener is attached.
                        JSONObject data = response.getJSONObject("objresult");
                        JSONArray info = data.getJSONArray("complaints");

                        for (int i = 0; i < info.length(); i++) {
                            JSONObject mObj = info.getJSONObject(i);
                            HashMap<String, String> mMap = new HashMap<String, String>();

                            mMap.put("seqno",mObj.getString("seqno"));
                            mMap.put("fullname",mObj.getString("fullname"));
                            mMap.put("guardian",mObj.getString("guardian"));
                            mMap.put("ration Status",mObj.getString("ration Status"));
                            mMap.put("grelation",mObj.getString("grelation"));
                            mMap.put("mobileno",mObj.getString("mobileno"));
                            mMap.put("ngO Name",mObj.getString("ngO Name"));
                            mMap.put("aadharfrontsidepath",mObj.getString("aadharfrontsidepath"));
                            mMap.put("aadharbacksidepath",mObj.getString("aadharbacksidepath"));
                            mMap.put("profilepic",mObj.getString("profilepic"));
                            mMap.put("trader Name",mObj.getString("trader Name"));
                            mMap.put("payment Made Dt",mObj.getString("payment Made Dt"));
                            mMap.put("delivery Date",mObj.getString("delivery Date"));
                            mMap.put("matched Donor Date",mObj.getString("matched Donor Date"));
                            mMap.put("verifiedDate",mObj.getString("verifiedDate"));


                            // A JSON null read with getString comes back as the text "null", so
                            // that text is replaced with "----" for display.
                            if (mObj.getString("trackingid").equalsIgnoreCase("null"))
                                mMap.put("trackingid","----");
                            else
                                mMap.put("trackingid",mObj.getString("trackingid"));

                            // verifiedDate is written three times in this loop. The put after the
                            // date conversion runs last, so the row ends up holding the formatted
                            // date, or "" when parsing failed.
                            if (mObj.getString("verifiedDate").equalsIgnoreCase("null"))
                                mMap.put("verifiedDate","----");
                            else
                                mMap.put("verifiedDate",mObj.getString("verifiedDate"));

                            // Each timestamp is split at "T" and only the part before it is kept,
                            // so "yyyy-MM-ddThh:mm:ss" becomes "yyyy-MM-dd". A value with no "T"
                            // is used whole.
                            String[] xBloDateArray = mObj.getString("bloDate").split("T");
                            String[] xVerDateArray = mObj.getString("verifiedDate").split("T");
                            String[] xCreateDateArray = mObj.getString("createddate").split("T");
                            String[] xFinalDateArray = mObj.getString("finalDate").split("T");

                            // Each stays "" when its date part cannot be parsed, for example the
                            // text "null".
                            String strBloDate = "";
                            String strVerDate = "";
                            String strCreateDate = "";
                            String strFinDate = "";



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

                            mMap.put("bloDate",strBloDate);
                            mMap.put("verifiedDate",strVerDate);
                            mMap.put("createddate",strCreateDate);
                            mMap.put("finalDate",strFinDate);



                            // Rows keep the order of the server array, so list positions match it
                            // until a filter is applied.
                            mApplicationList.add(mMap);

                            Log.d("seqno", mObj.getString("seqno"));
                            Log.d("status", mObj.getString("status"));


                        }



                        // Constructing the adapter copies the parsed rows into
                        // mApplicationListAll, so it must come after the loop.
                        adapter = new ListViewAdapter(StatusActivity.this);
                        listArticles.setAdapter(adapter);

                        // Capture Text in EditText
                        editsearch.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void afterTextChanged(Editable s) {
                                // Lower-cased with the default locale; filter lower-cases again,
                                // so matching ignores case either way.
                                String text = editsearch.getText().toString()
                                        .toLowerCase(Locale.getDefault());
                                adapter.filter(text);
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start,
                                                          int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start,
                                                      int before, int count) {
                            }
                        });


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // For a non-200 status the server's message is shown and the list stays as
                    // cleared at the start of getcount.
                    Toast.makeText(getApplicationContext(), response.optString("message"), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network error or timeout after the retries: the dialog closes and a generic
                // connection message is shown.
                pDialog.dismiss();
                CommonUtilities.ShowToastMessage(StatusActivity.this, getResources().getString(R.string.internet_connection));
            }
        });

        // Uses the default retry count and backoff multiplier, but with the long timeout above.
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        jsonObjReq.setRetryPolicy(policy);

        // Not cancelable, so the user waits until one of the callbacks dismisses it.
        pDialog = new ProgressDialog(StatusActivity.this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.setCancelable(false);
        pDialog.show();

        // Adding request to request queue
        RequestQueue requestQueue = CommonUtilities.requestQueue(StatusActivity.this);
        // Queued only after the dialog is shown, since the callbacks run on the main thread and
        // dismiss it.
        requestQueue.add(jsonObjReq);
    }

    @Override
    public void onBackPressed() {
        // Closes this screen, then runs the default back handling.
        finish();
        super.onBackPressed();
    }

    /**
     * Binds mApplicationList to row views and filters it against the master list. It must be
     * created only after mApplicationList holds the fetched rows, because its constructor copies
     * them.
     */
    public class ListViewAdapter extends BaseAdapter {


        private final Context ctx;
        private final LayoutInflater inflater;
        public ImageLoader imageLoader;

        public ListViewAdapter(Context con) {
            ctx = con;
            inflater = LayoutInflater.from(ctx);
            System.out.println("size of the arraylist" + mApplicationList.size());
            imageLoader = new ImageLoader(
                    con.getApplicationContext());

            // Appends rather than replaces, which is why onCreate clears mApplicationListAll
            // first.
            mApplicationListAll.addAll(mApplicationList);

        }

        /**
         * Counts the filtered list, so the ListView shrinks and grows as filter runs.
         */
        @Override
        public int getCount() {
            return mApplicationList.size();
        }

        @Override
        public Object getItem(int position) {
            return mApplicationList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row when one is passed in. Views are looked up once, stored in a
         * ViewHolder on the row's tag, and refreshed with the row's map values on every call.
         */
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(
                        R.layout.status_for_voter_list_display, null);
                holder.comp_id = (TextView) convertView
                        .findViewById(R.id.txt_comp_id);
                holder.street_name = (TextView) convertView
                        .findViewById(R.id.txt_StreetName);
                holder.address = (TextView) convertView
                        .findViewById(R.id.txt_Address);
                holder.total_house = (TextView) convertView
                        .findViewById(R.id.txt_TotalHouse);
                holder.txt_Submitted = (TextView) convertView
                        .findViewById(R.id.txt_Submitted);
                holder.txt_Tracking = (TextView) convertView
                        .findViewById(R.id.txt_Tracking);
                holder.txt_Appointed = (TextView) convertView
                        .findViewById(R.id.txt_Appointed);
                holder.txt_Verified = (TextView) convertView
                        .findViewById(R.id.txt_Verified);
                holder.txt_Accepted = (TextView) convertView
                        .findViewById(R.id.txt_Accepted);
                holder.txt_Epic = (TextView) convertView
                        .findViewById(R.id.txt_Epic);

                holder.txt_Reason = (TextView) convertView
                        .findViewById(R.id.txt_Reason);
                holder.txt_Comment = (TextView) convertView
                        .findViewById(R.id.txt_Comment);

                holder.llepic = (LinearLayout) convertView.findViewById(R.id.llepic);
                holder.llreason = (LinearLayout) convertView.findViewById(R.id.llReason);
                holder.llcomment = (LinearLayout) convertView.findViewById(R.id.llComment);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The sequence number is shown with a "#" prefix, so seqno "17" appears as "#17".
            holder.comp_id.setText("#"+mApplicationList.get(position).get("seqno"));
            holder.street_name.setText(mApplicationList.get(position).get("fullname"));
            holder.address.setText(mApplicationList.get(position).get("ngO Name"));
            holder.total_house.setText(mApplicationList.get(position).get("ration Status"));
            holder.txt_Tracking.setText(mApplicationList.get(position).get("trackingid"));
            holder.txt_Accepted.setText(mApplicationList.get(position).get("matched Donor Date"));
            holder.txt_Appointed.setText(mApplicationList.get(position).get("verifiedDate"));
            holder.txt_Submitted.setText(mApplicationList.get(position).get("createddate"));
            holder.txt_Comment.setText(mApplicationList.get(position).get("comments"));
            holder.txt_Epic.setText(mApplicationList.get(position).get("trader Name"));
            holder.txt_Reason.setText(mApplicationList.get(position).get("payment Made Dt"));
            holder.txt_Comment.setText(mApplicationList.get(position).get("delivery Date"));

            return convertView;

        }

        /**
         * Rebuilds mApplicationList in place. Empty text restores every row from
         * mApplicationListAll; otherwise a row is kept when fullname, ngO Name, seqno or ration
         * Status contains the text, ignoring case, so "ab" keeps a row whose name contains "Abc".
         * notifyDataSetChanged then redraws the list.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            mApplicationList.clear();
            if (charText.length() == 0) {
                mApplicationList.addAll(mApplicationListAll);
            } else {
                for (HashMap<String, String> wp : mApplicationListAll) {
                    if (wp.get("fullname").toLowerCase(Locale.getDefault())
                            .contains(charText) ||wp.get("ngO Name").toLowerCase(Locale.getDefault())
                            .contains(charText) || wp.get("seqno").toLowerCase(Locale.getDefault()).contains(charText)
                            || wp.get("ration Status").toLowerCase(Locale.getDefault())
                            .contains(charText)
                            || wp.get("seqno")
                            .toLowerCase(Locale.getDefault()).contains(charText)) {
                        mApplicationList.add(wp);
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Caches a row's views so getView skips findViewById on recycled rows.
         */
        public class ViewHolder {
            TextView txt_Accepted,txt_Submitted;
            TextView txt_Appointed, txt_Epic,txt_Reason,txt_Comment,txt_Tracking;
            TextView txt_Verified,comp_id,street_name, address, total_house;
            LinearLayout llepic,llreason,llcomment;
        }
    }


    /**
     * Reformats a "yyyy-MM-dd" string as "dd-MMM-yyyy": day, three-letter month abbreviation,
     * year. Month names follow the default Locale that setLocale sets. It throws ParseException
     * when the text does not start with a parsable date, and every caller here catches it.
     */
    public static String formatDate(String date) throws ParseException {
        Date initDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
        return formatter.format(initDate);
    }


}
