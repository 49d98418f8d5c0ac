/*
 * Fetches a tele-caller report for the user id stored in the seqId preferences and lists one row
 * per entry of the response's calling array. onCreate sets the title and reads the id. If a
 * connection is available it calls getReportsList, and otherwise it shows a toast. getReportsList
 * shows a non-cancelable progress dialog and queues a Volley POST. Its callbacks dismiss that
 * dialog, refill xReportsList and attach a fresh ListViewAdapter, which reads xReportsList
 * directly, so the list is filled before setAdapter.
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
import com.android.volley.RequestQueue;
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

public class ReportCallList extends Activity {


    /**
     * One map per report row, keyed by the JSON field names. It is cleared on every response and
     * shared with the adapter.
     */
    ArrayList<HashMap<String, String>> xReportsList = new ArrayList<HashMap<String, String>>();
    private Locale myLocale;
    private ProgressDialog pDialog;

    ListViewAdapter adapter;
    ListView listArticles;
    ImageView imageSearch;

    String language,strLanguage,UserID;
    ActionBar ab;
    SharedPreferences prefs;
    TextView txtTAmount,txtAPaid;
    // Used for Volley
    private final static int MY_SOCKET_TIMEOUT_MS = 300000;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reports_call);

        ab = getActionBar();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }

        txtTAmount = (TextView)findViewById(R.id.totalAmount);
        txtAPaid = (TextView)findViewById(R.id.totalPaid);

        // Fixed to "en", so only the first branch below runs and the title is always "Report".
        language="en";

        if (language.equals("en"))
        {
            strLanguage = "1";
            ab.setTitle("Report");
        }
        else if (language.equals("hin"))
        {
            strLanguage = "2";
            ab.setTitle("स्वयंसेवक रैंक");
        }
        else if (language.equals("urd"))
        {
            strLanguage = "3";
            ab.setTitle("رضاکارانہ درجہ");
        }

        else if (language.equals("ben"))
        {
            strLanguage = "4";
            ab.setTitle("স্বেচ্ছাসেবক র\u200c্যাঙ্ক");
        }
        else if (language.equals("tel"))
        {
            strLanguage = "5";
            ab.setTitle("వాలంటీర్ ర్యాంక్");
        }
        listArticles=(ListView)findViewById(R.id.listviewArticle);
        SharedPreferences sharepreferenceSeqId = getSharedPreferences("seqId", Context.MODE_PRIVATE);
        // Falls back to "0" when no id is saved; the value goes straight into the query string.
        UserID = sharepreferenceSeqId.getString("seq_Id", "0");

        listArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {


            }
        });
        // The request, and with it the progress dialog, is made only when the connectivity check
        // passes.
        if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {

            getReportsList();

        } else {
            CommonUtilities.ShowToastMessage(ReportCallList.this, getResources().getString(R.string.internet_connection));
        }
    }

    public void getReportsList()
    {
        // The user id travels in the URL query; the POST itself is sent with a null JSON body.
        String url = "http://203.0.113.10/FEEDINDIA/api/Admin/GetTeleCallerReport?Userid="+UserID;

        System.out.println("URLLLLLL" + url);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", "" + response);

                        // Dismissed before any parsing, so it closes on both the success and the
                        // message branch.
                        pDialog.dismiss();

                        // Cleared before the status check, so a non-200 reply also empties the
                        // shared list.
                        xReportsList.clear();
                        // A missing status also fails this comparison and leads to the server
                        // message toast.
                        if (response.optString("status").equalsIgnoreCase("200"))
                        {
                            try {

                                // Expects objresult.calling. If either is absent, or any row lacks
                                // one of the eight keys, getString throws and the catch prints the
                                // trace. No adapter is set in that case, and rows added before the
                                // failure stay in the list.
                                JSONArray info = response.getJSONObject("objresult").getJSONArray("calling");

                                for (int i = 0 ; i < info.length();  i++){
                                    JSONObject mObj = info.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<>();
                                    mMap.put("empname",mObj.getString("empname"));
                                    mMap.put("transactiondate",mObj.getString("transactiondate"));
                                    mMap.put("calls",mObj.getString("calls"));
                                    mMap.put("callsamt",mObj.getString("callsamt"));
                                    mMap.put("applications",mObj.getString("applications"));
                                    mMap.put("applicationamount",mObj.getString("applicationamount"));
                                    mMap.put("grandamount",mObj.getString("grandamount"));
                                    mMap.put("paidamount",mObj.getString("paidamount"));
                                    xReportsList.add(mMap);
                                }

                                // A new adapter per response; it reads xReportsList each time it
                                // binds a row.
                                adapter = new ListViewAdapter(ReportCallList.this);

                                listArticles.setAdapter(adapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            Toast.makeText(ReportCallList.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                        }

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network, timeout or HTTP error closes the dialog and shows the connection
                // message.
                pDialog.dismiss();
                CommonUtilities.ShowToastMessage(ReportCallList.this, getResources().getString(R.string.internet_connection));
            }
        });

        //Set time out if connection is poor
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        // Only the timeout is raised; the retry count and backoff multiplier keep the library
        // defaults.
        jsonObjReq.setRetryPolicy(policy);

        // Displaying Progress Dialog
        pDialog = new ProgressDialog(ReportCallList.this);
        // The dialog is assigned before the request is queued, so both callbacks find it set.
        // setCancelable(false) keeps it on screen until a callback dismisses it.
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.setCancelable(false);
        pDialog.show();


        // Making the request
        RequestQueue requestQueue = CommonUtilities.requestQueue(ReportCallList.this);
        // CommonUtilities supplies the queue, and adding the request starts it asynchronously.
        requestQueue.add(jsonObjReq);
    }
    public class ListViewAdapter extends BaseAdapter {

        public ImageLoader imageLoader;
        private final Context ctx;
        private final LayoutInflater inflater;

        public ListViewAdapter(Context con){

            this.ctx=con;
            this.inflater= LayoutInflater.from(ctx);

            System.out.println("size of the arraylist"+ xReportsList.size());

            imageLoader = new ImageLoader(con.getApplicationContext());
        }
        @Override
        public int getCount() {
            // Size is read live from the shared list on each call.
            return xReportsList.size();
        }

        @Override
        public Object getItem(int position) {
            return xReportsList.get( position );
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            // A new row inflates report_call_list_display and caches its six text views; a
            // recycled row takes its holder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(
                        R.layout.report_call_list_display, null);

                holder.name = (TextView) convertView
                        .findViewById(R.id.txt_comp_name);
                holder.date = (TextView) convertView
                        .findViewById(R.id.txt_Date);
                holder.app_amount = (TextView)convertView
                        .findViewById(R.id.txt_app_amount);
                holder.appliction = (TextView)convertView
                        .findViewById(R.id.txt_Application);
                holder.call = (TextView)convertView
                        .findViewById(R.id.txt_Call);
                holder.call_amount = (TextView)convertView
                        .findViewById(R.id.txt_Call_Amount);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            // Each row shows name, date, application amount and count, and call count and amount
            // from the map at this position.
            holder.name.setText((xReportsList.get(position).get("empname")));
            holder.date.setText((xReportsList.get(position).get("transactiondate")));
            holder.app_amount.setText((xReportsList.get(position).get("applicationamount")));
            holder.appliction.setText((xReportsList.get(position).get("applications")));
            holder.call.setText((xReportsList.get(position).get("calls")));
            holder.call_amount.setText((xReportsList.get(position).get("callsamt")));
            // The two total labels live in the activity layout, so each bound row overwrites them.
            // They end up showing grandamount and paidamount of whichever row was bound last.
            txtTAmount.setText("Total Amount : " +(xReportsList.get(position).get("grandamount")));
            txtAPaid.setText("Amount Paid : " +(xReportsList.get(position).get("paidamount")));
            return convertView;

        }
        public class ViewHolder {
            TextView name,date,app_amount,appliction,call,call_amount;
            View view_line;
        }

    }
    /**
     * finish() runs before the default back handling, which then sees the activity already
     * finishing.
     */
    public  void onBackPressed() {

        finish();
        super.onBackPressed();

    }
}
