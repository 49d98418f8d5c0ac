/*
 * Lets a user post a status update for the record whose number arrives in the "seqno" extra. It
 * loads status choices from the server into a spinner, captures an ID-proof image from the camera
 * or gallery, takes one location fix with a reverse-geocoded address, and posts all of it as one
 * JSON request. onCreate wires the views and starts the location request and the status download.
 * The listeners then fill shared fields (StatusID, lalitude, longitude, Address,
 * aadharFrontBase64String), which saveStatusUpdate reads when Submit is pressed. The image flow
 * runs in order: the proof-row click sets the cameraPhotos and galleryPhotos flags, the chosen
 * option sets the request codes, and onActivityResult picks its branch from those codes.
 */
package com.ralbevia.feedindia;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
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
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so the submit button, registered with this in onCreate, is handled by
 * onClick below.
 */
public class UpdateStatusActivity extends Activity implements OnClickListener{

	String SeqNo;
	Button btn_submit;
	Spinner spinnerStatus;
	double latti, longi;
	/**
	 * 5 * 60 * 1000 = 300000 ms, used as the initial timeout of both Volley requests in this
	 * class.
	 */
	private static final int MY_SOCKET_TIMEOUT_MS = 5 * 60 * 1000;
	String Select_Address_proof, Select_Age_proof, Passport, PanCard, RationCard, GasBill, Bank_Book, Indian_Pass, Indian_Postal, 
	Marksheet, Driving_Lice, Birth_Cerf, Telephone, Electricity, WaterBill, IncomeTax;
	private ProgressDialog pDialog;
	EditText edt_Name, edt_Comments;
	/**
	 * Read from preferences in onCreate and sent as UserId in the save request.
	 */
	String UserID;
	TextView txtView;
	/**
	 * Stays null until a status row is selected whose text matches the loaded list entry at that
	 * position.
	 */
	String StatusID;
	TextView txt_address;

