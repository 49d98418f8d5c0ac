/*
 * Runs one tele-calling round: it fetches a phone number from the server, lets the user dial it
 * and record a call status, comments and a photo proof, and posts that record back. onCreate
 * builds the status spinner and calls getcount, whose response fills txt_calling and MobileNoID; a
 * manual search through getSearchno can replace both. Tapping the proof area opens a
 * Camera/Gallery dialog, and onActivityResult turns the chosen image into the Base64 string kept
 * in callProofBase64String. Submit runs Validate, shows pDialog and then calls saveCallInfo, whose
 * success opens a dialog that either relaunches this screen for the next number or returns to the
 * dashboard. Every network callback dismisses the shared pDialog, so it must be created before
 * each request is queued.
 */
package com.ralbevia.feedindia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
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
import com.norratec.utils.AppConstants;
import com.norratec.utils.CommonUtilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCallInfoActivity extends Activity implements View.OnClickListener{
	Spinner spinner,spinner_StateUT;
	ListView listview;
	Dialog dialog,dialog_att,dialog_att_mgs;
	/**
	 * Exit, Do_You_Exit, No, Yes, Camera and Gallery get fixed English text in onCreate and are
	 * reused as dialog labels; Camera and Gallery must keep that order, because PopupListAdapter1
	 * rows 0 and 1 map to the camera and gallery handlers.
	 */
	String mImageCaptureUri,Exit,Do_You_Exit,No,Yes,Camera,Gallery,Please_Logout,Picture_not_taken,captureImagePath="";
	/**
	 * StatusID holds the spinner's label text, the placeholder included; MobileNoID is the server
	 * id of the number being called and is sent back as "Id" on submit.
	 */
	String statusAnswered,statusUnanswered,statusNotReachable,statusInvalidNumber,StatusID,SeqNo,UserID,MobileNo,MobileNoID;
	EditText edt_Name,edt_Comments;
	TextView txt_calling;
	Button btn_submit,btn_skip,btn_search;
	private ProgressDialog pDialog;
	ImageView training;
	/**
	 * These request codes are reassigned before each pick. Camera sets REQUEST_CAMERA to 1 and
	 * SELECT_FILE to 0, and gallery does the reverse, so onActivityResult tells the two apart only
	 * by comparing against whichever values were set last.
	 */
	private static int REQUEST_CAMERA,SELECT_FILE;
	/**
	 * Base64 JPEG of the call proof. It is empty when no proof is present, which Validate rejects,
	 * and it is sent as RecordingProof.
	 */
	String callProofBase64String = "";
	Bitmap mBitmap,mBitmap1,mBitmap2,mBitmap3,mBitmap4;
	String captureImagePath1="";

    private ImageView showImgCallProof = null;

    private ImageView showImgBill = null;
    private Object imageName = null;
    Button btn_ration_kit,btn_report,btn_search_rationkit;
    LinearLayout llCallProof,llHideAddress;
	String Upload_Call_Proof,Select_Call_Status,cameraPhotos,galleryPhotos,telePhone;
    /**
     * Per-attempt timeout of 300000 ms, that is five minutes, used in the DefaultRetryPolicy of
     * all three requests.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;
    TextView txtView;
	String SearchNO;
    EditText edt_search_no;

    String lalitude="0.000000",longitude="0.000000";
    LocationManager lm;
    LocationListener ll;
    String Address = "No Address returned!";
    double latti,longi;
    String camerapathfile,filepath;
	/**
	 * Wires the views, fills the spinner, fetches the first number when online, registers the
	 * click handlers and clears any proof state.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_call_info);
		getActionBar().setTitle("Update Call Info");
		// User id saved under "seq_Id", with "0" as the fallback when none is stored; it is posted
		// as UserId.
		SharedPreferences prefs = getSharedPreferences("seqId", MODE_PRIVATE);
		UserID = prefs.getString("seq_Id", "0");
		SeqNo = getIntent().getStringExtra("seqno");
		llCallProof =(LinearLayout)findViewById(R.id.llAgeProof);
        showImgCallProof = (ImageView)findViewById(R.id.imgShowAadharFrnt);

		btn_submit = (Button)findViewById(R.id.comp_submit);
		btn_search = (Button)findViewById(R.id.comp_search);
		btn_skip = (Button)findViewById(R.id.comp_skip);
		btn_ration_kit=(Button)findViewById(R.id.comp_ration_kit);
		btn_report=(Button)findViewById(R.id.comp_report);
		btn_search_rationkit=(Button)findViewById(R.id.comp_search_rationkit);

		edt_Name = (EditText)findViewById(R.id.full_name);
		edt_Comments = (EditText)findViewById(R.id.comp_comment);
		edt_search_no =(EditText)findViewById(R.id.comp_search_no);

		training = (ImageView)findViewById(R.id.imgtraining);
		llHideAddress = (LinearLayout)findViewById(R.id.llHideAddress);
		llHideAddress.setVisibility(View.GONE);
		txt_calling = (TextView)findViewById(R.id.textCaller);


		Upload_Call_Proof ="Upload Call Proof";
		Select_Call_Status = "Select Call Status";
		statusAnswered = "Answered";
		statusUnanswered = "UnAnswered";
		statusNotReachable ="Not Reachable";
		statusInvalidNumber ="Invalid number";
		Exit = "Exit";
		Do_You_Exit = "Do you want to exit ?";
		No = "No";
		Yes = "Yes";
		Camera ="Camera";
		Gallery = "Gallery";
		spinner = (Spinner) findViewById(R.id.spinnerStateUT);

		// The list order fixes the positions the spinner listener maps to StatusID: 0 is the
		// placeholder and 1 to 4 are the real statuses.
		List<String> spinnerArray =  new ArrayList<String>();
        spinnerArray.add(Select_Call_Status);
		spinnerArray.add(statusAnswered);
		spinnerArray.add(statusUnanswered);
		spinnerArray.add(statusNotReachable);
		spinnerArray.add(statusInvalidNumber);

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_dropdown_item, spinnerArray);
		spinner.setAdapter(spinnerArrayAdapter);

		// The first number is fetched only when a connection is available; otherwise txt_calling
		// keeps its layout text until the user searches or skips.
		if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {
			getcount();
		} else {
			CommonUtilities.ShowToastMessage(UpdateCallInfoActivity.this, getResources().getString(R.string.internet_connection));
		}

		btn_submit.setOnClickListener(this);
		btn_skip.setOnClickListener(this);
		btn_ration_kit.setOnClickListener(this);
		btn_search.setOnClickListener(this);
		btn_report.setOnClickListener(this);
		btn_search_rationkit.setOnClickListener(this);
		/**	Clear Data*/
		edt_Comments.setText("");
		mBitmap1=null;
        callProofBase64String ="";
        captureImagePath1=null;
		training.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the fixed training link in whatever app handles ACTION_VIEW for it.
				String strtraining = "https://youtu.be/vp863q-1bhY";
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strtraining)));
			}
		});


		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
				try{
					// Each position copies the matching label into StatusID, so the value sent as
					// CallStatus is the display text itself. Position 0 stores the placeholder,
					// which Validate treats as no status chosen.
					if(pos==0){
						StatusID ="Select Call Status";
					}
					else if(pos==1){
						StatusID ="Answered";
					}
					else if(pos==2){
						StatusID ="UnAnswered";
					}
					else if(pos==3){
						StatusID ="Not Reachable";
					}
					else if(pos==4){
						StatusID ="Invalid number";
					}
				}catch(Exception ex){
					ex.printStackTrace();
					Log.i("Error", "" + ex);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		llCallProof.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// onActivityResult checks for "11" and "22" before accepting a camera or gallery
				// result. The earlier proof is cleared first, so a cancelled pick leaves no stale
				// image to submit.
				cameraPhotos="11";
				galleryPhotos="22";
				mBitmap1 =null;
				callProofBase64String ="";
				captureImagePath1=null;
				// AttachedDisplayDialogBox assigns listview, so it has to run before the adapter
				// is set on the next line.
				AttachedDisplayDialogBox();
				listview.setAdapter(new PopupListAdapter1());
			}
		});

		txt_calling.setPaintFlags(txt_calling.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		txt_calling.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				telePhone = txt_calling.getText().toString();
                // getSearchno shows "N/A" when a search finds nothing, so no call is started for
                // it. Any other text is dialed directly through ACTION_CALL, which needs the
                // call-phone permission at run time.
                if (telePhone.equalsIgnoreCase("N/A")){

                }else {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + telePhone));
                    startActivity(intent);
                }
			}
		});
	}

	/**
	 * Asks the masters endpoint with TypeId=29 for the next number to call. On status "200" it
	 * walks objresult.calling and stores each entry's mobileno and id, so the last entry wins and
	 * an empty array leaves the previous values. Any other status toasts the server message.
	 */
	private void getcount() {
		String url = "http://203.0.113.10/FEEDINDIA/api/Admin/GetMasters?FilterId=0&TypeId=29&UserID=0";
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url,
				null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				pDialog.dismiss();
				Log.v("response", "" + response);
				// optString turns a numeric 200 into "200" too, so either JSON form of the status
				// passes.
				if (response.optString("status").equalsIgnoreCase("200")) {
					try {
						JSONObject jObj = response.getJSONObject("objresult");
						JSONArray info = jObj.getJSONArray("calling");
						for (int i = 0; i < info.length(); i++) {
							JSONObject jsonObject = info.getJSONObject(i);
							MobileNo = jsonObject.optString("mobileno");
							MobileNoID = jsonObject.optString("id");
							txt_calling.setText(MobileNo);

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(UpdateCallInfoActivity.this, response.optString("message"), Toast.LENGTH_SHORT).show();

				}
			}
		}, new Response.ErrorListener() {
			// A network failure toasts Volley's error text and leaves the previous number on
			// screen.
			@Override
			public void onErrorResponse(VolleyError error) {
				pDialog.dismiss();
				Toast.makeText(UpdateCallInfoActivity.this, "Authentication Failed !!!" + error.toString(), Toast.LENGTH_LONG).show();
				Log.d("login", "Authentication Failed ====>" + error.toString());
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
		jsonObjReq.setRetryPolicy(policy);
		pDialog = new ProgressDialog(UpdateCallInfoActivity.this);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();
		RequestQueue requestQueue = CommonUtilities.requestQueue(UpdateCallInfoActivity.this);
		requestQueue.add(jsonObjReq);
	}


	/**
	 * Looks up the number typed by the user, URL-encoding SearchNO into the query, e.g. "12 34"
	 * becomes "12%2034". Success replaces MobileNo and MobileNoID the same way getcount does. Any
	 * other status shows "N/A" and sets MobileNoID to "0" instead of toasting.
	 */
	private void getSearchno() {
		String url = "http://203.0.113.10/FEEDINDIA/api/Admin/SearchLeadNo?MobileNo=" + Uri.encode(SearchNO);
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url,
				null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				pDialog.dismiss();
				Log.v("response", "" + response);
				if (response.optString("status").equalsIgnoreCase("200")) {
					try {
						JSONObject jObj = response.getJSONObject("objresult");
						JSONArray info = jObj.getJSONArray("calling");
						for(int i =0; i<info.length(); i++){
							JSONObject jsonObject = info.getJSONObject(i);
							MobileNo = jsonObject.optString("mobileno");
							MobileNoID = jsonObject.optString("id");
							txt_calling.setText(MobileNo);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					// "N/A" is the value the txt_calling click handler checks before dialing.
					txt_calling.setText("N/A");
					MobileNoID = "0";
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pDialog.dismiss();
				Toast.makeText(UpdateCallInfoActivity.this, "Authentication Failed !!!" + error.toString(), Toast.LENGTH_LONG).show();
				Log.d("login", "Authentication Failed ====>" + error.toString());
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
		jsonObjReq.setRetryPolicy(policy);
		pDialog = new ProgressDialog(UpdateCallInfoActivity.this);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();
		RequestQueue requestQueue = CommonUtilities.requestQueue(UpdateCallInfoActivity.this);
		requestQueue.add(jsonObjReq);
	}

	/**
	 * Attached Display Dialog Box Display Function
	 * **/

	void AttachedDisplayDialogBox(){
		// Builds a fresh title-less list dialog each time and stores its ListView in listview for
		// the caller to fill. Position 0 launches the camera and position 1 the gallery picker.
		// Both reset the current proof fields, set the request codes and dismiss the dialog, even
		// when the launch fails.
		dialog = new Dialog(UpdateCallInfoActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_listview);
		listview =(ListView)dialog.findViewById(R.id.listcity);
		dialog.show();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(position==0){
					try{
						mBitmap =null;
						callProofBase64String ="";
						captureImagePath =null;
						imageName=null;
						REQUEST_CAMERA = 1;
						SELECT_FILE = 0;
						// The camera writes its photo to Ralbevia.jpg in the external storage
						// root, shared through the FileProvider authority. The write grant lets
						// the camera app write to that content Uri, and onActivityResult later
						// finds the same file by name.
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						File f = new File(Environment.getExternalStorageDirectory(), "Ralbevia.jpg");
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
							intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplication(), "com.ralbevia.feedindia",f));
						}
						else {
							intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplication(), "com.ralbevia.feedindia",f));
						}
						intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						// A failed launch, for example from a missing permission, shows a toast
						// with the exception text.
						startActivityForResult(intent, REQUEST_CAMERA);}catch(Exception ex){
						Toast.makeText(getApplicationContext(), "Please Enable Camera Permission"+ex, Toast.LENGTH_LONG).show();
					}
					dialog.dismiss();
				}
				else if(position==1){
					try{
						mBitmap =null;
						callProofBase64String ="";
						captureImagePath =null;
						imageName=null;
						REQUEST_CAMERA = 0;
						SELECT_FILE = 1;
						// ACTION_PICK on the media store returns a content Uri, which
						// onActivityResult resolves to a file path through the DATA column.
						Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						intent.setType("image/*");
						startActivityForResult(Intent.createChooser(intent, "Select File"),SELECT_FILE);

					}catch(Exception ex){
						Toast.makeText(getApplicationContext(), "Please Enable Extenal Storage Permission"+ex.toString(), Toast.LENGTH_LONG).show();
					}
					dialog.dismiss();
				}
			}
		});
	}


	/**
	 * Adapter for the two-row Camera/Gallery list; its row order must match the position checks in
	 * AttachedDisplayDialogBox.
	 */
	private class PopupListAdapter1 extends BaseAdapter {
		private String[] mSourceOptions ={Camera,Gallery};
		@Override
		public int getCount() {
			return mSourceOptions.length;
		}
		@Override
		public Object getItem(int position) {
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// Reuses a recycled row and inflates a new one only when none is supplied.
			if (v == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(	Context.LAYOUT_INFLATER_SERVICE);
				v = inflater.inflate(R.layout.popup_list_display, null);
			}
			TextView tvOption = (TextView) v.findViewById(R.id.txtIncidentsName);
			tvOption.setText(mSourceOptions[position]);
			return v;
		}
	}

	/*
	 * On Activity result method
	 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data){
		// Results are told apart by the current values of REQUEST_CAMERA and SELECT_FILE. For
		// example, after choosing Gallery the request code is 1, which equals SELECT_FILE (1) and
		// not REQUEST_CAMERA (0), so the gallery branch runs. A code matching neither shows
		// "Picture was not taken".
		if (requestCode == REQUEST_CAMERA) {
			try{
				if (resultCode == RESULT_OK && cameraPhotos.equals("11")) {
					// Scans the external storage root for the capture file by name. If the file is
					// absent, f stays the directory, decoding yields no bitmap and the inner catch
					// absorbs the error, leaving the proof empty.
					File f = new File(Environment.getExternalStorageDirectory().toString());
					for (File temp : f.listFiles()) {
						if (temp.getName().equals("Ralbevia.jpg")) {
							f = temp;
							break;
						}
					}
					try {
						BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
						// inSampleSize 4 decodes at a quarter of each side, so a 4000x3000 photo
						// becomes 1000x750 before JPEG quality 50 shrinks it further.
						bitmapOptions.inSampleSize = 4;
						bitmapOptions.inJustDecodeBounds = false;
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						mBitmap = BitmapFactory.decodeFile(f.getAbsolutePath(),bitmapOptions);
						mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
						byte[] imageBytes = baos.toByteArray();
						callProofBase64String = android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);

						Log.v("Base64", "" + callProofBase64String);

						// The preview is decoded back from the Base64 string, so what is shown is
						// exactly what will be uploaded.
						imageBytes = android.util.Base64.decode(callProofBase64String, android.util.Base64.DEFAULT);
						Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
						showImgCallProof.setVisibility(View.VISIBLE);
						showImgCallProof.setImageBitmap(decodedImage);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}catch(Exception ex){
			}
		}

		else if (requestCode == SELECT_FILE) {
			try {
				if (resultCode == RESULT_OK && galleryPhotos.equals("22")) {
					// Upload limit of 400 KB, that is 409600 bytes, for the gallery image's JPEG.
					int MAX_IMAGE_SIZE = 400 * 1024;
					Uri selectedImageUri = data.getData();
					final String[] imageProjection = {MediaStore.Images.Media.DATA};
					// managedQuery ties the cursor to the activity's lifecycle, and the DATA
					// column gives the file path that decodeFile needs.
					Cursor cursor = managedQuery(selectedImageUri, imageProjection,
							null, null, null);
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					captureImagePath1 = cursor.getString(column_index);
					Log.v("Image Path : ", "" + captureImagePath1);
					mBitmap1 = BitmapFactory.decodeFile(captureImagePath1);

					showImgCallProof.setVisibility(View.VISIBLE);
					showImgCallProof.setImageBitmap(mBitmap1);

					// Only images with both sides at least 1024 are shrunk. The sample size starts
					// at 1 and is raised before each re-decode, so a 3000x2000 image decoded at 2
					// gives 1500x1000; its height is under 1024, so the loop stops at 2.
					if ((mBitmap1.getWidth() >= 1024) && (mBitmap1.getHeight() >= 1024)) {
						final BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;

						while ((mBitmap1.getWidth() >= 1024)
								&& (mBitmap1.getHeight() >= 1024)) {
							options.inSampleSize++;
							mBitmap1 = BitmapFactory.decodeFile(captureImagePath1, options);
						}

						Log.d("Resize: ", "" + options.inSampleSize);
					}
					// Starts at 104 so the first pass, after subtracting 5, compresses at quality
					// 99. Each pass lowers quality by 5 (99, 94, 89 and so on) until the JPEG is
					// under 409600 bytes.
					int compressVal = 104;
					byte[] bmpPicByteArray = null;
					// picSize starts at the limit so the loop body runs at least once.
					int picSize = MAX_IMAGE_SIZE;

					while (picSize >= MAX_IMAGE_SIZE) {
						ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
						compressVal -= 5;
						Log.d("Quality: ", "" + compressVal);
						mBitmap1.compress(Bitmap.CompressFormat.JPEG, compressVal, bmpStream);
						bmpPicByteArray = bmpStream.toByteArray();

						picSize = bmpPicByteArray.length;
						Log.d("Size: ", "" + picSize);
					}

					FileOutputStream bmpFile = null;

					try {
						// Writes a copy at the final quality into the cache directory under the
						// picked file's name. A failure here is only logged and does not stop the
						// upload data from being built.
						bmpFile = new FileOutputStream(new File(getCacheDir(), new File(captureImagePath1).getName()));
						mBitmap1.compress(Bitmap.CompressFormat.JPEG, compressVal, bmpFile);
						bmpFile.flush();
						bmpFile.close();
					} catch (Exception e) {
						e.printStackTrace();
						Log.i("Error on saving file", "" + e);
					}

					// Compresses once more at the quality the loop settled on to produce the
					// Base64 proof.
					ByteArrayOutputStream bao = new ByteArrayOutputStream();
					mBitmap1.compress(Bitmap.CompressFormat.JPEG, compressVal, bao);
					callProofBase64String = android.util.Base64.encodeToString(bao.toByteArray(), android.util.Base64.DEFAULT);

					Log.v("Image Path : ", "" + callProofBase64String);
					System.out.println("Image Path : " + captureImagePath1);
				}
			} catch (Exception | OutOfMemoryError ex) {
				Toast.makeText(getApplicationContext(), "Please confirm External storage access", Toast.LENGTH_LONG).show();
			}
		}
		else {
			Toast.makeText(UpdateCallInfoActivity.this,"Picture was not taken",Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Validation
	 * **/

	private boolean Validate() {
		// Checks run in order and only the first failure is reported: a status must be chosen,
		// then the comments must be non-empty, then a proof image must exist. The method returns
		// true only when all three pass.
		boolean result = false;
		if (StatusID.equalsIgnoreCase("Select Call Status")){
			CommonUtilities.ShowToastMessage(UpdateCallInfoActivity.this, Select_Call_Status);
		}
		else if (edt_Comments.getText().length() == 0) {
			edt_Comments.setError("Comments");
		}
        else if (callProofBase64String.isEmpty()) {
            CommonUtilities.ShowToastMessage(UpdateCallInfoActivity.this, Upload_Call_Proof);
        }
		else {
			result = true;
		}
		return result;
	}

	/**
	 * The caller must already have created and shown pDialog, which both callbacks dismiss. The
	 * JSON body carries the number on screen, the comments, StatusID, MobileNoID, UserID and the
	 * Base64 proof, with DeviceType fixed to "A".
	 */
	private void saveCallInfo() {
		String teleCaller = txt_calling.getText().toString().trim();
		String remarks = edt_Comments.getText().toString().trim();
		String url = "http://203.0.113.10/FEEDINDIA/api/Admin/" + AppConstants.SAVECALLING;

		JSONObject postDataParams = new JSONObject();
		try {
			postDataParams.put("MobileNo", teleCaller);
			postDataParams.put("Remarks", remarks);
			postDataParams.put("CallStatus", StatusID);
			postDataParams.put("Id", MobileNoID);
			postDataParams.put("UserId", UserID);
			postDataParams.put("RecordingProof", callProofBase64String);
			postDataParams.put("DeviceType", "A");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
				(Request.Method.POST, url, postDataParams, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						pDialog.dismiss();
						Log.v("response", "" + response);
						if (response.optString("status").equalsIgnoreCase("200")) {
							try {
								// Success needs both status "200" and an objresult object. If
								// objresult is missing, the exception is only printed and no
								// dialog appears.
								response.getJSONObject("objresult");
								dialogDisplay();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(UpdateCallInfoActivity.this, response.optString("message"), Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						pDialog.dismiss();
						Toast.makeText(UpdateCallInfoActivity.this, "Authentication Failed !!!" + error.toString(), Toast.LENGTH_LONG).show();
						Log.d("login", "Authentication Failed ====>" + error.toString());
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
		RequestQueue requestQueue = CommonUtilities.requestQueue(this);
		requestQueue.add(jsonObjectRequest);
	}

	/**
	 * Success Dialog Dispay
	 */

	private void dialogDisplay() {
		// The dialog is non-cancelable, so the user must pick Next or Cancel. Next relaunches this
		// activity with CLEAR_TOP and NEW_TASK, and a newly created instance's onCreate fetches
		// another number; Cancel goes to ApplyFreeRationDashboard.
		dialog_att_mgs = new Dialog(UpdateCallInfoActivity.this);
		dialog_att_mgs.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att_mgs.setContentView(R.layout.custom_dailog_donor_kits);
		dialog_att_mgs.setCancelable(false);
		Button ok = (Button) dialog_att_mgs.findViewById(R.id.btnisOk);
		Button cancel = (Button) dialog_att_mgs.findViewById(R.id.btnisCancel);
		TextView massege = (TextView) dialog_att_mgs.findViewById(R.id.txtMassege);
		TextView massegeID = (TextView) dialog_att_mgs.findViewById(R.id.txtMassegeID);
		ok.setText("Next");
        massegeID.setVisibility(View.GONE);
		massege.setText("Thank you, Your application is submitted.\nDo you want to call next number ?");
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_att_mgs.cancel();
				Intent i = new Intent(getApplicationContext(), UpdateCallInfoActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_att_mgs.cancel();
				Intent i = new Intent(getApplicationContext(), ApplyFreeRationDashboard.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			}
		});
		dialog_att_mgs.show();
	}

	/*
	 * On Back Pressed
	 */

	@Override
	public void onBackPressed() {
		// Back does not leave directly; it asks for confirmation first.
		LogoutApplication();
	}

	 /**
     * LogoutApplication
     */
	
	void LogoutApplication(){
		// Yes opens ApplyFreeRationDashboard with CLEAR_TOP and NEW_TASK; No only closes the
		// dialog and stays on this screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(UpdateCallInfoActivity.this); 
		builder.setTitle(Exit); 
		builder.setMessage(Do_You_Exit); 
		builder.setPositiveButton(Yes,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent i = new Intent(getApplicationContext(), ApplyFreeRationDashboard.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			}
		}).setNegativeButton(No, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id for the six buttons registered in onCreate.
		if (v.getId() == R.id.comp_submit) {
			if (Validate()) {
				if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {
					// pDialog is shown here rather than inside saveCallInfo, and it is
					// non-cancelable, so it covers the screen until a save callback dismisses it.
					pDialog = new ProgressDialog(UpdateCallInfoActivity.this);
					pDialog.setMessage(getResources().getString(R.string.loading));
					pDialog.setCancelable(false);
					pDialog.show();
					saveCallInfo();
				} else {
					CommonUtilities.ShowToastMessage(UpdateCallInfoActivity.this, getResources().getString(R.string.internet_connection));
				}
			}
		} else if (v.getId() == R.id.comp_skip) {
			// Skip relaunches this screen the same way as Next in the success dialog, dropping the
			// entered data and moving to another number without saving.
			Intent i = new Intent(getApplicationContext(), UpdateCallInfoActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		} else if (v.getId() == R.id.comp_ration_kit) {
			Intent i = new Intent(getApplicationContext(), ApplyForRationKit.class);
			startActivity(i);
		}
		else if (v.getId() == R.id.comp_report) {
			Intent i = new Intent(getApplicationContext(), ReportCallList.class);
			startActivity(i);
		} else if (v.getId() == R.id.comp_search_rationkit) {
			Intent i = new Intent(getApplicationContext(), SearchVoters.class);
			i.putExtra("search_rationkit","TeleCallerRationKit");
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		} else if (v.getId() == R.id.comp_search) {
			// The text is read before the length check; an empty field only shows an error and
			// sends nothing.
			SearchNO = edt_search_no.getText().toString();
			if(edt_search_no.length() > 0) {
				if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {
					getSearchno();
				} else {
					CommonUtilities.ShowToastMessage(UpdateCallInfoActivity.this, getResources().getString(R.string.internet_connection));
				}
			}else {
				edt_search_no.setError("Search Mobile No");
			}
		}
	}
}
