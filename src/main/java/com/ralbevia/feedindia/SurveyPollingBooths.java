/*
 * Lists the polling booths of the user's area with one count per booth, for whichever survey the
 * fields select. TypeId, CountKey, CountLabel, Title, RowLayout and CountView default to the
 * missing-voters survey. PensionSurveyPollingBooths overrides them in an instance initializer,
 * which runs after these field initializers, and sets CountLabel before calling super.onCreate.
 * onCreate reads the user id and calls getBooths, whose listener fills mBoothList and attaches a
 * ListViewAdapter that reads that list and the same fields.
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
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.norratec.utils.CommonUtilities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

// The polling booths of the user's area with their counts of missing voters (GetMasters TypeId 42).
// PensionSurveyPollingBooths shows the same booths with another count.
public class SurveyPollingBooths extends Activity {

    /**
     * One map per booth, holding "pbno", "pbname" and the CountKey entry; shared with
     * ListViewAdapter.
     */
    ArrayList<HashMap<String, String>> mBoothList = new ArrayList<HashMap<String, String>>();
    ListView listBooths;
    private ProgressDialog pDialog;
    String UserID;
    /**
     * These must be set before onCreate runs. Title is read in onCreate, TypeId in getBooths,
     * CountKey in the response and getView, and CountLabel in getView.
     */
    String TypeId = "42", CountKey = "missingvoters", CountLabel = "Missing Voters", Title = "Missing Voters by Polling Booth";
    /**
     * The row layout must contain txt_comp_id, txt_Booth and the CountView id, or getView gets a
     * null view.
     */
    int RowLayout = R.layout.polling_booths_list_display, CountView = R.id.txt_missingvoters;
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ActionBar ab = getActionBar();
        ab.setTitle(Title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }
        listBooths = (ListView) findViewById(R.id.listviewArticle);
        SharedPreferences seqIdPrefs = getSharedPreferences("seqId", Context.MODE_PRIVATE);
        // Defaults to "0" when no id has been stored.
        UserID = seqIdPrefs.getString("seq_Id", "0");
        if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {
            getBooths();
        } else {
            CommonUtilities.ShowToastMessage(this, getResources().getString(R.string.internet_connection));
        }
    }

    public void getBooths() {
        // Cleared before sending, so the old rows are dropped even if this request fails.
        mBoothList.clear();
        // TypeId selects the survey, 42 by default and 43 in PensionSurveyPollingBooths; FilterId
        // is fixed at 0.
        String url = "http://203.0.113.10/FEEDINDIA/api/Admin/GetMasters?FilterId=0&TypeId=" + TypeId + "&UserID=" + UserID;
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        if (response.optString("status").equalsIgnoreCase("200")) {
                            try {
                                JSONArray info = response.getJSONObject("objresult").getJSONArray("boothDetails");
                                for (int i = 0; i < info.length(); i++) {
                                    JSONObject mObj = info.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<String, String>();
                                    mMap.put("pbno", mObj.getString("pbno"));
                                    mMap.put("pbname", mObj.getString("pbname"));
                                    // CountKey is both the JSON field read here and the map key
                                    // getView reads back, so the two stay in step. A booth lacking
                                    // that field throws, which ends parsing before any adapter is
                                    // attached.
                                    mMap.put(CountKey, mObj.getString(CountKey));
                                    mBoothList.add(mMap);
                                }
                                // A fresh adapter each time; it holds no copy of mBoothList.
                                listBooths.setAdapter(new ListViewAdapter(SurveyPollingBooths.this));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A non-"200" status shows the server's message; optString gives empty
                            // text when the field is absent.
                            Toast.makeText(getApplicationContext(), response.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Authentication Failed !!!" + error.toString(), Toast.LENGTH_LONG).show();
            }
        });
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Created before queueing so the listeners, which run later on the main thread, find
        // pDialog set.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.setCancelable(false);
        pDialog.show();
        CommonUtilities.requestQueue(this).add(jsonObjReq);
    }

    public class ListViewAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        public ListViewAdapter(Context con) {
            inflater = LayoutInflater.from(con);
        }

        public class ViewHolder {
            TextView number, name, count;
        }

        @Override
        public int getCount() {
            return mBoothList.size();
        }

        @Override
        public Object getItem(int position) {
            return mBoothList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates RowLayout only when no recycled row is given, and caches its three
            // TextViews in the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(RowLayout, null);
                holder.number = (TextView) convertView.findViewById(R.id.txt_comp_id);
                holder.name = (TextView) convertView.findViewById(R.id.txt_Booth);
                // CountView differs by survey, so the count view's id comes from the field rather
                // than a fixed resource.
                holder.count = (TextView) convertView.findViewById(CountView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HashMap<String, String> row = mBoothList.get(position);
            // For a pbno of "12", this shows the R.string.pbno text, a space, then 12.
            holder.number.setText(getString(R.string.pbno) + " " + row.get("pbno"));
            holder.name.setText(row.get("pbname"));
            // With CountLabel "Missing Voters" and a count of "7", this shows "Missing Voters: 7".
            holder.count.setText(CountLabel + ": " + row.get(CountKey));
            return convertView;
        }
    }
}