	LinearLayout llageproof, llHideAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_status);
		getActionBar().setTitle("Update Status");

		// Falls back to "0" when nothing is stored under "seq_Id".
		SharedPreferences preference = getSharedPreferences("seqId", MODE_PRIVATE);
		UserID = preference.getString("seq_Id", "0");
		
		// Sent as VoterId when saving; it is null if the launching intent carries no "seqno"
		// extra.
		SeqNo = getIntent().getStringExtra("seqno");
		spinnerStatus = (Spinner) findViewById(R.id.spinnerStateUT);
		llageproof = (LinearLayout) findViewById(R.id.llAgeProof);
		showImgAadhar1 = (ImageView) findViewById(R.id.imgShowAadharFrnt);
		btn_submit = (Button) findViewById(R.id.comp_submit);
		edt_Name = (EditText) findViewById(R.id.full_name);
		edt_Comments = (EditText) findViewById(R.id.comp_comment);

		llHideAddress = (LinearLayout) findViewById(R.id.llHideAddress);
		// The address row stays hidden until the location listener has something to show in it.
		llHideAddress.setVisibility(View.GONE);
		txt_address = (TextView) findViewById(R.id.textLocalAddress);

		// Labels for the ID-proof spinner; the first entry is a prompt row rather than a document
		// type.
		Select_Age_proof = "Select ID Proof of Household Head";
		Passport = "Passport";
		PanCard = "PAN Card";
		Driving_Lice = "Driving License";
		AadharCard = "Aadhar Card";
		Camera = "Camera";
		Gallery = "Gallery";

		final Spinner spinner = (Spinner) findViewById(R.id.spinnerAgeProof);
		final ArrayList<String> spinnerArray = new ArrayList<String>();
		spinnerArray.add(Select_Age_proof);
		spinnerArray.add(Passport);
		spinnerArray.add(PanCard);
		spinnerArray.add(Driving_Lice);
		spinnerArray.add(AadharCard);

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, spinnerArray);
		spinner.setAdapter(spinnerArrayAdapter);

		// Only the GPS provider is checked, and the prompt is shown only when it is off. The fix
		// itself is requested from the network provider below.
		LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE); 
		boolean enabled = service.isProviderEnabled( LocationManager.GPS_PROVIDER );  

		if(!enabled){
			showGPSDisabledAlertToUser();
		}

		try {
			// Asks for network-provider updates at most every 1000 ms or 5 m. Any exception here,
			// such as a missing location permission, is swallowed, and the default coordinates and
			// address are then what gets submitted.
			lm = (LocationManager) getSystemService(LOCATION_SERVICE);
			ll = new mylocationLitener();
			lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 5, ll);
		} catch (Exception e) {
		}

		// Starts the status download, which shows a progress dialog until the server answers.
		getStatusList();

		btn_submit.setOnClickListener(this);

		spinnerStatus.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				try {
					// The spinner row's text is compared with the name stored at the same position
					// in the shared list. StatusID is only taken when they match, so a stale row
					// leaves the previous value in place.
					if (((TextView) view.findViewById(R.id.txtBusiness)).getText().toString().trim().equalsIgnoreCase(ReportingForm.mSpinneReason.get(position).get("statusNm"))) {
						StatusID = ReportingForm.mSpinneReason.get(position).get("statusId").toString();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					Log.i("Error", "" + ex);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		llageproof.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// These flag values are checked in onActivityResult. A result only gets processed
				// once this click has run.
				cameraPhotos = "11";
				galleryPhotos = "22";
				// AttachedDisplayDialogBox must run first because it assigns listview; setting the
				// adapter before that would hit a null field.
				AttachedDisplayDialogBox();
				listview.setAdapter(new PopupListAdapter1());
			}
		});
	}

	LocationListener ll;
	LocationManager lm;

	/**
	 * Defaults submitted when no fix arrives before the user presses Submit.
	 */
	String lalitude = "0.000000";
	String longitude = "0.000000";
	String Address = "No Address returned!";

	/**
	 * Handles only position changes; the provider and status callbacks do nothing.
	 */
	public class mylocationLitener implements LocationListener {

		@Override
		public void onLocationChanged(Location location) {

			if (location != null) {

				double pLat = location.getLatitude();
				double pLong = location.getLongitude();
				lalitude = Double.toString(pLat);
				longitude = Double.toString(pLong);

				Log.i("Latitude", "" + pLat);
				Log.i("Longitude", "" + pLong);

				Toast.makeText(getApplicationContext(), pLat + "_" + pLong, 5000).show();

				try {
					// Only the first geocoder result is used. If the geocoder fails or returns an
					// empty list, the exception is caught and Address keeps its previous value,
					// which at first is "No Address returned!".
					Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
					List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

					// For example, sub-locality A, locality B, postcode 110001, state C and
					// country D give "A, B-110001.C,D".
					Address = addresses.get(0).getSubLocality()
							+ ", " + addresses.get(0).getLocality() + "-"
							+ addresses.get(0).getPostalCode() + "."
							+ addresses.get(0).getAdminArea() + ","
							+ addresses.get(0).getCountryName();

					llHideAddress.setVisibility(View.VISIBLE);
					txt_address.setText(Address);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Toast.makeText(getApplicationContext(), "" + Address, 5000).show();

				// Unregistering after the first non-null fix means only that one position is ever
				// stored.
				lm.removeUpdates(ll);
			} else {

				// A null location resets all three values to their defaults and still reveals the
				// address row.
				lalitude = "0.000000";
				longitude = "0.000000";
				Address = "No Address returned!";

				txt_address.setText(Address);
				llHideAddress.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
	}

	Dialog dialog_att;

	/**
	 * Custom two-button dialog. The settings button opens the system location settings and
	 * finishes this activity, so the user has to reopen the screen afterwards.
	 */
	private void showGPSDisabledAlertToUser() {

		dialog_att = new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dailog_updated_app);

		TextView txt = (TextView) dialog_att.findViewById(R.id.txtMassege);
		txt.setText("GPS is disabled in your device. Would you like to enable it?");

		Button cancel = (Button) dialog_att.findViewById(R.id.btnisCancel);
		Button setting = (Button) dialog_att.findViewById(R.id.btnisOk);

		dialog_att.show();
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_att.cancel();
			}
		});

		setting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(callGPSSettingIntent);
				dialog_att.cancel();
				finish();
			}
		});
	}

	@SuppressWarnings("deprecation")
	public void getStatusList() {

		// The shared list is cleared before refilling so that repeated calls do not append
		// duplicate statuses.
		ReportingForm.mSpinneReason.clear();
        String url = "http://203.0.113.10/FEEDINDIA/api/Admin/GetMasters?FilterId=0&TypeId=35&UserID=0";
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url,  null,
				new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				Log.v("Response======!", "" + response);

				pDialog.dismiss();

				// Any message other than "Success" (case-insensitive) is shown as a toast and the
				// spinner is left without an adapter.
				if (response.optString("message").equalsIgnoreCase("Success")) {

					try {

						JSONObject js = response.getJSONObject("objresult");
						JSONArray info = js.getJSONArray("statuslist");
						Log.d("statusId", info.toString());

						// Each array element becomes a map with "statusId" and "statusNm". A
						// missing key throws JSONException, which stops the loop and skips setting
						// the adapter.
						for (int i = 0; i < info.length(); i++) {

							JSONObject mObj = info.getJSONObject(i);

							HashMap<String, String> mMap = new HashMap<String, String>();

							mMap.put("statusId", mObj.getString("statusId"));
							mMap.put("statusNm", mObj.getString("statusNm"));

							ReportingForm.mSpinneReason.add(mMap);
						}

						MyAdapterGetCategory adapter_spinner = new MyAdapterGetCategory(ReportingForm.mSpinneReason);
						adapter_spinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spinnerStatus.setAdapter(adapter_spinner);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(UpdateStatusActivity.this, response.optString("message"), Toast.LENGTH_SHORT).show();
				}
			}
		}, 
		new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				pDialog.dismiss();
				CommonUtilities.ShowToastMessage(UpdateStatusActivity.this, getResources().getString(R.string.internet_connection));


			}
		});

		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjReq.setRetryPolicy(policy);

		// The dialog is assigned before the request is queued, so both callbacks, which dismiss
		// it, always find it set.
		pDialog = new ProgressDialog(this);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();

		CommonUtilities.requestQueue(this).add(jsonObjReq);
	}

	/**
	 * Minimal SpinnerAdapter over the shared status list. It ignores observers, so the spinner
	 * only sees the list's contents through getView and getCount.
	 */
	private class MyAdapterGetCategory implements SpinnerAdapter {

		ArrayList<HashMap<String, String>> data;

		public MyAdapterGetCategory(ArrayList<HashMap<String, String>> data) {
			this.data = data;
		}

		/**
		 * Does nothing; rows always use R.layout.spinner_radio.
		 */
		public void setDropDownViewResource(int resid) {
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh row is inflated on every call, and the activity's txtView field is
			// overwritten with the last inflated row's text view.
			v = inflater.inflate(R.layout.spinner_radio, null);
			txtView = (TextView) v.findViewById(R.id.txtBusiness);

			try {
				// A missing "statusNm" is swallowed and leaves the row's text as inflated.
				txtView.setText(data.get(position).get("statusNm").toString());
			} catch (Exception ex) {
			}
			return v;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			// The dropdown reuses getView so every row contains R.id.txtBusiness, which the
			// selection listener reads.
			return getView(position, convertView, parent);
		}
	}


	String Picture_not_taken;
	String cameraPhotos, galleryPhotos;

	ListView listview;
	Dialog dialog;
	private ImageView showImgAadhar1 = null;
	private ImageView showImgAadhar2 = null;
	String aadharFrontBase64String = "";
	/**
	 * Both request codes start at 0 and are reassigned on each chooser pick, so onActivityResult
	 * can tell the camera result from the gallery result.
	 */
	private static int SELECT_FILE;
	int ImageAttachment;
	private static int REQUEST_CAMERA;
	Bitmap mBitmap, mBitmap1,  mBitmap2, mBitmap3, mBitmap4;
	String camerapathfile, filepath;
	private ImageView showImgBill = null;
	private ImageView showImg = null;
	String Camera, Gallery, AadharCard;
	private Object imageName = null;
	String captureImagePath = "", captureImagePath1 = "";
	String mImageCaptureUri;

	void AttachedDisplayDialogBox() {

		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_listview);

		listview = (ListView) dialog.findViewById(R.id.listcity);

		dialog.show();


		listview.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Position 0 is Camera and position 1 is Gallery, matching the order of
				// PopupListAdapter1's options.
				if (position == 0) {
					try {
						// Clears any earlier image so a failed capture does not submit an older
						// one.
						mBitmap = null;
						aadharFrontBase64String = "";
						captureImagePath = null;
						imageName = null;

						// Camera uses request code 1 and leaves SELECT_FILE at 0, so the result
						// enters the first branch of onActivityResult.
						REQUEST_CAMERA = 1;
						SELECT_FILE = 0;

						final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// The camera app writes into this fixed file in external storage.
						// onActivityResult later finds the image again by the same name.
						final File f = new File(Environment.getExternalStorageDirectory(), "Ralbevia.jpg");
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
							Uri photoUri = FileProvider.getUriForFile(getApplication(), "com.ralbevia.feedindia",f);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
						} else {
							Uri photoUri = FileProvider.getUriForFile(getApplication(), "com.ralbevia.feedindia",f);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
						}
						// Lets the receiving camera app write through the FileProvider URI.
						intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

						startActivityForResult(intent,REQUEST_CAMERA);
					} catch (Exception ex) {
						Toast.makeText(getApplicationContext(),"Please Enable Camera Permission" + ex, Toast.LENGTH_LONG).show();
					}

					dialog.dismiss();

				} else if (position == 1) {
					try {
						mBitmap = null;
						aadharFrontBase64String = "";
						captureImagePath = null;
						imageName = null;
						// Gallery uses request code 1 with REQUEST_CAMERA at 0, so the result
						// lands in the SELECT_FILE branch.
						REQUEST_CAMERA = 0;
						SELECT_FILE = 1;
						final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						intent.setType("image/*");
						startActivityForResult(Intent.createChooser(intent,"Select File"), SELECT_FILE);
					} catch (Exception ex) {
						Toast.makeText(getApplicationContext(),"Please Enable Extenal Storage Permission" + ex.toString(), Toast.LENGTH_LONG).show();
					}
					dialog.dismiss();
				}
			}
		});
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For example, after a camera pick REQUEST_CAMERA is 1 and SELECT_FILE is 0, so a result
		// with code 1 is decoded from the captured file.
		if (requestCode == REQUEST_CAMERA) {
			try {
				if (resultCode == Activity.RESULT_OK && cameraPhotos.equals("11")) {
					File f = new File(Environment.getExternalStorageDirectory().toString());
					// Scans the storage root for the captured file. If it is not found, f stays
					// the directory, decoding yields no bitmap, and the inner catch leaves the
					// Base64 string empty.
					for (File temp : f.listFiles()) {
						if (temp.getName().equals("Ralbevia.jpg")) {
							f = temp;
							break;
						}
					}
					try {
						BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
						// A sample size of 4 divides each side by 4, so a 4000x3000 photo decodes
						// to 1000x750 before JPEG quality 50 is applied.
						bitmapOptions.inSampleSize = 4;
						bitmapOptions.inJustDecodeBounds = false;

						ByteArrayOutputStream baos = new ByteArrayOutputStream();

						mBitmap = BitmapFactory.decodeFile(f.getAbsolutePath(),bitmapOptions);
						mBitmap.compress(CompressFormat.JPEG, 50, baos);

						byte[] imageBytes = baos.toByteArray();
						aadharFrontBase64String = Base64.encodeToString(imageBytes, Base64.DEFAULT);

						Log.v("Base64", "" + aadharFrontBase64String);

						// The Base64 text is decoded back into a bitmap for the preview, so the
						// thumbnail shows exactly what will be uploaded.
						imageBytes = Base64.decode(aadharFrontBase64String,Base64.DEFAULT);

						Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
						showImgAadhar1.setVisibility(View.VISIBLE);
						showImgAadhar1.setImageBitmap(decodedImage);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
			}
		} else if (requestCode == SELECT_FILE) {
			try {
				if (resultCode == Activity.RESULT_OK && galleryPhotos.equals("22")) {
					// Upload ceiling of 400 * 1024 = 409600 bytes for the compressed JPEG.
					int MAX_IMAGE_SIZE = 400 * 1024;
					Uri selectedImageUri = data.getData();
					String[] projection = { MediaColumns.DATA };
					// Resolves the picked content URI to a file path through the DATA column of
					// the first row.
					Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
					int column_index = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
					cursor.moveToFirst();
					captureImagePath1 = cursor.getString(column_index);
					Log.v("Image Path : ", "" + captureImagePath1);
					// The preview shows the full decode; the downsampled bitmap below is not
					// displayed.
					mBitmap1 = BitmapFactory.decodeFile(captureImagePath1);
					showImgAadhar1.setVisibility(View.VISIBLE);
					showImgAadhar1.setImageBitmap(mBitmap1);
					int k = 1024;
					// Only runs when both sides are at least 1024. Each pass re-decodes the file
					// with a larger sample size until either side drops below 1024.
					if (mBitmap1.getWidth() >= k && mBitmap1.getHeight() >= k) {
						BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
						bmpOptions.inSampleSize = 1;
						while (mBitmap1.getWidth() >= k && mBitmap1.getHeight() >= k) {
							bmpOptions.inSampleSize++;
							mBitmap1 = BitmapFactory.decodeFile(captureImagePath1, bmpOptions);
						}
						Log.d("Resize: ", "" + bmpOptions.inSampleSize);
					}

					// The first pass uses quality 99, then 94, 89 and so on. The loop stops at the
					// first quality whose JPEG is under 409600 bytes, and that quality is reused
					// below.
					int compressQuality = 104; // quality decreasing by 5 every
												// loop.
					int streamLength = MAX_IMAGE_SIZE;
					while (streamLength >= MAX_IMAGE_SIZE) {
						ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
						compressQuality -= 5;
						Log.d("Quality: ", "" + compressQuality);
						mBitmap1.compress(CompressFormat.JPEG, compressQuality, bmpStream);
						byte[] bmpPicByteArray = bmpStream.toByteArray();
						streamLength = bmpPicByteArray.length;
						Log.d("Size: ", "" + streamLength);
					}
					try {
						// A copy is written to the app cache under the source file's name.
						// Failures are only logged and do not stop the upload encoding.
						FileOutputStream bmpFile = new FileOutputStream(new File(getCacheDir(), new File(captureImagePath1).getName()));
						mBitmap1.compress(CompressFormat.JPEG, compressQuality, bmpFile);
						bmpFile.flush();
						bmpFile.close();
					} catch (Exception e) {
						e.printStackTrace();
						Log.i("Error on saving file", "" + e);
					}

					ByteArrayOutputStream bao = new ByteArrayOutputStream();
					// Re-compresses at the final quality, so the Base64 string matches the size
					// found by the loop.
					mBitmap1.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);
					byte[] ba = bao.toByteArray();
					aadharFrontBase64String = Base64.encodeToString(ba, Base64.DEFAULT);
					Log.v("Image Path : ", "" + aadharFrontBase64String);
					System.out.println("Image Path : " + captureImagePath1);
				}
			} catch (Exception | OutOfMemoryError e) {
				Toast.makeText(getApplicationContext(),"Please confirm External storage access", Toast.LENGTH_LONG).show();
			}

		} else {
			// Reached for any request code that matches neither stored code.
			Toast.makeText(UpdateStatusActivity.this, "Picture was not taken",Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The only required input is a non-empty comment. The status, image and location are not
	 * checked.
	 */
	private boolean Validate() {
		boolean success = true;

		if (edt_Comments.getText().length() == 0) {
			edt_Comments.setError("Comments");
			success = false;
		}
		return success;
	}

	private void saveStatusUpdate() {

		String comments = edt_Comments.getText().toString().trim();

		String url = "http://203.0.113.10/FEEDINDIA/api/Admin/" + AppConstants.SAVEACTIVITY;


		JSONObject postDataParams = new JSONObject();
		try {

			// The image goes as Base64 text in FilePath and is empty when no picture was attached.
			// The coordinates are the strings stored by the location listener.
			postDataParams.put("Status", StatusID);
			postDataParams.put("Donor", "0");
			postDataParams.put("UserId", UserID);
			postDataParams.put("Comments", comments);
			postDataParams.put("VoterId", SeqNo);
			postDataParams.put("FilePath", aadharFrontBase64String);
			postDataParams.put("Latitude", lalitude);
			postDataParams.put("Longitude", longitude);
			postDataParams.put("Address", Address);
			postDataParams.put("DeviceType", "A");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST, url, postDataParams,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						pDialog.dismiss();

						Log.v("response", "" + response);

						// The dashboard opens only if "objresult" is present; otherwise
						// getJSONObject throws and only the stack trace is printed.
						if (response.optString("message").equalsIgnoreCase("Success")) {

							try {
								response.getJSONObject("objresult");
								
								Intent mIntent = new Intent(UpdateStatusActivity.this,ApplyFreeRationDashboard.class);
								startActivity(mIntent);
								 
								Toast.makeText(UpdateStatusActivity.this, "Thank you, Your application is submitted.", Toast.LENGTH_SHORT).show();

							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(UpdateStatusActivity.this, response.optString("message"),Toast.LENGTH_SHORT).show();
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						pDialog.dismiss();
						// Any Volley error is shown with its text, whatever its cause.
						Toast.makeText(UpdateStatusActivity.this,"Authentication Failed !!!" +error.toString(), Toast.LENGTH_LONG).show();
						Log.d("login", "Authentication Failed ====>" +error.toString());	
					}
				}) {
			@Override
			protected Map<String, String> getParams() {

				Map<String, String> map = new HashMap<String, String>();
				map.put("Content-Type", "application/json; charset=utf-8");
				return map;
			}
		};

		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjectRequest.setRetryPolicy(policy);
		RequestQueue requestQueue = CommonUtilities.requestQueue(this);
		requestQueue.add(jsonObjectRequest);

	}

	@Override
	public void onClick(View v) {

		// Submit proceeds only when validation passes and a connection is available. The
		// non-cancelable dialog is then dismissed by saveStatusUpdate's callbacks.
		if (v.getId() == R.id.comp_submit) {

			if (Validate()) {

					boolean isNetworkAvailable = CommonUtilities.isConnectionAvailable(getApplicationContext());
					if (isNetworkAvailable) {

						pDialog = new ProgressDialog(UpdateStatusActivity.this);
						pDialog.setMessage(getResources().getString(R.string.loading));
						pDialog.setCancelable(false);
						pDialog.show();

						saveStatusUpdate();

					} else {
						CommonUtilities.ShowToastMessage(UpdateStatusActivity.this, getResources().getString(R.string.internet_connection));
					}
				}
			}
		}

	private class PopupListAdapter1 extends BaseAdapter {

		/**
		 * Captured when the adapter is built, which happens on click after onCreate has set Camera
		 * and Gallery, so both labels are present.
		 */
		private String[] mSourceOptions = { Camera, Gallery };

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

			// Recycled rows are reused and only their text is replaced.
			if (v == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = inflater.inflate(R.layout.popup_list_display, null);
			}
			TextView tvOption = (TextView) v.findViewById(R.id.txtIncidentsName);
			tvOption.setText(mSourceOptions[position]);

			return v;
		}
	}

}
