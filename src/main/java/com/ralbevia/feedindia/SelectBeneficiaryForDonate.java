/*
 * Shows the beneficiaries a signed-in donor may give a ration kit to, filtered by the state, PC
 * and assembly ids passed in the launching intent. onCreate reads those extras and the stored user
 * id, then sends two Volley POST requests: one fills the remaining-kits counter, the other fills
 * the static lists that back ListViewAdapter. Tapping a row copies its fields into activity fields
 * and opens a confirmation dialog. Confirming posts the donor-to-beneficiary mapping and, on
 * success, starts this activity again with the same filters. Typing in the search box narrows
 * mBeneficiaryList against the full copy kept in mBeneficiaryListAll.
 */
package com.ralbevia.feedindia;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.norratec.utils.AppConstants;
import com.norratec.utils.CommonUtilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the selected-row fields, the request callbacks and the list adapter, all of which run on
 * the activity's views.
 */
public class SelectBeneficiaryForDonate extends Activity {

	ListView listArticles;

	String ColumnNameSecond, KeywordSecond;
	/**
	 * StateId comes from the intent extra and is both put into the list query and forwarded when
	 * the screen is restarted after a donation.
	 */
	String Keyword, StateId, StatusId, strLanguage;
	/**
	 * UserID is read from shared preferences in onCreate; PcId and AsseamblyId, like StateId, come
	 * from intent extras and go into the list query string.
	 */
	String UserID,StateID,PcId,AsseamblyId, checkSearchList;

	/**
	 * Static, so both lists outlive any one activity instance; mBeneficiaryList is what the
	 * adapter shows, and mBeneficiaryListAll is the unfiltered copy that filter rebuilds it from.
	 */
	public static ArrayList<HashMap<String, String>> mBeneficiaryList = new ArrayList<HashMap<String, String>>();
	public static ArrayList<HashMap<String, String>> mBeneficiaryListAll = new ArrayList<HashMap<String, String>>();

	/**
	 * Created and shown in getcount just before that request is queued, and dismissed in the
	 * request callbacks.
	 */
	private ProgressDialog pDialog;
	ListViewAdapter adapter;
	SharedPreferences prefs;
	private Locale myLocale;
	String language;
	EditText editsearch;
	/**
	 * Filled from the tapped row by the item click listener and read afterwards by dialogDisplay
	 * and updateDonorMapping, so they always describe the most recently tapped beneficiary.
	 */
	String CompSeqNo,CompName,CompDetails,CompRelation,CompEmail,CompPhoneNo,CompStatus;
	String Photograph,AgeProof,AddressProof,CompLocation,ColumnName;
	String Comment,Assembly,Condition,CompPincode,CompAddress;
	String KitsCount,ImageURl,RejectForReason;
	/**
	 * The confirmation dialog built by dialogDisplay; its button handlers close it through this
	 * field.
	 */
	Dialog dialog_att_mgs;
	/**
	 * Receives the remaining-kits value written by remainingKitCount's response handler.
	 */
	TextView txtKitsCount;

