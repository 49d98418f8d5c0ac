/*
 * Lists the signed-in user's correction requests fetched from GetMasters with TypeId 41, showing
 * voter ID, name, correction type, status, date and tracking ID for each. onCreate reads the user
 * id saved at login from the seqId preferences and the FilterId from the "Type" extra. Then, when
 * a network is up, getCorrections clears the list, shows a blocking progress dialog and queues a
 * POST on the shared Volley queue. A status of 200 fills mCorrectionList and sets a new adapter
 * over it, while any other status or a Volley error only shows a toast.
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

// The user's voter-ID correction requests (what CorrectionApplyForVoters sent) with their status.
public class CorrectionStatusList extends Activity {

    /**
     * One map per correction with keys linkedvoterid, fullname, checktype, status, createddate and
     * trackingid; the adapter indexes it by row position.
     */
    ArrayList<HashMap<String, String>> mCorrectionList = new ArrayList<HashMap<String, String>>();
    ListView listCorrections;
    private ProgressDialog pDialog;
    /**
     * UserID comes from the seqId preferences and Type from the launching intent; both are pasted
     * into the request URL.
     */
    String UserID, Type;
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout used is activity_home, whose ListView has the id listviewArticle.
        setContentView(R.layout.activity_home);
        ActionBar ab = getActionBar();
        ab.setTitle("Status of Applied Correction Voter ID");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }
        listCorrections = (ListView) findViewById(R.id.listviewArticle);
        SharedPreferences seqIdPrefs = getSharedPreferences("seqId", Context.MODE_PRIVATE);
        // Falls back to "0" when no login has stored seq_Id.
        UserID = seqIdPrefs.getString("seq_Id", "0");
        // getStringExtra returns null when the extra is absent, and the string concatenation below
        // then puts the text "null" into FilterId.
        Type = getIntent().getStringExtra("Type");
        if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {
            getCorrections();
        } else {
            CommonUtilities.ShowToastMessage(CorrectionStatusList.this, getResources().getString(R.string.internet_connection));
        }
    }

    public void getCorrections() {
        // Cleared before the request is sent, so every call starts from an empty list whatever the
        // outcome.
        mCorrectionList.clear();
        // For example Type "1" and stored user "42" give the query FilterId=1&TypeId=41&UserID=42;
        // the body is null.
        String url = "http://203.0.113.10/FEEDINDIA/api/Admin/GetMasters?FilterId=" + Type + "&TypeId=41&UserID=" + UserID;
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        // optString turns a numeric 200 into "200", so the check holds whether the
                        // server sends a number or a string; a missing status gives an empty
                        // string and the else branch.
                        if (response.optString("status").equalsIgnoreCase("200")) {
                            try {
                                // A missing objresult or corrections key throws JSONException, so
                                // nothing is listed.
                                JSONArray info = response.getJSONObject("objresult").getJSONArray("corrections");
                                // getString throws if a row lacks any of the six keys; earlier
                                // rows stay in mCorrectionList but no adapter is set.
                                for (int i = 0; i < info.length(); i++) {
                                    JSONObject mObj = info.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<String, String>();
                                    mMap.put("linkedvoterid", mObj.getString("linkedvoterid"));
                                    mMap.put("fullname", mObj.getString("fullname"));
                                    mMap.put("checktype", mObj.getString("checktype"));
                                    mMap.put("status", mObj.getString("status"));
                                    mMap.put("createddate", mObj.getString("createddate"));
                                    mMap.put("trackingid", mObj.getString("trackingid"));
                                    mCorrectionList.add(mMap);
                                }
                                listCorrections.setAdapter(new ListViewAdapter(CorrectionStatusList.this));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Shows the server's own message; when it is absent the toast is
                            // empty.
                            Toast.makeText(getApplicationContext(), response.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Every Volley error, a timeout included, shows this text followed by the error's
                // toString.
                Toast.makeText(getApplicationContext(), "Authentication Failed !!!" + error.toString(), Toast.LENGTH_LONG).show();
            }
        });
        // Five-minute first timeout with Volley's default retry count and backoff multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        // The user can't dismiss the dialog; only the response or error callback closes it.
        pDialog.setCancelable(false);
        pDialog.show();
        CommonUtilities.requestQueue(this).add(jsonObjReq);
    }

    /**
     * Reads mCorrectionList directly by position, so it reflects whatever the list holds when rows
     * are drawn.
     */
    public class ListViewAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        public ListViewAdapter(Context con) {
            inflater = LayoutInflater.from(con);
        }

        public class ViewHolder {
            TextView voterId, name, corrections, status, date, tracking;
        }

        @Override
        public int getCount() {
            return mCorrectionList.size();
        }

        @Override
        public Object getItem(int position) {
            return mCorrectionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Only a new row is inflated and searched for its six views; recycled rows reuse the
            // ViewHolder kept in their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.correction_voter_list_display, null);
                holder.voterId = (TextView) convertView.findViewById(R.id.txt_VoterID);
                holder.name = (TextView) convertView.findViewById(R.id.txt_Name);
                holder.corrections = (TextView) convertView.findViewById(R.id.txtData);
                holder.status = (TextView) convertView.findViewById(R.id.txt_status);
                holder.date = (TextView) convertView.findViewById(R.id.txt_Date);
                holder.tracking = (TextView) convertView.findViewById(R.id.txt_Tracking);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HashMap<String, String> row = mCorrectionList.get(position);
            // Labels come from string resources and are joined with ": ", so a row reads as the
            // voter_id label, a colon and the linked voter ID.
            holder.voterId.setText(getString(R.string.voter_id) + ": " + row.get("linkedvoterid"));
            holder.name.setText(row.get("fullname"));
            holder.corrections.setText(row.get("checktype"));
            holder.status.setText(getString(R.string.status) + ": " + row.get("status"));
            holder.date.setText(getString(R.string.date) + ": " + row.get("createddate"));
            holder.tracking.setText(getString(R.string.tracking) + ": " + row.get("trackingid"));
            return convertView;
        }
    }
}
