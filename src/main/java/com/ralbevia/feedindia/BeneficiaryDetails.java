/*
 * Shows one beneficiary's details, which arrive as Intent extras, and hides or shows parts of the
 * screen based on the stored employee role. It also loads that beneficiary's activity history from
 * the server into a list. onCreate reads the role and user id from shared preferences, fills the
 * header views, wires the click handlers, and calls getcount only when a connection is available.
 * getcount clears the static mActivityList, posts a Volley request, and on success refills the
 * list and attaches a new ListViewAdapter. The adapter reads that same static list and appends a
 * copy of it to mActivityListAll for filter. The "U"/"D" role check is repeated in onCreate, the
 * phone click handler and getView.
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
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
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

public class BeneficiaryDetails extends Activity {

    SharedPreferences sp_role;
    String RoleEmp, UserID;
    String SeqNo, FullName, GuardianName, Email, PhoneNo, Status, AgeProof, AddressProof, Pincode, Address, Comments, Photograph, Relation;
    ListView listArticles;
    ListViewAdapter adapter;
    /**
     * Static, so it is shared by every instance of this activity and by the inner adapter.
     * getcount clears and refills it, and the adapter's count and rows are read directly from it.
     */
    public static ArrayList<HashMap<String, String>> mActivityList = new ArrayList<HashMap<String, String>>();
    /**
     * Source list for filter. Each adapter constructor appends the current contents of
     * mActivityList to it.
     */
    public static ArrayList<HashMap<String, String>> mActivityListAll = new ArrayList<HashMap<String, String>>();
    public ImageLoader imageLoader;

    private ProgressDialog pDialog;
    ImageView imageAge, imageAddress, imgAddActiviry;
    TextView edt_SeqNo, edt_FullName, edt_GuardianName, edt_Status, edt_EmailAddress, edt_PhoneNumber, edt_Breifly, edt_Pincode, edt_Address, edt_Comment, edt_ViewAge, edt_ViewAddress, edt_Relation;


    /**
     * Per-attempt socket timeout for the Volley request: 300000 ms is five minutes.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verified_status_list_details);

        ActionBar actionbar = getActionBar();
        actionbar.setTitle("Beneficiary Details");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }

        sp_role = getSharedPreferences("RoleEmployee", MODE_PRIVATE);
        // When no role is stored this is "0", which takes the unrestricted branch below, because
        // only "U" and "D" are treated as restricted.
        RoleEmp = sp_role.getString("Role_Emp", "0");

        // Defaults to "0" when absent and is sent as the UserID query parameter in getcount.
        UserID = getSharedPreferences("seqId", MODE_PRIVATE).getString("seq_Id", "0");

        edt_SeqNo = (TextView) findViewById(R.id.txtSeqNo);
        edt_FullName = (TextView) findViewById(R.id.txtName);
        edt_EmailAddress = (TextView) findViewById(R.id.txtOccupation);
        edt_PhoneNumber = (TextView) findViewById(R.id.txtMobile);
        edt_GuardianName = (TextView) findViewById(R.id.txtMemberCount);
        edt_Status = (TextView) findViewById(R.id.txtStatus);
        edt_Comment = (TextView) findViewById(R.id.txtDate);
        edt_Pincode = (TextView) findViewById(R.id.txtPincode);
        edt_Address = (TextView) findViewById(R.id.txtAddress);
        edt_ViewAge = (TextView) findViewById(R.id.txtViewAgeProof);
        edt_ViewAddress = (TextView) findViewById(R.id.txtViewAddressProof);
        imgAddActiviry = (ImageView) findViewById(R.id.img_inc_add);

        listArticles = (ListView) findViewById(R.id.listviewArticle);

        // The launching screen must supply these extras. Address, Pincode, PhoneNo, AgeProof and
        // AddressProof are dereferenced below with equalsIgnoreCase or length().
        Intent i = getIntent();

        SeqNo = i.getStringExtra("seqno");
        FullName = i.getStringExtra("fullname");
        GuardianName = i.getStringExtra("guardian");
        Email = i.getStringExtra("emailaddress");
        PhoneNo = i.getStringExtra("mobileno");
        Status = i.getStringExtra("status");
        AgeProof = i.getStringExtra("aadharfrontsidepath");
        AddressProof = i.getStringExtra("aadharbacksidepath");
        Pincode = i.getStringExtra("pinCode");
        Address = i.getStringExtra("address");
        Comments = i.getStringExtra("comments");

        Pincode = i.getStringExtra("pinCode");
        Address = i.getStringExtra("address");

        // Missing values arrive as the literal text "null", so those fields are hidden instead of
        // showing that word.
        if (Address.equalsIgnoreCase("null")) {
            edt_Address.setVisibility(View.GONE);
        } else {
            edt_Address.setVisibility(View.VISIBLE);
        }

        if (Pincode.equalsIgnoreCase("null")) {
            edt_Pincode.setVisibility(View.GONE);
        } else {
            edt_Pincode.setVisibility(View.VISIBLE);
        }

        edt_SeqNo.setText(SeqNo);
        edt_FullName.setText(FullName);
        edt_GuardianName.setText(GuardianName);
        edt_Status.setText(Status);
        edt_EmailAddress.setText(Email);
        edt_PhoneNumber.setText(PhoneNo);
        edt_Comment.setText(Comments);
        edt_Pincode.setText(Pincode);
        edt_Address.setText(Address);

        if (RoleEmp.equalsIgnoreCase("U") || RoleEmp.equalsIgnoreCase("D")) {

            // Restricted roles only see a masked phone number and no proofs
            if (PhoneNo.length() < 5) {
                // Short numbers keep everything after the third character, so "1234" becomes
                // "xxxxxxx4".
                String mobileTail = PhoneNo.substring(Math.min(3, PhoneNo.length()), PhoneNo.length());
                String maskedMobile = "xxxxxxx" + mobileTail;
                Log.v("", "" + maskedMobile);
                edt_PhoneNumber.setText(maskedMobile);
            } else {
                // Longer numbers drop the first five characters, so a ten-digit "9876543210" is
                // shown as "xxxxx43210".
                String mobileTail = PhoneNo.substring(5, PhoneNo.length());
                Log.v("", "" + mobileTail);
                String maskedMobile = "xxxxx" + mobileTail;
                Log.v("", "" + maskedMobile);
                edt_PhoneNumber.setText(maskedMobile);
            }
            imgAddActiviry.setVisibility(View.GONE);
            edt_ViewAge.setVisibility(View.GONE);
            edt_ViewAddress.setVisibility(View.GONE);
            edt_Pincode.setVisibility(View.GONE);
            edt_Address.setVisibility(View.GONE);
        } else {
            edt_PhoneNumber.setText(PhoneNo);
            imgAddActiviry.setVisibility(View.VISIBLE);
            edt_Pincode.setVisibility(View.VISIBLE);
            edt_Address.setVisibility(View.VISIBLE);
            if (AgeProof.equalsIgnoreCase("null")) {
                edt_ViewAge.setVisibility(View.GONE);
            } else {
                edt_ViewAge.setVisibility(View.VISIBLE);
            }
            if (AddressProof.equalsIgnoreCase("null")) {
                edt_ViewAddress.setVisibility(View.GONE);
            } else {
                edt_ViewAddress.setVisibility(View.VISIBLE);
            }
        }

        // The underline marks the number as tappable. The tap handler decides by role whether it
        // dials.
        edt_PhoneNumber.setPaintFlags(edt_PhoneNumber.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        edt_PhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Restricted roles get no action here, so the masked text is never passed to a
                // dialer.
                if (RoleEmp.equalsIgnoreCase("U") || RoleEmp.equalsIgnoreCase("D")) {

                } else {
                    // Dials whatever the view currently shows. For unrestricted roles that is the
                    // unmasked number set above.
                    String telePhone = edt_PhoneNumber.getText().toString();
                    Intent dialIntent = new Intent(CommonUtilities.callAction(BeneficiaryDetails.this));
                    dialIntent.setData(Uri.parse("tel:" + telePhone));
                    startActivity(dialIntent);
                }
            }
        });


        imgAddActiviry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the status update screen for this beneficiary, passing only its sequence
                // number. CLEAR_TOP reuses an existing instance of that screen by closing any
                // activities above it.
                Intent i = new Intent(getApplicationContext(), UpdateStatusActivity.class);
                i.putExtra("seqno", SeqNo);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        edt_ViewAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both proof links open ImageShowUrls with the stored proof path as "thumbPath".
                Intent i = new Intent(getApplicationContext(), ImageShowUrls.class);
                i.putExtra("thumbPath", AgeProof);
                i.putExtra("image", "Image");
                startActivity(i);
            }
        });


        edt_ViewAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getApplicationContext(), ImageShowUrls.class);
                i.putExtra("thumbPath", AddressProof);
                i.putExtra("image", "Image");
                startActivity(i);

            }
        });


        // Without a connection no request is made, so the history list stays empty.
        boolean isInternetPresent = CommonUtilities.isConnectionAvailable(getApplicationContext());
        if (isInternetPresent) {
            getcount();
        } else {
            CommonUtilities.ShowToastMessage(BeneficiaryDetails.this, getResources().getString(R.string.internet_connection));
        }

    }

    /**
     * Fetches this beneficiary's activity history and replaces the list contents. The progress
     * dialog is dismissed by both the success and the error listener.
     */
    public void getcount() {

        // Cleared before the request so rows from an earlier load or another beneficiary are not
        // shown alongside the new ones.
        mActivityList.clear();

            // All parameters travel in the query string. The POST below sends no body.
            String url = "http://203.0.113.10/FEEDINDIA/api/Admin/GetMasters?FilterId=" + SeqNo + "&TypeId=36&UserID="+UserID;

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {

                    Log.v("Response======!", "" + response);
                    pDialog.dismiss();

                    // The status is read as text, so both a numeric 200 and the string "200"
                    // match. Any other status shows the server's message as a toast.
                    if ((response.optString("status")).equalsIgnoreCase("200")) {

                        try {
                            JSONObject objMember = response.getJSONObject("objresult");

                            JSONArray info = objMember.getJSONArray("activities");

                            Log.d("id", info.toString());
                            for (int x = 0; x < info.length(); x++) {

                                JSONObject mObj = info.getJSONObject(x);
                                HashMap<String, String> mMap = new HashMap<String, String>();
                                mMap.put("id", mObj.getString("id"));
                                mMap.put("voterid", mObj.getString("voterid"));
                                mMap.put("statusid", mObj.getString("statusid"));
                                mMap.put("comments", mObj.getString("comments"));
                                mMap.put("userid", mObj.getString("userid"));
                                mMap.put("submitteddate", mObj.getString("submitteddate"));
                                mMap.put("attachedProof", mObj.getString("attachedProof"));
                                mMap.put("donorId", mObj.getString("donorId"));
                                mMap.put("userName", mObj.getString("userName"));
                                mMap.put("statusnm", mObj.getString("statusnm"));
                                mMap.put("donor", mObj.getString("donor"));

                                // A "null" user name is replaced with "----" so the row shows a
                                // placeholder.
                                if (mObj.getString("userName").equalsIgnoreCase("null")) {
                                    mMap.put("userName", "----");
                                }

                                // Splitting on 'T' keeps only the date part of a timestamp such as
                                // "yyyy-MM-ddThh:mm:ss". If formatDate cannot parse it, the stored
                                // date becomes an empty string.
                                String xCreateDateArray[] = mObj.getString("submitteddate").split("T");

                                String strCreateDate = "";
                                try {
                                    strCreateDate = formatDate(xCreateDateArray[0]);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                mMap.put("submitteddate", strCreateDate);

                                mActivityList.add(mMap);

                            }

                            // A new adapter is created after all rows have been added. If any key
                            // is missing, getString throws JSONException, the loop stops and this
                            // step is skipped.
                            adapter = new ListViewAdapter(BeneficiaryDetails.this);
                            listArticles.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), response.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    pDialog.dismiss();
                    CommonUtilities.ShowToastMessage(BeneficiaryDetails.this, getResources().getString(R.string.internet_connection));
                }
            });

            // Keeps Volley's default retry count and backoff, but gives each attempt the long
            // timeout above.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                    MY_SOCKET_TIMEOUT_MS,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // The dialog is created and shown before the request is queued, so both listeners
            // always find pDialog set when they dismiss it. Because it is not cancelable, the user
            // waits for a response or an error.
            pDialog = new ProgressDialog(BeneficiaryDetails.this);
            pDialog.setMessage(getResources().getString(R.string.loading));
            pDialog.setCancelable(false);
            pDialog.show();


            RequestQueue queue = CommonUtilities.requestQueue(BeneficiaryDetails.this);
            queue.add(jsonObjReq);
    }

    /**
     * Converts "yyyy-MM-dd" to "dd-MMM-yyyy", where the month becomes a short name in the default
     * locale. Throws ParseException when the text does not start with a date in the input pattern.
     */
    public static String formatDate(String date) throws ParseException {

        SimpleDateFormat initFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date initDate = initFormat.parse(date);
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
        return formatter.format(initDate);
    }


    /**
     * Binds each entry of the static mActivityList to a row of updated_status_list_display.
     */
    public class ListViewAdapter extends BaseAdapter {

        private final LayoutInflater inflater;
        private final Context ctx;
        public ImageLoader imageLoader;

        /**
         * Keeps the inflater and an ImageLoader for the application context. It also snapshots the
         * freshly loaded list so filter can restore it.
         */
        public ListViewAdapter(Context con) {
            ctx = con;
            inflater = LayoutInflater.from(ctx);
            System.out.println("size of the arraylist" + mActivityList.size());
            imageLoader = new ImageLoader(con.getApplicationContext());

            mActivityListAll.addAll(mActivityList); // copying the original list into the temp
        }

        public int getCount() {
            return mActivityList.size();
        }

        public Object getItem(int position) {
            return mActivityList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder;

            // A row layout is inflated only when no recycled view is offered. Its looked-up views
            // are kept in a ViewHolder stored as the tag, so reused rows skip findViewById.
            if (convertView == null) {

                holder = new ViewHolder();

                convertView = inflater.inflate(R.layout.updated_status_list_display, null);
                holder.comp_id = (TextView) convertView.findViewById(R.id.txt_comp_id);
                holder.street_name = (TextView) convertView.findViewById(R.id.txt_StreetName);
                holder.total_house = (TextView) convertView.findViewById(R.id.txt_TotalHouse);

                holder.txt_Submitted = (TextView) convertView.findViewById(R.id.txt_Submitted);
                holder.txt_Appointed = (TextView) convertView.findViewById(R.id.txt_Appointed);
                holder.txt_Accepted = (TextView) convertView.findViewById(R.id.txt_Accepted);
                holder.txt_Comment = (TextView) convertView.findViewById(R.id.txt_Comment);
                holder.image = (TextView) convertView.findViewById(R.id.txtViewAgeProof);

                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            holder.street_name.setText(mActivityList.get(position).get("userName"));
            holder.total_house.setText(mActivityList.get(position).get("statusnm"));
            holder.txt_Appointed.setText(mActivityList.get(position).get("comments"));
            holder.txt_Submitted.setText(mActivityList.get(position).get("submitteddate"));

            // Visibility is set in every branch because recycled rows keep whatever visibility
            // they had before. Restricted roles see the proof link only for statusid "11"; other
            // roles see it whenever attachedProof is not "null".
            if (RoleEmp.equalsIgnoreCase("U") || RoleEmp.equalsIgnoreCase("D")) {
                if(mActivityList.get(position).get("statusid").equals("11")){
                    holder.image.setVisibility(View.VISIBLE);
                }else{
                    holder.image.setVisibility(View.GONE);
                }

            } else {
                if ((mActivityList.get(position).get("attachedProof")).equals("null")) {
                    holder.image.setVisibility(View.GONE);
                } else {
                    holder.image.setVisibility(View.VISIBLE);
                }
            }

            // Captured per row so each row's listener opens its own proof path, even though the
            // view may later be reused.
            final  String ImageUrl = mActivityList.get(position).get("attachedProof");

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent i = new Intent(getApplicationContext(), ImageShowUrls.class);
                    i.putExtra("thumbPath", ImageUrl);
                    i.putExtra("image", "Image");
                    startActivity(i);
                }
            });

            return convertView;
        }

        /**
         * Rebuilds mActivityList in place from mActivityListAll. An empty query restores every
         * entry; otherwise the query is matched case-insensitively, using the default locale, as a
         * substring of four fields. notifyDataSetChanged then redraws the list.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            mActivityList.clear();
            if (charText.length() == 0) {
                mActivityList.addAll(mActivityListAll);
            } else {
                for (HashMap<String, String> wp : mActivityListAll) {
                    if (wp.get("fullname").toLowerCase(Locale.getDefault()).contains(charText) || wp.get("guardian").toLowerCase(Locale.getDefault()).contains(charText)
                            || wp.get("seqno").toLowerCase(Locale.getDefault()).contains(charText) || wp.get("statusNm").toLowerCase(Locale.getDefault()).contains(charText)) {
                        mActivityList.add(wp);
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Caches the row's views so a recycled row can be rebound without repeated lookups. Only
         * some of these fields are assigned in getView.
         */
        public class ViewHolder {
            TextView txt_Reason, comp_id;
            TextView txt_Tracking;
            TextView txt_Verified, txt_Submitted, txt_Appointed, txt_Accepted, txt_Comment, txt_Epic, street_name, address, total_house;
            LinearLayout llreason, llepic, llcomment;
            TextView image;
        }

    }

}