	//retry policy=======
	private static final int MY_SOCKET_TIMEOUT_MS =300000;


	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_donor_beneficiary_list);

		//get reference to the action bar
		ActionBar ab = getActionBar();
		// This title is replaced a few lines below, because the language branch always runs.
		ab.setTitle(getResources().getString(R.string.status));

		// setStatusBarColor exists only from API 21, so older devices keep their default status
		// bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#A52A2A"));
		}

		// getStringExtra returns null for a missing extra, and string concatenation in getcount
		// then writes the text "null" into the query.
		checkSearchList = getIntent().getStringExtra("search_rationkit");
		StateId = getIntent().getStringExtra("stateId");
		PcId = getIntent().getStringExtra("pcId");
		AsseamblyId= getIntent().getStringExtra("assemblyId");

		txtKitsCount =(TextView)findViewById(R.id.txtRemainingKits);
		listArticles = (ListView) findViewById(R.id.listviewArticle);
		editsearch = (EditText) findViewById(R.id.search);

		// Fixed to "en", so only the first branch below runs; the other branches only matter if
		// this value is changed.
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

		// Also sets the default Locale, which the search filter and formatDate use for
		// lower-casing and month names.
		setLocale(language);

		// The lists are static, so without clearing them a new instance would show and search rows
		// left by the previous one.
		mBeneficiaryList.clear();
		mBeneficiaryListAll.clear();

		// Falls back to "0" when no id has been stored under seq_Id.
		UserID = getSharedPreferences("seqId", Context.MODE_PRIVATE).getString("seq_Id", "0");


		// Each request checks connectivity on its own, so without a connection both the kit-count
		// and list messages are shown.
		if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {
			remainingKitCount();
		}
		else {
			CommonUtilities.ShowToastMessage(this, getResources().getString(R.string.internet_connection));

		}



		if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {
			getcount();
		}
		else {
			CommonUtilities.ShowToastMessage(this, getResources().getString(R.string.internet_connection));

		}

		// position indexes mBeneficiaryList, which after filtering holds only the matching rows,
		// so it lines up with the row the user sees.
		listArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CompSeqNo=mBeneficiaryList.get(position).get("seqno");
				CompName=mBeneficiaryList.get(position).get("fullname");
				CompDetails=mBeneficiaryList.get(position).get("guardian");
				// CompRelation and CompStatus both take the statusNm value.
				CompRelation=mBeneficiaryList.get(position).get("statusNm");
				CompStatus=mBeneficiaryList.get(position).get("statusNm");
				CompEmail=mBeneficiaryList.get(position).get("emailaddress");
				CompPhoneNo=mBeneficiaryList.get(position).get("mobileno");
				AgeProof=mBeneficiaryList.get(position).get("aadharfrontsidepath");
				AddressProof=mBeneficiaryList.get(position).get("aadharbacksidepath");
				CompAddress = mBeneficiaryList.get(position).get("address");
				CompPincode=mBeneficiaryList.get(position).get("pinCode");
				// createddate has already been reformatted to dd-MMM-yyyy by getcount, or is empty
				// if parsing failed.
				Comment=mBeneficiaryList.get(position).get("createddate");

				dialogDisplay();
			}
		});

	}

	/**
	 * Builds a fresh confirmation dialog on each tap, using CompSeqNo and CompName, so it must run
	 * after the click listener has set them.
	 */
	private void dialogDisplay() {

		dialog_att_mgs = new Dialog(SelectBeneficiaryForDonate.this);
		dialog_att_mgs.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att_mgs.setContentView(R.layout.custom_dailog_donor_kits);
		// With cancel disabled, the back key and outside taps do nothing; only the two buttons
		// close the dialog.
		dialog_att_mgs.setCancelable(false);

		Button ok = (Button) dialog_att_mgs.findViewById(R.id.btnisOk);
		Button cancel = (Button) dialog_att_mgs.findViewById(R.id.btnisCancel);
		TextView massege = (TextView)dialog_att_mgs.findViewById(R.id.txtMassege);
		TextView massegeID = (TextView)dialog_att_mgs.findViewById(R.id.txtMassegeID);

		massegeID.setText("#" + CompSeqNo);
		massege.setText("Do you want to Donate RationKit to " + CompName);

		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The mapping request is only queued when a connection is present; otherwise a
				// toast explains why nothing happened.
				if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {
					updateDonorMapping();
				}
				else {
					CommonUtilities.ShowToastMessage(SelectBeneficiaryForDonate.this, getResources().getString(R.string.internet_connection));

				}
				// Closes the dialog immediately; the server result arrives later through
				// updateDonorMapping's callbacks.
				dialog_att_mgs.cancel();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				dialog_att_mgs.cancel();

			}
		});

		dialog_att_mgs.show();
	}

	/**
	 * Sets the JVM default locale and pushes a configuration with that locale into the base
	 * context's resources, so later resource lookups use it; any exception is printed and ignored.
	 */
	public void setLocale(String lang) {
		try{
			myLocale = new Locale(lang);
			Locale.setDefault(myLocale);
			Configuration config = new Configuration();
			config.locale = myLocale;
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Posts DonorId with an empty VoterList; when the reply's status is 200, the handler writes
	 * remainingkits from objresult.user into txtKitsCount, otherwise it toasts the server's
	 * message.
	 */
	private void remainingKitCount() {

		String url = "http://203.0.113.10/FEEDINDIA/api/Admin/" + AppConstants.DONORREMININGKITS;

		// Post params to be sent to the server
		JSONObject postDataParams = new JSONObject();
		try {
			postDataParams.put("DonorId", UserID);
			postDataParams.put("VoterList", "");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		JsonObjectRequest jsonObjectRequest =  new JsonObjectRequest(Request.Method.POST, url, postDataParams, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				Log.v("response",""+response);
				String strStatus = response.optString("status");
				// optString turns a numeric 200 into the string "200", so the status matches
				// whether the server sends a number or a string.
				if (strStatus.equalsIgnoreCase("200")){
					try{
						JSONObject data = response.getJSONObject("objresult");
						JSONArray info = data.getJSONArray("user");

						// Each element overwrites KitsCount and the label, so with two entries the
						// second one's remainingkits is what stays shown.
						for (int j = 0; j < info.length(); j++) {
							JSONObject mObj1 = info.getJSONObject(j);

							KitsCount = mObj1.optString("remainingkits");

							txtKitsCount.setText(KitsCount);


						}
					}catch (JSONException e) {
						e.printStackTrace();
					}
				}else {
					Toast.makeText(SelectBeneficiaryForDonate.this,response.optString("message"), Toast.LENGTH_SHORT).show();
					return;
				}
			}
		},new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				pDialog.dismiss();
				Toast.makeText(SelectBeneficiaryForDonate.this, "Authentication Failed !!!"+error.toString(), Toast.LENGTH_LONG).show();
				Log.d("login", "Authentication Failed ====>"+error.toString());
			}
		}) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("Content-Type", "application/json; charset=utf-8");
				return params;
			}

		};

		// Each attempt may wait up to 300000 ms (five minutes) before timing out, with Volley's
		// default retry count and backoff multiplier.
		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjectRequest.setRetryPolicy(policy);
		CommonUtilities.requestQueue(SelectBeneficiaryForDonate.this).add(jsonObjectRequest);
	}

	/**
	 * Sends DonorId with VoterList set to the seqno of the row confirmed in the dialog.
	 */
	private void updateDonorMapping() {

		String url = "http://203.0.113.10/FEEDINDIA/api/Admin/" + AppConstants.DONORMAPPING;

		// Post params to be sent to the server
		JSONObject postDataParams = new JSONObject();
		try {
			postDataParams.put("DonorId", UserID);
			postDataParams.put("VoterList", CompSeqNo);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		JsonObjectRequest jsonObjectRequest =  new JsonObjectRequest(Request.Method.POST, url, postDataParams, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				pDialog.dismiss();
				Log.v("response",""+response);
				String strStatus = response.optString("status");
				if (strStatus.equalsIgnoreCase("200")){
					try{
						// The value is not used; the call only requires objresult to be present,
						// and if it is missing the JSONException skips both the restart and the
						// thank-you toast.
						response.getJSONObject("objresult");


						// Restarts this screen with the same state, PC and assembly extras so the
						// kit count and list are fetched again; search_rationkit is not passed on.
						Intent i= new Intent(getApplicationContext(),SelectBeneficiaryForDonate.class);
						i.putExtra("stateId", StateId);
						i.putExtra("pcId", PcId);
						i.putExtra("assemblyId", AsseamblyId);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i);
						Toast.makeText(SelectBeneficiaryForDonate.this, "Thank you, Your application is submitted.", Toast.LENGTH_SHORT).show();


					}catch (JSONException e) {
						e.printStackTrace();
					}
				}else {
					Toast.makeText(SelectBeneficiaryForDonate.this,response.optString("message"), Toast.LENGTH_SHORT).show();
					return;
				}
			}
		},new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				pDialog.dismiss();
				Toast.makeText(SelectBeneficiaryForDonate.this, "Authentication Failed !!!"+error.toString(), Toast.LENGTH_LONG).show();
				Log.d("login", "Authentication Failed ====>"+error.toString());
			}
		}) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("Content-Type", "application/json; charset=utf-8");
				return params;
			}

		};

		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjectRequest.setRetryPolicy(policy);
		CommonUtilities.requestQueue(SelectBeneficiaryForDonate.this).add(jsonObjectRequest);
	}


	/**
	 * Clears the visible rows, then asks the server for this donor's beneficiaries and turns each
	 * row of objresult.table into a string map before attaching the adapter and search listener.
	 */
	public void getcount() {
		mBeneficiaryList.clear();

		// Parameters go in the query string, e.g. UserID "12" and StateId "3" give
		// "...?Userid=12&StateId=3&PCID=...&AssemblyId=...".
		String url = "http://203.0.113.10/FEEDINDIA/api/Admin/GetDonorListByFilter?Userid="+UserID+"&StateId="+StateId+"&PCID="+PcId+"&AssemblyId="+AsseamblyId;

		// The body is null; all input travels in the URL.
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url,
				null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				Log.v("Response======!", "" + response);
				pDialog.dismiss();
				String strStatus = response.optString("status");
				if (strStatus.equalsIgnoreCase("200")){
					try{
						JSONObject data = response.getJSONObject("objresult");
						JSONArray info = data.getJSONArray("table");
						Log.d("seqno",info.toString());

						// Each row becomes a map of display strings; getString throws on any
						// missing key, which ends the loop and skips the adapter setup in the
						// catch.
						for (int j = 0; j < info.length(); j++) {

							JSONObject mObj1 = info.getJSONObject(j);
							HashMap<String, String > mMap = new HashMap<String, String>();
							mMap.put("seqno", mObj1.getString("seqno"));
							mMap.put("fullname", mObj1.getString("fullname"));
							mMap.put("guardian", mObj1.getString("guardian"));
							// The server key is statusnm but the map key is statusNm, which the
							// click listener, adapter and filter all read.
							mMap.put("statusNm", mObj1.getString("statusnm"));
							mMap.put("emailaddress", mObj1.getString("emailaddress"));
							mMap.put("mobileno", mObj1.getString("mobileno"));
							mMap.put("address", mObj1.getString("address"));
							mMap.put("pinCode", mObj1.getString("pinCode"));
							mMap.put("aadharfrontsidepath", mObj1.getString("aadharfrontsidepath"));
							mMap.put("aadharbacksidepath", mObj1.getString("aadharbacksidepath"));
							mMap.put("profilepic", mObj1.getString("profilepic"));
							mMap.put("verifiedDate", mObj1.getString("verifiedDate"));

							// A JSON null comes back from getString as the text "null", so it is
							// shown as "----" instead.
							if (mObj1.getString("trackingid").equalsIgnoreCase("null")){

								mMap.put("trackingid", "----");

							}else {
								mMap.put("trackingid", mObj1.getString("trackingid"));

							}

							if (mObj1.getString("verifiedDate").equalsIgnoreCase("null")){
								mMap.put("verifiedDate", "----");

							}else {
								mMap.put("verifiedDate", mObj1.getString("verifiedDate"));

							}


							// Keeps only the part before "T", e.g. a value shaped
							// yyyy-MM-ddThh:mm:ss yields yyyy-MM-dd for formatDate.
							String[] xBloDateArray   = mObj1.getString("bloDate").split("T");
							String[] xVerDateArray  = mObj1.getString("verifiedDate").split("T");
							String[] xCreateDateArray  = mObj1.getString("createddate").split("T");
							String[] xFinalDateArray = mObj1.getString("finalDate").split("T");


							// A date that fails to parse stays empty; a null verifiedDate arrives
							// as "null", fails to parse, and so ends up stored as an empty string
							// at the verifiedDate put below.
							String strBloDate = "", strVerDate = "", strCreateDate = "", strFinDate = "";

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
							Log.d("seqno",mObj1.getString("seqno"));
							Log.d("fullname",mObj1.getString("fullname"));
							Log.d("guardian",mObj1.getString("guardian"));
							Log.d("status",mObj1.getString("status"));
							Log.d("aadharfrontsidepath",mObj1.getString("aadharfrontsidepath"));
							Log.d("aadharbacksidepath",mObj1.getString("aadharbacksidepath"));
							Log.d("profilepic",mObj1.getString("profilepic"));


						}

						// Built only after every row is added, because the constructor copies
						// mBeneficiaryList into mBeneficiaryListAll as the search base.
						adapter = new ListViewAdapter(SelectBeneficiaryForDonate.this);

						listArticles.setAdapter(adapter);
						// Re-filters on every edit, using the adapter just created.
						editsearch.addTextChangedListener(new TextWatcher() {

							@Override
							public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

							}

							@Override
							public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
							}

							@Override
							public void afterTextChanged(Editable arg0) {
								final String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
								adapter.filter(text);

							}
						});


					}catch (JSONException e) {
						e.printStackTrace();
					}
				}else {
					// A non-200 status shows the server's message and leaves the list empty.
					Toast.makeText(getApplicationContext(),response.optString("message"), Toast.LENGTH_SHORT).show();
					return;
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				pDialog.dismiss();
				// Any Volley error, including a timeout or server error, is reported with the
				// connection message.
				CommonUtilities.ShowToastMessage(SelectBeneficiaryForDonate.this, getResources().getString(R.string.internet_connection));

			}
		});


		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjReq.setRetryPolicy(policy);

		// Made non-cancelable and shown before the request is queued, so the user cannot touch the
		// list until a callback dismisses it.
		pDialog = new ProgressDialog(SelectBeneficiaryForDonate.this);

		pDialog.setCancelable(false);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();

		CommonUtilities.requestQueue(SelectBeneficiaryForDonate.this).add(jsonObjReq);
	}

	/**
	 * Draws rows from the static mBeneficiaryList and rebuilds that list on search.
	 */
	public class ListViewAdapter extends BaseAdapter {

		// Declare Variables

		private final LayoutInflater inflater;
		public ImageLoader imageLoader;
		private final Context ctx;

		public ListViewAdapter(Context con) {

			ctx = con;
			inflater = LayoutInflater.from(ctx);
			System.out.println("size of the arraylist" + mBeneficiaryList.size());
			imageLoader = new ImageLoader(con.getApplicationContext());
			// Appends rather than replaces, so it depends on onCreate having cleared
			// mBeneficiaryListAll first.
			mBeneficiaryListAll.addAll(mBeneficiaryList);

		}

		/**
		 * Caches a row's views in the row's tag so recycled rows skip findViewById.
		 */
		public class ViewHolder {
			TextView comp_id, street_name, total_house, txt_Submitted, txt_Appointed, txt_Accepted,txt_Verified,txt_Tracking,txt_Comment,txt_Reason,txt_Epic;
			TextView address;
			LinearLayout llepic,llcomment,llreason;

		}

		@Override
		public int getCount() {
			return mBeneficiaryList.size();
		}

		@Override
		public Object getItem(int position) {
			return mBeneficiaryList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Position doubles as id, so ids change whenever a filter reorders or drops rows.
			return position;
		}


		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;

			// Inflates only when no recycled row is offered; otherwise the cached holder is reused
			// and only the texts are reset below.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = inflater.inflate(R.layout.status_for_house_holdname_display, null);
				holder.comp_id	= (TextView) convertView.findViewById(R.id.txt_comp_id);
				holder.street_name	= (TextView) convertView.findViewById(R.id.txt_StreetName);
				holder.total_house = (TextView) convertView.findViewById(R.id.txt_TotalHouse);
				holder.txt_Submitted = (TextView) convertView.findViewById(R.id.txt_Submitted);
				holder.txt_Appointed = (TextView) convertView.findViewById(R.id.txt_Appointed);
				holder.txt_Accepted = (TextView) convertView.findViewById(R.id.txt_Accepted);
				holder.txt_Comment = (TextView) convertView.findViewById(R.id.txt_Comment);


				convertView.setTag(holder);
			}
			else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The view names do not match their contents: seqno with a "#" prefix, full name,
			// status, guardian, email and created date go into these fields in this order.
			holder.comp_id.setText("#"+mBeneficiaryList.get(position).get("seqno"));
			holder.street_name	.setText(mBeneficiaryList.get(position).get("fullname"));
			holder.total_house.setText(mBeneficiaryList.get(position).get("statusNm"));
			holder.txt_Accepted.setText(mBeneficiaryList.get(position).get("guardian"));
			holder.txt_Appointed.setText(mBeneficiaryList.get(position).get("emailaddress"));
			holder.txt_Submitted.setText(mBeneficiaryList.get(position).get("createddate"));
			// Every row shows the same fixed text here.
			holder.txt_Comment.setText("Contact Admin");

			return convertView;
		}

		/**
		 * Rebuilds the visible list from the full copy: an empty query restores every row,
		 * otherwise a row stays if fullname, guardian, seqno or statusNm contains the query
		 * case-insensitively, e.g. "12" keeps seqno "1234".
		 */
		public void filter(String charText) {
			charText = charText.toLowerCase(Locale.getDefault());
			mBeneficiaryList.clear();
			if (charText.length() == 0) {
				mBeneficiaryList.addAll(mBeneficiaryListAll);
			}
			else
			{
				for (HashMap<String, String> wp : mBeneficiaryListAll)
				{
					// These values were stored with getString, which never returns null, so the
					// lower-casing calls always have a string.
					if (wp.get("fullname").toLowerCase(Locale.getDefault()).contains(charText)
							|| wp.get("guardian").toLowerCase(Locale.getDefault()).contains(charText)
							|| wp.get("seqno").toLowerCase(Locale.getDefault()).contains(charText)
							|| wp.get("statusNm").toLowerCase(Locale.getDefault()).contains(charText))
					{
						mBeneficiaryList.add(wp);
					}
				}
			}
			// Tells the ListView to redraw from the rebuilt list.
			notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed() {
		// finish marks the activity done before the default back handling runs.
		finish();
		super.onBackPressed();
	}

	/**
	 * Parses a yyyy-MM-dd string and returns it as dd-MMM-yyyy, with the month written as a short
	 * name in the default locale; input such as "null" throws ParseException, which callers turn
	 * into an empty string.
	 */
	public static String formatDate(String date) throws ParseException {

		Date initDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");

		return formatter.format(initDate);
	}

}
