/*
 * Fetches the signed-in user's per-day application counts and shows them in a list with a grand
 * total. onCreate reads the user id from the "seqId" preferences and, when a connection is
 * available, calls getReportsList. That method shows a blocking progress dialog and queues one
 * POST. The response listener refills xReportsList, sums the counts into txtTotal and attaches a
 * fresh ListViewAdapter. The adapter reads xReportsList directly, so the activity and the adapter
 * share that one collection.
 */
package com.ralbevia.feedindia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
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
import com.norratec.utils.CommonUtilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The user's ration-kit applications counted per day (GetReportsByType, ReportID 1).
public class MyDateWiseReportsActivity extends Activity {

    /**
     * Report rows, one map per day holding the "transactiondate" and "applications" strings;
     * ListViewAdapter reads it on every getView.
     */
    ArrayList<HashMap<String, String>> xReportsList = new ArrayList<HashMap<String, String>>();
    ListView listArticles;
    TextView txtTotal;
    ListViewAdapter adapter;
    String UserID;
    private ProgressDialog pDialog;
    /**
     * 300000 ms is a five-minute initial socket timeout for the Volley retry policy.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reports_call);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }
        getActionBar().setTitle("My Applied Applications Report");

        txtTotal = (TextView) findViewById(R.id.totalAmount);
        listArticles = (ListView) findViewById(R.id.listviewArticle);
        // Falls back to "0" when no user id was stored, so the request still goes out with
        // Userid=0.
        UserID = getSharedPreferences("seqId", Context.MODE_PRIVATE).getString("seq_Id", "0");

        if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {
            getReportsList();
        } else {
            CommonUtilities.ShowToastMessage(MyDateWiseReportsActivity.this, getResources().getString(R.string.internet_connection));
        }
    }

    public void getReportsList() {
        // The user id is the only variable part of the query; the report type and assembly are
        // fixed.
        String url = "http://203.0.113.10/FEEDINDIA/api/Admin/GetReportsByType?ReportID=1&AssemblyId=0&Userid=" + UserID;
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", "" + response);
                        // Dismissed first so that every outcome below, whether success, a non-200
                        // status or a parse failure, clears the blocking dialog.
                        pDialog.dismiss();
                        if (response.optString("status").equalsIgnoreCase("200")) {
                            try {
                                // Cleared here rather than before sending, so the old rows stay in
                                // the list until a "200" response replaces them.
                                xReportsList.clear();
                                int total = 0;
                                JSONArray info = response.getJSONObject("objresult").getJSONArray("reportDetails");
                                for (int i = 0; i < info.length(); i++) {
                                    JSONObject mObj = info.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<String, String>();
                                    mMap.put("transactiondate", mObj.getString("transactiondate"));
                                    mMap.put("applications", mObj.getString("applications"));
                                    xReportsList.add(mMap);
                                    // getInt also accepts a numeric string, so a row with
                                    // applications "12" adds 12. A non-numeric value throws into
                                    // the catch, which keeps the rows parsed so far but skips the
                                    // total text and the new adapter.
                                    total += mObj.getInt("applications");
                                }
                                txtTotal.setText("Total Applications : " + total);
                                // A new adapter per response; it holds no copy and reads
                                // xReportsList by position.
                                adapter = new ListViewAdapter(MyDateWiseReportsActivity.this);
                                listArticles.setAdapter(adapter);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any status other than "200" shows the server's message; optString
                            // yields an empty string when the field is absent.
                            Toast.makeText(MyDateWiseReportsActivity.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Every Volley failure, including a timeout after retries, shows the same
                // no-connection text as an offline start.
                CommonUtilities.ShowToastMessage(MyDateWiseReportsActivity.this, getResources().getString(R.string.internet_connection));
            }
        });
        // Keeps Volley's default retry count and backoff multiplier; only the initial timeout is
        // raised.
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Created before the request is queued so the listeners, which are delivered later on the
        // main thread, find pDialog set. setCancelable(false) keeps the dialog up until a listener
        // dismisses it.
        pDialog = new ProgressDialog(MyDateWiseReportsActivity.this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.setCancelable(false);
        pDialog.show();
        RequestQueue requestQueue = CommonUtilities.requestQueue(MyDateWiseReportsActivity.this);
        requestQueue.add(jsonObjReq);
    }

    @Override
    public void onBackPressed() {
        this.finish();
        super.onBackPressed();
    }

    /**
     * Binds each xReportsList map to an item_report_row view, and the position doubles as the item
     * id.
     */
    public class ListViewAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        public ListViewAdapter(Context con) {
            inflater = LayoutInflater.from(con);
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
            // Inflates a row only when no recycled view is offered, and caches its three views in
            // a ViewHolder tag so recycled rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_report_row, null);
                holder.txtDate = (TextView) convertView.findViewById(R.id.txtDate);
                holder.txtCount = (TextView) convertView.findViewById(R.id.txtCount);
                holder.view_line = convertView.findViewById(R.id.ll_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.txtDate.setText(xReportsList.get(position).get("transactiondate"));
            holder.txtCount.setText(xReportsList.get(position).get("applications"));
            // Alternates the line colour by position parity: rows 0, 2 and 4 get the first colour,
            // and rows 1, 3 and 5 get the second.
            if (position % 2 == 0) {
                holder.view_line.setBackgroundColor(Color.parseColor("#37b34a"));
            } else {
                holder.view_line.setBackgroundColor(Color.parseColor("#f6921e"));
            }
            return convertView;
        }

        public class ViewHolder {
            TextView txtDate, txtCount;
            View view_line;
        }
    }
}
