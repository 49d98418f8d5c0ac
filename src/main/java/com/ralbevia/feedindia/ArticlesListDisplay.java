/*
 * Fetches the article list from the GetMasters endpoint (TypeId 3) and renders each article's
 * title, description and date in a ListView. onCreate wires the row click listener first. Then,
 * only when a network is up, it calls getArticlesList, which shows a blocking progress dialog and
 * queues a POST on the shared Volley queue. The response callback fills mArticlesList with one
 * string map per article and sets a new ListViewAdapter that reads that same list by position, so
 * the list and the adapter must stay in step. A non-Success message or a Volley error only
 * dismisses the dialog and shows a toast.
 */
package com.ralbevia.feedindia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

// The list of articles; tapping one opens ArticlesDetailsActivity with its "articleID".
public class ArticlesListDisplay extends Activity {

    /**
     * One map per article with keys articleID, title, description and addedOn; row n of the
     * ListView is entry n of this list, and the adapter reads it directly.
     */
    ArrayList<HashMap<String, String>> mArticlesList = new ArrayList<HashMap<String, String>>();
    ListView listArticles;
    ListViewAdapter adapter;
    private ProgressDialog pDialog;
    /**
     * Volley timeout in milliseconds: 300000 ms is five minutes for the first attempt.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles_list_display);
        // setStatusBarColor exists only from API 21, hence the version check and the NewApi
        // suppression; the bar-background flag is needed for the colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }
        getActionBar().setTitle("Articles");

        listArticles = (ListView) findViewById(R.id.listviewArticle);
        listArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(ArticlesListDisplay.this, ArticlesDetailsActivity.class);
                // The row position doubles as the list index, which holds because the adapter's
                // getItem and getView use the same index.
                i.putExtra("articleID", mArticlesList.get(position).get("articleID"));
                startActivity(i);
            }
        });

        // Without a network no request is sent, the list stays empty and only a toast is shown.
        if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {
            getArticlesList();
        } else {
            CommonUtilities.ShowToastMessage(ArticlesListDisplay.this, getResources().getString(R.string.internet_connection));
        }
    }

    //Get all the articles (FilterId 0)

    public void getArticlesList() {
        // The request is a POST with a null body, so every parameter travels in the query string.
        String url = "http://203.0.113.10/FEEDINDIA/api/Admin/GetMasters?FilterId=0&TypeId=3&UserID=0";
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", "" + response);
                        // Dismissed before parsing, so the dialog closes even if parsing later
                        // throws.
                        pDialog.dismiss();
                        // optString returns an empty string when "message" is absent, so a missing
                        // field takes the else branch (a toast with empty text) instead of
                        // throwing.
                        if (response.optString("message").equalsIgnoreCase("Success")) {
                            try {
                                // Cleared on each successful response, so a repeated load replaces
                                // the rows instead of appending to them.
                                mArticlesList.clear();
                                JSONArray info = response.getJSONObject("objresult").getJSONArray("articles");
                                // getString throws JSONException if any article lacks one of the
                                // four keys; the catch then stops the loop, the maps already added
                                // stay in the list, and no new adapter is set.
                                for (int i = 0; i < info.length(); i++) {
                                    JSONObject mObj = info.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<String, String>();
                                    mMap.put("articleID", mObj.getString("articleID"));
                                    mMap.put("title", mObj.getString("title"));
                                    mMap.put("description", mObj.getString("description"));
                                    mMap.put("addedOn", mObj.getString("addedOn"));
                                    mArticlesList.add(mMap);
                                }
                                // A fresh adapter is built and set on every successful load
                                // instead of notifying an existing one.
                                adapter = new ListViewAdapter(ArticlesListDisplay.this);
                                listArticles.setAdapter(adapter);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(ArticlesListDisplay.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Every Volley error, a timeout or server error status included, shows the same
                // no-internet message.
                CommonUtilities.ShowToastMessage(ArticlesListDisplay.this, getResources().getString(R.string.internet_connection));
            }
        });
        // The five-minute timeout combined with Volley's default retry count and backoff
        // multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        pDialog = new ProgressDialog(ArticlesListDisplay.this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        // Not cancelable, so the screen stays blocked until the response or error callback
        // dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();
        // The shared queue from CommonUtilities, created once from the application context and
        // reused here.
        RequestQueue requestQueue = CommonUtilities.requestQueue(ArticlesListDisplay.this);
        requestQueue.add(jsonObjReq);
    }

    @Override
    public void onBackPressed() {
        this.finish();
        super.onBackPressed();
    }

    /**
     * Serves rows straight from mArticlesList; getCount is the list's size at the moment it is
     * asked.
     */
    public class ListViewAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        public ListViewAdapter(Context con) {
            inflater = LayoutInflater.from(con);
        }

        @Override
        public int getCount() {
            return mArticlesList.size();
        }

        @Override
        public Object getItem(int position) {
            return mArticlesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they stay meaningful only while the list is unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder as its tag, so inflation and the
            // findViewById lookups happen only for new rows.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.articel_list_display, null);
                holder.title = (TextView) convertView.findViewById(R.id.titleName);
                holder.description = (TextView) convertView.findViewById(R.id.txtDescription);
                holder.date = (TextView) convertView.findViewById(R.id.txtCreatedOn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.title.setText(mArticlesList.get(position).get("title"));
            holder.description.setText(mArticlesList.get(position).get("description"));
            holder.date.setText(mArticlesList.get(position).get("addedOn"));
            return convertView;
        }

        public class ViewHolder {
            TextView title, description, date;
        }
    }
}
