/*
 * Shows a list of team members with their activity counts fetched from a server report, and lets
 * the user phone a member from a dialog. onCreate reads the user and assembly ids from shared
 * preferences, then getcount clears the static list, shows a blocking progress dialog and queues a
 * Volley POST. Its success callback fills mTeamList from the reportDetails array and attaches a
 * new ListViewAdapter, which reads rows straight from that static list. Tapping a row copies its
 * phone number and name into fields that dialogDisplay and askForCallingPermission then read.
 * getcountAcceptReject posts a status change and, on success, relaunches this activity so the
 * report is fetched again.
 */
package com.ralbevia.feedindia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.norratec.utils.CommonUtilities;

public  class TeamActivityList extends Activity {

	/**
	 * Rows of the last report, one map per member keyed by name, mobileno, totalactivities,
	 * votersmet, missingvoters, appliedvoters and teamsize; being static, it outlives any one
	 * activity instance and is read directly by the adapter.
	 */
	public static ArrayList<HashMap<String, String>> mTeamList = new ArrayList<HashMap<String, String>>();
	/**
	 * Receives a copy of mTeamList's rows each time a ListViewAdapter is constructed.
	 */
	public static ArrayList<HashMap<String, String>>mTeamListAll = new ArrayList<HashMap<String, String>>();
	int count;
	ListViewAdapter adapter;
	ListView listArticles;
	EditText editsearch;
	private ProgressDialog pDialog;
	/**
	 * telePhone and nameTeam are copied from the tapped row before dialogDisplay runs; teamUserID
	 * is sent as the Userid of the status update.
	 */
	String telePhone,nameTeam,teamUserID;
	String ImageURl;
	String CompName, CompEmail, CompPhoneNo, CompLocation, CompCategory,
			CompStatus, CompDetails,UserID,AssemblyID,UserPermission,StreetID,checkStatus,StatusID;
	Dialog dialog_att;
	/**
	 * Socket timeout of 300000 ms, five minutes, used by the retry policy of both requests.
	 */
	private static final int MY_SOCKET_TIMEOUT_MS = 300000;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// The status bar colour can only be set from Lollipop on, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#A52A2A"));
		}
		listArticles = (ListView) findViewById(R.id.listviewArticle);
		// Both ids fall back to "0" when nothing was saved under their keys.
		SharedPreferences seqIdPrefs = getSharedPreferences("seqId", MODE_PRIVATE);
		UserID = seqIdPrefs.getString("seq_Id", "0");
		SharedPreferences assemblyPrefs = getSharedPreferences("assemblyId", MODE_PRIVATE);
		AssemblyID = assemblyPrefs.getString("assembly_Id", "0");
		// Starts the asynchronous load; the list is filled later in the response callback, not
		// before onCreate returns.
		getcount();
		listArticles.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// position indexes mTeamList directly, which matches the list view because the
				// adapter serves rows in that same order.
				telePhone = mTeamList.get(position).get("mobileno");
				nameTeam = mTeamList.get(position).get("name");
				dialogDisplay();
			}
		});
		count = mTeamList.size();
	}
	/**
	 * Builds a new title-less dialog on every tap. The accept and reject buttons are hidden, so
	 * only the call button shows, though their listeners would set StatusID to "1" or "0" before
	 * posting the update.
	 */
	private void dialogDisplay() {
		dialog_att = new Dialog(TeamActivityList.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dailog_box_team);
		Button acceptButton = (Button)dialog_att.findViewById(R.id.btnisVoters);
		Button rejectButton = (Button)dialog_att.findViewById(R.id.btnisNotVoter);
		Button callButton = (Button)dialog_att.findViewById(R.id.btnCalling);
		acceptButton.setVisibility(View.GONE);
		rejectButton.setVisibility(View.GONE);
		acceptButton.setText("Accept : "+ nameTeam);
		rejectButton.setText("Reject : "+ nameTeam);
		callButton.setText("Call : "+telePhone);
		acceptButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
				StatusID="1";
				getcountAcceptReject();
			}
		});
		rejectButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
				StatusID="0";
				getcountAcceptReject();
			}
		});
		callButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the dialog first, then either places the call or asks for the permission.
				dialog_att.cancel();
				askForCallingPermission();
			}
		});
		dialog_att.show();
	}
	/**
	 * From Android M on, CALL_PHONE is a runtime permission: if it is already granted the call
	 * starts at once, otherwise it is requested with code 1, after an explanation dialog when the
	 * system says a rationale should be shown. Below M the permission is granted at install, so
	 * the call intent is fired directly.
	 */
	@SuppressLint("NewApi")
	public void askForCallingPermission(){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(TeamActivityList.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
			{
				if (ActivityCompat.shouldShowRequestPermissionRationale(TeamActivityList.this, Manifest.permission.CALL_PHONE)) {
					//This is called if user has denied the permission before In this case I am just asking the permission again
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Permission access needed");
					builder.setPositiveButton(android.R.string.ok, null);
					builder.setMessage("Please Allow Call access");
					// The permission request fires when the explanation dialog is dismissed,
					// whether through OK or any other way of closing it.
					builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@TargetApi(Build.VERSION_CODES.M)
						@Override
						public void onDismiss(DialogInterface dialog) {
							requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
						}
					});
					builder.show();
				}
				else {
					ActivityCompat.requestPermissions(this,
							new String[]{Manifest.permission.CALL_PHONE}, 1);
				}
			}
			else {
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				// The tel: URI carries the number copied from the tapped row.
				callIntent.setData(Uri.parse("tel:" + telePhone));
				startActivity(callIntent);
			}
		}else {
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:" + telePhone));
			startActivity(callIntent);
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults){
		switch (requestCode) {
			case 1:{// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				}}}}
	/**
	 * Empties the shared list before each fetch so the rows added by the response are not appended
	 * to an older set.
	 */
	public void getcount() {
		mTeamList.clear();
		// Only the stored user id varies in this query; AssemblyId is always sent as 0.
		String url = "http://203.0.113.10/FEEDINDIA/api/Admin/GetReportsByType?ReportID=3&AssemblyId=0&Userid="+UserID;
		final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,url,null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.v("Response======!", response + "");
						// Dismissed first so the spinner clears on every response, including
						// non-200 statuses and parse failures.
						pDialog.dismiss();
						String status = response.optString("status");
						// Success is decided by the status field in the JSON body, not the HTTP
						// code; any other value shows the server's message instead.
						if (status.equalsIgnoreCase("200")) {
								try {
									JSONObject mainObj = response.getJSONObject("objresult");
									JSONArray info = mainObj.getJSONArray("reportDetails");
									Log.d("id", info.toString());
									for (int i = 0; i < info.length(); i++) {
										JSONObject mObj = info.getJSONObject(i);
										HashMap<String, String> mMap = new HashMap<String, String>();
										// getString throws JSONException on a missing key, which
										// ends the loop and skips the adapter set-up below, so
										// rows added so far stay in the list without being shown.
										mMap.put("name", mObj.getString("name"));
										mMap.put("mobileno", mObj.getString("mobileno"));
										mMap.put("totalactivities", mObj.getString("totalactivities"));
										mMap.put("votersmet", mObj.getString("votersmet"));
										mMap.put("missingvoters", mObj.getString("missingvoters"));
										mMap.put("appliedvoters", mObj.getString("appliedvoters"));
										mMap.put("teamsize", mObj.getString("teamsize"));
										mTeamList.add(mMap);
										Log.d("name", mObj.getString("name"));
										Log.d("mobileno", mObj.getString("mobileno"));
										Log.d("totalactivities", mObj.getString("totalactivities"));
										Log.d("votersmet", mObj.getString("votersmet"));
										Log.d("missingvoters", mObj.getString("missingvoters"));
										Log.d("appliedvoters", mObj.getString("appliedvoters"));
										Log.d("teamsize", mObj.getString("teamsize"));
									}
									// The adapter is built only after all rows are in, so the list
									// view shows the complete set.
									adapter = new ListViewAdapter(TeamActivityList.this);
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
				// Reached on a network failure or when the timeout and retries run out: clear the
				// spinner and show the connection message.
				pDialog.dismiss();
				CommonUtilities.ShowToastMessage(TeamActivityList.this, getResources().getString(R.string.internet_connection));
			}
		});
		// DefaultRetryPolicy takes the initial timeout, the retry count and the backoff
		// multiplier; only the timeout differs from Volley's defaults.
		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjReq.setRetryPolicy(policy);
		// The progress dialog is created before the request is queued, so the callbacks always
		// find pDialog set; it is not cancelable, so it stays until a callback dismisses it.
		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Loading...");
		pDialog.setCancelable(false);
		pDialog.show();
		CommonUtilities.requestQueue(this).add(jsonObjReq);
	}
	/**
	 * Posts teamUserID and StatusID ("1" accept, "0" reject) as a status update. On a 200 status
	 * with a userDetails array it shows a toast and relaunches this activity with CLEAR_TOP and
	 * CLEAR_TASK, starting a fresh task whose onCreate loads the report again.
	 */
	public void getcountAcceptReject() {
		mTeamList.clear();
		String url = "http://203.0.113.10/FEEDINDIA/api/Admin/UpdateUserStatus?Userid="+teamUserID+"&Status="+StatusID;
		final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,url,null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.v("Response======!", response + "");
						pDialog.dismiss();
						String status = response.optString("status");
						if (status.equalsIgnoreCase("200")) {
							try {
								JSONObject mainObj = response.getJSONObject("objresult");
								// The array is only logged, but getJSONArray throws if it is
								// absent, in which case neither the toast nor the relaunch
								// happens.
								JSONArray info = mainObj.getJSONArray("userDetails");
								Log.d("seqId",info.toString());
								Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(getApplicationContext(), TeamActivityList.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(intent);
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
				CommonUtilities.ShowToastMessage(TeamActivityList.this, getResources().getString(R.string.internet_connection));
			}
		});
		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjReq.setRetryPolicy(policy);
		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Loading...");
		pDialog.setCancelable(false);
		pDialog.show();
		CommonUtilities.requestQueue(this).add(jsonObjReq);
	}
	@Override
	public void onBackPressed() {
		// finish() followed by the default back handling closes this screen.
		TeamActivityList.this.finish();
		super.onBackPressed();
	}
	/**
	 * Shows the current UserPermission text in an alert with no buttons.
	 */
	void UserPermission() {
		AlertDialog alertDialog = new AlertDialog.Builder(TeamActivityList.this).create();
		alertDialog.setMessage(UserPermission);
		alertDialog.show();
	}
	/**
	 * Reads from the static mTeamList on every call rather than keeping its own copy, so its row
	 * count and contents follow that list.
	 */
	public class ListViewAdapter extends BaseAdapter {
		public ImageLoader imageLoader;
		private final Context ctx;
		private final LayoutInflater inflater;
		public ListViewAdapter(Context con) {
			ctx = con;
			inflater = LayoutInflater.from(ctx);
			System.out.println("size of the arraylist" + mTeamList.size());
			imageLoader = new ImageLoader(con.getApplicationContext());
			mTeamListAll.addAll(mTeamList);
		}
		/**
		 * Holds a row's views in the row's tag so findViewById runs only when a row view is first
		 * inflated.
		 */
		public class ViewHolder {
			TextView comp_id;
			ImageView image;
			TextView mobile,date,missing_voter,voter_met,voter_id_app,total_house,team_size;
		}
		@Override
		public int getCount() {
			return mTeamList.size();
		}
		@Override
		public Object getItem(int position) {
			return mTeamList.get(position);
		}
		@Override
		public long getItemId(int position) {
			// A row's position doubles as its id.
			return position;
		}
		@Override
		public View getView(final int position, View convertView,ViewGroup parent) {
			final ViewHolder holder;
			// Recycled rows reuse their holder; only new rows are inflated and looked up.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.team_list_display, null);
				holder.comp_id = (TextView) convertView.findViewById(R.id.txt_Team);
				holder.mobile = (TextView) convertView.findViewById(R.id.txt_number);
				holder.date = (TextView) convertView.findViewById(R.id.txt_date);
				holder.team_size = (TextView) convertView.findViewById(R.id.txt_teamsize);
				holder.missing_voter = (TextView) convertView.findViewById(R.id.txt_missingvoters);
				holder.voter_met = (TextView) convertView.findViewById(R.id.txt_votermet);
				holder.voter_id_app = (TextView) convertView.findViewById(R.id.txt_voterapplied);
				holder.image = (ImageView) convertView.findViewById(R.id.image_check);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.comp_id.setText(mTeamList.get(position).get("name"));
			holder.mobile.setText(mTeamList.get(position).get("mobileno"));
			// The date view displays the totalactivities value.
			holder.date.setText(mTeamList.get(position).get("totalactivities"));
			holder.missing_voter.setText(mTeamList.get(position).get("missingvoters"));
			holder.voter_met.setText(mTeamList.get(position).get("votersmet"));
			holder.voter_id_app.setText(mTeamList.get(position).get("appliedvoters"));
			holder.team_size.setText(mTeamList.get(position).get("teamsize"));
			// The check image is hidden on every row of this list.
			holder.image.setVisibility(View.GONE);
			return convertView;
		}
	}
}
