/*
 * Lists the parliamentary constituencies of one state for a donor, each with a count, and opens
 * the assembly list for a tapped one. onCreate reads the state id from the launching intent and
 * the user id from the seqId preferences, wires the click handlers and, when a connection is
 * available, calls getReportsList. That method POSTs the ids through Volley and shows a
 * non-cancelable progress dialog until the response or the error arrives. A successful response is
 * parsed into xReportsList, which both the item click handler and ListViewAdapter read directly,
 * and each success installs a fresh adapter.
 */
package com.ralbevia.feedindia;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.iitsw.memory.cache.ImageLoader;
import com.norratec.utils.CommonUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DonorParliamentaryList extends Activity {
    ListViewAdapter adapter;
    String language, strLanguage, UserID, StateId;
    ListView listArticles;
    ArrayList<HashMap<String, String>> xReportsList = new ArrayList<HashMap<String, String>>();
    private Locale myLocale;
    private ProgressDialog pDialog;
    SharedPreferences prefs;
    /**
     * 5 * 60 * 1000 = 300000 ms, so each attempt may wait five minutes before Volley treats it as
     * timed out.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5 * 60 * 1000;
    ImageView imageSearch;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.volunteer_rank_reports);

        ActionBar ab = getActionBar();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }

        Intent intent = getIntent();
        // If the launching intent has no stateId extra, StateId is null and goes into the request
        // URL as the text "null".
        StateId = intent.getStringExtra("stateId");

        imageSearch = (ImageView)findViewById(R.id.img_search_add);
        // The icon is hidden, so the search listener set below cannot fire while it stays gone.
        imageSearch.setVisibility(View.GONE);


        // the language is fixed to English
        language = "en";
        if (language.equals("en")) {
            strLanguage = "1";
            ab.setTitle("Select Parliamentary");

        } else if (language.equals("hin")) {
            strLanguage = "2";
            ab.setTitle("\u0938\ufffd?\u0935\u092f\u0902\u0938\u0947\u0935\u0915 \u0930\u0948\u0902\u0915");

        } else if (language.equals("urd")) {
            strLanguage = "3";
            ab.setTitle("\u0631\u0636\u0627\u06a9\u0627\u0631\u0627\u0646\ufffd? \u062f\u0631\u062c\ufffd?");

        } else if (language.equals("ben")) {
            strLanguage = "4";
            ab.setTitle("\u09b8\ufffd?\u09ac\u09c7\u099a\ufffd?\u099b\u09be\u09b8\u09c7\u09ac\u0995 \u09b0\u200c\ufffd?\u09af\u09be\u0999\ufffd?\u0995");

        } else if (language.equals("tel")) {
            strLanguage = "5";
            ab.setTitle("\u0c35\u0c3e\u0c32\u0c02\u0c1f\u0c40\u0c30\ufffd? \u0c30\ufffd?\u0c2f\u0c3e\u0c02\u0c15\ufffd?");

        }

        listArticles = (ListView) findViewById(R.id.listviewArticle);

        SharedPreferences pre = getSharedPreferences("seqId", MODE_PRIVATE);
        // Falls back to "0" when no user id has been stored under seq_Id.
        UserID = pre.getString("seq_Id", "0");

        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), SearchVoters.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        listArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                Intent i = new Intent(getApplicationContext(), DonorAssemblyList.class);
                i.putExtra("stateId", StateId);
                // position indexes xReportsList directly, which lines up with the rows because
                // getView reads the same list by position. The row's seqno is forwarded as pcid.
                i.putExtra("pcid",xReportsList.get(position).get("seqno"));
                i.putExtra("search_rationkit", "RationKit");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        // Without a connection no request is made, no adapter is set, and the list stays empty.
        if (CommonUtilities.isConnectionAvailable(getApplicationContext()))
            getReportsList();
        else
            CommonUtilities.ShowToastMessage(DonorParliamentaryList.this,getResources().getString(R.string.internet_connection));
    }

    public void getReportsList() {
        // PCID and AssemblyId are fixed at 0, so only user and state filter the query. The ids are
        // concatenated without encoding, so they must not contain characters that need URL
        // escaping.
        String url = "http://203.0.113.10/FEEDINDIA/api/Admin/GetDonorListByFilter?Userid="+ UserID +"&StateId="+StateId+"&PCID=0&AssemblyId=0";

        System.out.println("URLLLLLL"+url);
        // POST with a null body, so all parameters travel in the query string.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("Response======!", "" + response);

                // The dialog is never null here, because getReportsList creates and shows it
                // before adding the request to the queue.
                pDialog.dismiss();

                // Old rows are dropped on every response, so after parsing the list holds only
                // this response's rows.
                xReportsList.clear();

                // optString returns an empty string when status is missing, which routes to the
                // else branch. It also converts a numeric 200 to "200", so both forms match.
                if (response.optString("status").equalsIgnoreCase("200")) {



                    try {
                        JSONObject mainObj = response.getJSONObject("objresult");

                        JSONArray info = mainObj.getJSONArray("table");
                        // Each row must carry seqno, pcname and cnt. getString throws
                        // JSONException on a missing key, which abandons the loop and skips the
                        // adapter setup below.
                        for (int i = 0; i < info.length(); i++) {
                            JSONObject mObj = info.getJSONObject(i);

                            HashMap<String, String> mMap = new HashMap<String, String>();
                            mMap.put("seqno", mObj.getString("seqno"));
                            mMap.put("pcname", mObj.getString("pcname"));
                            mMap.put("cnt", mObj.getString("cnt"));

                            xReportsList.add(mMap);
                        }

                        // creating the ListView adapter over the parsed rows
                        adapter = new ListViewAdapter(DonorParliamentaryList.this);

                        // The adapter keeps no copy of the rows; it reads xReportsList, so the
                        // list must not change without the adapter being told.
                        listArticles.setAdapter(adapter);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {
                     // Shows the server's message, or an empty toast when none is sent.
                     Toast.makeText(DonorParliamentaryList.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CommonUtilities.ShowToastMessage(DonorParliamentaryList.this, getResources().getString(R.string.internet_connection));
            }
        });

        // Pairs the long timeout with Volley's default retry count and backoff multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);

        // setCancelable(false) keeps the back key from closing the dialog, so the screen stays
        // blocked until a callback dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.setCancelable(false);
        pDialog.show();

        CommonUtilities.requestQueue(this).add(jsonObjReq);

    }

    @Override
    public void onBackPressed() {
        // finish() ends the activity, and the default back handling then runs as well.
        finish();
        super.onBackPressed();
    }


    /**
     * Count, items and row text all come from the activity's xReportsList, so rows stay in step
     * with the list the click handler indexes.
     */
    public class ListViewAdapter extends BaseAdapter {
        private final Context ctx;
        private final LayoutInflater inflater;

        public ImageLoader imageLoader;

        public ListViewAdapter(Context con) {
            ctx = con;
            inflater = LayoutInflater.from(ctx);
            System.out.println("size of the arraylist"+xReportsList.size());
            imageLoader = new ImageLoader(con.getApplicationContext());

        }

        @Override
        public int getCount() {
            return xReportsList.size();
        }

        @Override
        public Object getItem(int position) {
            return xReportsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Child views are looked up once per inflated row and stored in the tag, and binding
            // below runs for new and recycled rows alike.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_display_status_row,
                        null);

                holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
                holder.txtCount = (TextView) convertView.findViewById(R.id.txtCount);
                holder.txtAddress = (TextView) convertView.findViewById(R.id.txtAddress);
                holder.view_line = convertView.findViewById(R.id.ll_line);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.txtName.setText(xReportsList.get(position).get(
                    "pcname"));
            holder.txtAddress.setText(xReportsList.get(position).get(
                   "spa"));

            holder.txtCount.setText(xReportsList.get(position).get(
                    "cnt"));

            // Rows alternate line colours by parity: even positions take the first colour and odd
            // ones the second, so row 3 gets the second.
            if (position % 2 == 0) {
                holder.view_line.setBackgroundColor(Color.parseColor("#37b34a"));
            } else {
                holder.view_line.setBackgroundColor(Color.parseColor("#f6921e"));
            }
            return convertView;
        }

        public class ViewHolder {

            TextView txtName, txtCount, txtAddress;
            View view_line;

        }
    }
}
