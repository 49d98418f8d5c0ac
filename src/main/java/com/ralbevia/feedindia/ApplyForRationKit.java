/*
 * Runs a localized ration kit application form. onCreate picks one of five label sets from the
 * stored language code, wires the widgets and starts a chain of master-data loads: the state list,
 * then constituencies for the chosen state, then assemblies for the chosen constituency, each
 * selection storing an ID that Validate requires. Four document pictures come from the camera or
 * gallery through one shared chooser dialog, and onActivityResult turns each into a compressed
 * JPEG kept as Base64 in its own field. Submitting runs Validate, a connectivity check and
 * saveApplication in that order, posting everything as one JSON object.
 */
package com.ralbevia.feedindia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyForRationKit extends Activity implements OnCheckedChangeListener, OnClickListener {
	/**
	 * Initial socket timeout given to every Volley retry policy in this class: 300000 ms is five
	 * minutes per attempt, with Volley's default retry count and backoff multiplier applied on
	 * top.
	 */
	private static final int MY_SOCKET_TIMEOUT_MS = 300000;
	EditText edt_familyCount, edt_occupation, edt_PhoneNumber, edt_address, edt_comments, edt_Location,edt_fullname,edt_Breifly,edt_pincode;
	Spinner spinner_Category, spinner_StateUT, spinner_parliamentary, spinner_Assembly;
	private RadioGroup rg_Survey;
	private int hour;
	private int min;
	private ProgressDialog pDialog;
	private RadioButton rb_father, rb_mother, rb_husband, rb_other;
	Button btn_submit,btnMap;
	ImageButton submit;
	String relation;
	/**
	 * Request codes are static and rewritten at each choice. AttachedDisplayDialogBox sets
	 * REQUEST_CAMERA to 1 and SELECT_FILE to 0 for the camera, or 0 and 1 for the gallery, and the
	 * address tap sets SELECT_ADDRESS to 5. onActivityResult compares against whatever values they
	 * hold when the result arrives, and tests REQUEST_CAMERA first, so the camera and gallery
	 * codes have to differ at that moment.
	 */
	private static int SELECT_FILE;
	private static int REQUEST_CAMERA;
	private static int SELECT_ADDRESS;
	public static ArrayList<HashMap<String, String>> mSpinneReason = new ArrayList<HashMap<String, String>>();
	/**
	 * The constituency and assembly lists are static, so they outlive this activity instance; each
	 * loader clears its list before refilling it, and the spinner adapters hold these same list
	 * objects. State rows go into ReportingForm.mSpinneReason instead of the list declared above.
	 */
	public static ArrayList<HashMap<String, String>> mSpinneAssembly = new ArrayList<HashMap<String, String>>();
	public static ArrayList<HashMap<String, String>> mSpinneParliamentary = new ArrayList<HashMap<String, String>>();
	private ImageView showImgAadhar1 = null;
	private ImageView showImgAadhar2 = null;
	private ImageView showImgBill = null;
	private ImageView showImg = null;
	private Object imageName = null;
	String mImageCaptureUri;
	/**
	 * dialog is the camera/gallery chooser, dialog_att the GPS prompt and dialog_att_mgs the
	 * duplicate-record message; each is replaced by a new Dialog every time its method runs.
	 */
	Dialog dialog,dialog_att_mgs,dialog_att ;
	/**
	 * txtView, txtViewPC and txtViewAssembly are not looked up in the layout; the three spinner
	 * adapters overwrite them with the row TextView they most recently inflated, and the selection
	 * listeners compare that text with the selected row.
	 */
	TextView txtState, txtAssembly, txtParliamentary, txtView, txtView2, txtAddress,txtGuardianRelation,txtViewAssembly,txtViewPC,txtFileName;
	TextView uploadedAadharFront, uploadedAadharback, uploadedBill, uploadedFiles;
	ReportingForm.GPSTracker gps;
	LinearLayout llageproof,lladdressproof,llattached;
	Bitmap mBitmap, mBitmap1, mBitmap2, mBitmap3, mBitmap4;

	/**
	 * Assigned by AttachedDisplayDialogBox to the list inside the chooser dialog, so it is null
	 * until the first upload tap.
	 */
	ListView listview;
	LocationManager lm;
	LocationListener ll;
	double latti, longi;
	int ImageAttachment;
	String convertBase64String="",filepath;
	/**
	 * Base64 JPEG payloads for the four document slots, filled by onActivityResult and by the
	 * getImageUri helpers and posted unchanged by saveApplication; an empty string means no
	 * picture has been converted for that slot.
	 */
	String aadharFrontBase64String="";
	String aadharBackBase64String="";
	String billBase64String="";
	String photosBase64String="";
	String captureImagePath="",captureImagePath1="",captureImagePath2="",captureImagePath3="",captureImagePath4="";
	String imageString,Camera,Gallery,camerapathfile,photoData;
	Object data = "Select Process";
	String picture_not_taken="Picture was not taken",duplicateRecord,massage,Picture_not_taken;
	boolean atpref;
	String please_image="Please upload image..",Enter_Full_Name,Enter_Family_Count,Enter_Mobile,Enter_Occupation;
	String Marksheet,Birth_Cerf,Passport,Indian_Pass,AadharCard,Enter_Comments,EmailAddress,Mobile_Number;
	String Other,RationCard,WaterBill,Telephone,Electricity,GasBill,Indian_Postal,Enter_Address,Enter_Pincode;

	String Select_All_Images,Select_dropdown,Select_Age_proof,PanCard,Driving_Lice,Bank_Book,IncomeTax,Select_Address_proof;
	String MobilePattern = "[0-9]{10}",Address,UserID,HNoId,MobileNo,GFullName,Category_ID;
	/**
	 * The three location IDs start empty and Validate refuses to submit while any of them is
	 * empty; only the spinner listeners fill them, and only when the selected row's name matches
	 * the adapter's text view.
	 */
	String State_ID = "", Parliamentary_ID = "", Assembly_ID = "",strDate,strTime,strLanguage,Husband,Mother,Father;
	SharedPreferences prefs;
	String language;
	String strlali, strlong,cameraPhotos,galleryPhotos;
	private Locale myLocale;

	/**
	 * Fallback values the location listener restores when it is handed a null fix.
	 */
	String lalitude = "0.000000", longitude = "0.000000",addressLocation = "No Address returned!";
	private ArrayList save_Path = new ArrayList();

	/**
	 * Returns the field's list object itself, so changes a caller makes to it are seen by this
	 * activity.
	 */
	public ArrayList getSave_Path() {
		return save_Path;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All visible label text is set in code below, so the layout has to provide every view ID
		// looked up next; a missing ID would leave a null field and fail at its first use.
		setContentView(R.layout.activity_apply_for_voters_id);

		ActionBar ab = getActionBar();
		ab.setTitle(getResources().getString(R.string.apply_for_voters));

		// Status bar colouring needs API 21 or newer; older versions keep the default bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#A52A2A"));
		}

		txtState = (TextView) findViewById(R.id.txtState);
		txtAssembly = (TextView) findViewById(R.id.txtAssembly);
		txtParliamentary = (TextView) findViewById(R.id.txtParliamentary);
		txtAddress= (TextView) findViewById(R.id.textAddres);
		txtGuardianRelation= (TextView) findViewById(R.id.txtGuardian_Relation);

		edt_familyCount = (EditText) findViewById(R.id.comp_name);
		edt_fullname = (EditText) findViewById(R.id.full_name);
		edt_occupation = (EditText) findViewById(R.id.comp_email_address);
		edt_PhoneNumber = (EditText) findViewById(R.id.comp_phonenumber);
		edt_comments = (EditText) findViewById(R.id.comp_family_member);
		edt_address = (EditText) findViewById(R.id.comp_address);
		edt_pincode = (EditText) findViewById(R.id.comp_pincode);

		btn_submit = (Button) findViewById(R.id.comp_submit);

		btnMap = (Button) findViewById(R.id.btnMap);

		// Opens the map picker only while the GPS provider is enabled; its result returns under
		// request code 5 and fills both the address and the pin code in onActivityResult. With GPS
		// off the user gets the settings prompt instead.
		edt_address.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (((LocationManager)getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					SELECT_ADDRESS = 5;
					Intent i = new Intent(ApplyForRationKit.this, GoogleMapAddress1.class);
					startActivityForResult(i, SELECT_ADDRESS);

				}else{
					showGPSDisabledAlertToUser();
				}
			}
		});

		btnMap.setVisibility(View.GONE);
		btnMap.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		uploadedFiles = (TextView) findViewById(R.id.uploadedFiles);
		uploadedAadharFront = (TextView) findViewById(R.id.uploadedAadharFront);
		uploadedAadharback = (TextView) findViewById(R.id.uploadedAadharBack);
		uploadedBill = (TextView) findViewById(R.id.uploadedBill);


		showImgAadhar1 = (ImageView) findViewById(R.id.imgShowAadharFrnt);
		showImgAadhar2 = (ImageView) findViewById(R.id.imgShowAadharBack);
		showImgBill = (ImageView) findViewById(R.id.imgShowBill);
		showImg = (ImageView) findViewById(R.id.imgShow);

		rg_Survey = (RadioGroup) findViewById(R.id.rgSurvey);
		rb_father = (RadioButton) findViewById(R.id.rbSurveyFather);
		rb_mother = (RadioButton) findViewById(R.id.rbSurveyMother);
		rb_husband = (RadioButton) findViewById(R.id.rbSurveyHusband);
		rb_other = (RadioButton) findViewById(R.id.rbSurveyOther);

		spinner_StateUT = (Spinner) findViewById(R.id.spinnerStateUT);
		spinner_parliamentary = (Spinner) findViewById(R.id.spinnerParliamentary);
		spinner_Assembly = (Spinner) findViewById(R.id.spinnerAssembly);

		llageproof = (LinearLayout) findViewById(R.id.llAgeProof);
		lladdressproof = (LinearLayout) findViewById(R.id.llAddressproof);

		// UserID comes from a separate preference file and falls back to "0" when nothing was
		// stored; saveApplication posts it as createdby.
		SharedPreferences seqIdPrefs = getSharedPreferences("seqId", MODE_PRIVATE);
		UserID = seqIdPrefs.getString("seq_Id", "0");

		prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
		// The stored language code picks one of five label sets. Each branch also sets strLanguage
		// to "1" through "5", which the three master-data URLs send as their UserID parameter. A
		// code matching none of the five leaves the label fields at their declared defaults,
		// mostly null, and strLanguage null.
		language = prefs.getString("Language", "en");

		if (language.equals("en")) {

			// Every branch fills the message fields that later code reads without knowing the
			// language: the Validate errors, the Camera and Gallery chooser labels and the spinner
			// prompts.
			strLanguage = "1";

			Enter_Full_Name = "HouseHold Head Name";
			Enter_Family_Count = "Family Members Count";
			Enter_Mobile = "Please enter valid 10 digit phone number";
			Enter_Occupation = "Occupation";
			Mobile_Number = "Phone Number";
			Enter_Comments = "Comments";
			Enter_Address = "Enter Address";
			Enter_Pincode = "Enter Pin Code";

			uploadedFiles.setText("Passport Size Photo");
			uploadedAadharFront.setText("Upload ID Proof");
			uploadedAadharback.setText("Upload Address Proof");

			Select_All_Images = "Select all the two Images";
			Select_dropdown = "Please select all the values.";

			ab.setTitle("Apply For Ration");

			Select_Age_proof = "Select ID Proof of Household Head";
			Passport = "Passport";
			PanCard = "PAN Card";
			Driving_Lice = "Driving License";
			AadharCard = "Aadhar Card";

			Select_Address_proof = "Select Address Proof Document Type";
			Indian_Pass = "Indian Passport";
			Bank_Book = "Bank/Post Office Pass Book";
			RationCard = "Ration Card";
			IncomeTax = "Income Tax Assessment";
			WaterBill = "Water Bill";
			Telephone = "Telephone Bill";
			Electricity = "Electricity Bill";
			GasBill = "Gas Connection Bill";
			Indian_Postal = "Post/Letter/Delivered through Indian Postal Department";

			txtState.setText("Residing State/UT");
			txtParliamentary.setText("Residing Parliamentary Constituency");
			txtAssembly.setText("Residing Assembly");
			txtGuardianRelation.setText("Guardian Relation");
			txtAddress.setText("Enter the address where you want the Ration Kit to be delivered.");

			edt_fullname.setHint(Enter_Full_Name);
			edt_PhoneNumber.setHint(Mobile_Number);
			edt_comments.setHint(Enter_Comments);
			edt_familyCount.setHint(Enter_Family_Count);
			edt_occupation.setHint(Enter_Occupation);
			edt_address.setHint(Enter_Address);


			edt_pincode.setHint(Enter_Pincode);

			rb_father.setText("Father");
			rb_mother.setText("Mother");
			rb_husband.setText("Husband");
			rb_other.setText("Other");

			// Camera and Gallery are copied when a PopupListAdapter1 is created, so they have to
			// be set here before any upload tap.
			Camera = "Camera";
			Gallery = "Gallery";

			btn_submit.setText("SUBMIT");

		} else if (language.equals("hin")) {

			// Branch for the "hin" preference code; strLanguage "2" is what the master-data
			// requests send.
			strLanguage = "2";

			Enter_Full_Name = "\u0939\u093e\u0909\u0938\u0939\u094b\u0932\u094d\u0921 \u092a\u094d\u0930\u092e\u0941\u0916 \u0915\u093e \u0928\u093e\u092e";
			Enter_Family_Count = "\u092a\u0930\u093f\u0935\u093e\u0930 \u0915\u0947 \u0938\u0926\u0938\u094d\u092f\u094b\u0902 \u0915\u0940 \u0917\u093f\u0928\u0924\u0940";
			Enter_Mobile = "\u0915\u0943\u092a\u092f\u093e \u092e\u093e\u0928\ufffd?\u092f 10 \u0905\u0902\u0915\u094b\u0902 \u0935\u093e\u0932\u093e \u092b\u093c\u094b\u0928 \u0928\u0902\u092c\u0930 \u0926\u0930\ufffd?\u091c \u0915\u0930\u0947\u0902";
			Enter_Occupation = "\u0935\u094d\u092f\u0935\u0938\u093e\u092f";
			Mobile_Number = "\u092b\u093c\u094b\u0928 \u0928\u0902\u092c\u0930";

			Enter_Comments = "\u091f\u093f\u092a\u094d\u092a\u0923\u093f\u092f\u093e\u0901";
			Enter_Address = "\u092a\u0924\u093e \u0932\u093f\u0916\u093f\u090f";
			Enter_Pincode = "\u092a\u093f\u0928 \u0915\u094b\u0921 \u0926\u0930\u094d\u091c \u0915\u0930\u0947\u0902";

			Select_All_Images = "\u0938\u092d\u0940 \u0924\u0940\u0928 \u091b\u0935\u093f\u092f\u094b\u0902 \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947\u0902";
			Select_dropdown = "\u0915\u0943\u092a\u092f\u093e \u0938\u092d\u0940 \u092e\u093e\u0928 \u091a\ufffd?\u0928\u0947\u0902\u0964";

			uploadedFiles.setText("\u092a\u093e\u0938\u092a\u094b\u0930\ufffd?\u091f \u0938\u093e\u0907\u091c \u092b\u094b\u091f\u094b");
			uploadedAadharFront.setText("\u0906\u0908\u0921\u0940 \u092a\u094d\u0930\u0942\u092b \u0905\u092a\u0932\u094b\u0921 \u0915\u0930\u0947\u0902");
			uploadedAadharback.setText("\u092a\u0924\u093e \u092a\u094d\u0930\u092e\u093e\u0923 \u0905\u092a\u0932\u094b\u0921 \u0915\u0930\u0947\u0902");

			ab.setTitle("\u0930\u093e\u0936\u0928 \u0915\u0947 \u0932\u093f\u090f \u0906\u0935\u0947\u0926\u0928 \u0915\u0930\u0947\u0902");

			Select_Age_proof = "\u0918\u0930\u0947\u0932\u0942 \u092a\u094d\u0930\u092e\u0941\u0916 \u0915\u093e \u0906\u0908\u0921\u0940 \u092a\u094d\u0930\u0942\u092b \u091a\u0941\u0928\u0947\u0902";

			Passport = "\u092a\u093e\u0938\u092a\u094b\u0930\u094d\u091f";
			PanCard = "\u092a\u0948\u0928 \u0915\u093e\u0930\u094d\u0921";
			Driving_Lice = "\u0921\u094d\u0930\u093e\u0907\u0935\u093f\u0902\u0917 \u0932\u093e\u0907\u0938\u0947\u0902\u0938";
			AadharCard = "\u0906\u0927\u093e\u0930 \u0915\u093e\u0930\u094d\u0921";

			Camera = "\u0915\u0948\u092e\u0930\u093e";
			Gallery = "\u0917\u0947\u0932\u0930\u0940";

			Select_Address_proof = "\u092a\u0924\u093e \u092a\u094d\u0930\u0942\u092b \u0926\u0938\u094d\u0924\u093e\u0935\u0947\u091c\u093c \u092a\u094d\u0930\u0915\u093e\u0930 \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947\u0902";

			Indian_Pass = "\u092d\u093e\u0930\u0924\u0940\u092f \u092a\u093e\u0938\u092a\u094b\u0930\u094d\u091f";
			Bank_Book = "\u0921\u094d\u0930\u093e\u0907\u0935\u093f\u0902\u0917 \u0932\u093e\u0907\u0938\u0947\u0902\u0938";
			RationCard = "\u0930\u093e\u0936\u0928 \u092a\u0924\u094d\u0930\u093f\u0915\u093e";
			IncomeTax = "\u0906\u092f\u0915\u0930 \u0928\u093f\u0930\u094d\u0927\u093e\u0930\u0923";

			WaterBill = "\u092a\u093e\u0928\u0940 \u0915\u093e \u092c\u093f\u0932";
			Telephone = "\u091f\u0947\u0932\u0940\u092b\u093c\u094b\u0928 \u092c\u093f\u0932";
			Electricity = "\u092c\u093f\u091c\u0932\u0940 \u0915\u093e \u092c\u093f\u0932";
			GasBill = "\u0917\u0948\u0938 \u0915\u0928\u0947\u0915\u094d\u0936\u0928 \u092c\u093f\u0932";
			Indian_Postal = "\u092a\u094b\u0938\u094d\u091f / \u092a\u0924\u094d\u0930 / \u092d\u093e\u0930\u0924\u0940\u092f \u0921\u093e\u0915 \u0935\u093f\u092d\u093e\u0917 \u0915\u0947 \u092e\u093e\u0927\u094d\u092f\u092e \u0938\u0947 \u0926\u093f\u092f\u093e \u0917\u092f\u093e";

			txtState.setText("\u0928\u093f\u0935\u093e\u0938 \u0915\u0930\u0928\u0947 \u0935\u093e\u0932\u093e \u0930\u093e\u091c\u094d\u092f / \u0915\u0947\u0928\u094d\u0926\u094d\u0930 \u0936\u093e\u0938\u093f\u0924 \u092a\u094d\u0930\u0926\u0947\u0936");
			txtParliamentary.setText("\u0938\u0902\u0938\u0926\u0940\u092f \u0928\u093f\u0930\u094d\u0935\u093e\u091a\u0928 \u0915\u094d\u0937\u0947\u0924\u094d\u0930 \u0915\u093e \u0928\u093f\u0935\u093e\u0938");
			txtAssembly.setText("\u0935\u093f\u0927\u093e\u0928\u0938\u092d\u093e \u0915\u093e \u0930\u0939\u0928\u0947 \u0935\u093e\u0932\u093e");
			txtGuardianRelation.setText("\u0938\u0902\u0930\u0915\ufffd?\u0937\u0915 \u0938\u0902\u092c\u0902\u0927");
			txtAddress.setText("\u0935\u0939 \u092a\u0924\u093e \u0926\u0930\u094d\u091c \u0915\u0930\u0947\u0902 \u091c\u0939\u093e\u0902 \u0906\u092a \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 \u0915\u093f \u0930\u093e\u0936\u0928 \u0915\u093f\u091f \u0935\u093f\u0924\u0930\u093f\u0924 \u0915\u0940 \u091c\u093e\u090f\u0964");

			edt_fullname.setHint(Enter_Full_Name);
			edt_PhoneNumber.setHint(Mobile_Number);
			edt_comments.setHint(Enter_Comments);
			edt_familyCount.setHint(Enter_Family_Count);
			edt_occupation.setHint(Enter_Occupation);
			edt_address.setHint(Enter_Address);

			edt_pincode.setHint(Enter_Pincode);

			rb_father.setText("\u092a\u093f\u0924\u093e");
			rb_mother.setText("\u092e\u093e\u0902");
			rb_husband.setText("\u092a\u0924\u093f");
			rb_other.setText("\u0905\u0928\ufffd?\u092f");

			btn_submit.setText("\u092a\u094d\u0930\u0938\u094d\u0924\u0941\u0924");

		} else if (language.equals("urd")) {

			// Branch for the "urd" preference code; strLanguage "3" is what the master-data
			// requests send.
			strLanguage = "3";

			ab.setTitle("\u0631\u0627\u0634\u0646 \u06a9\u06d2 \u0644\u0626\u06d2 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u062f\u06cc\u06ba");

			Enter_Full_Name = "\u06c1\u0627\u0624\u0633 \u06c1\u0648\u0644\u0688 \u06c1\u06cc\u0688 \u0646\u0627\u0645";
			Enter_Family_Count = "\u06a9\u0646\u0628\u06c1 \u06a9\u06d2 \u0645\u0645\u0628\u0631\u0627\u0646 \u06af\u0646\u062a\u06cc";
			Enter_Mobile = "\u0628\u0631\u0627\ufffd? \u06a9\u0631\u0645 10 \u0639\u062f\u062f \ufffd?\u0648\u0646 \u06a9\u0627 \u062f\u0631\u0633\u062a \u0646\u0645\u0628\u0631 \u062f\u0631\u062c \u06a9\u0631\u06cc\u06ba";
			Enter_Occupation = "\u0642\u0628\u0636\u06c1";
			Mobile_Number = "\u0641\u0648\u0646 \u0646\u0645\u0628\u0631";
			Enter_Comments = "\u062a\u0628\u0635\u0631\u06d2";
			Enter_Address = "\u067e\u062a\u06c1 \u062f\u0631\u062c \u06a9\u0631\u06cc\u06ba";

			Enter_Pincode = "\u067e\u0646 \u06a9\u0648\u0688 \u062f\u0631\u062c \u06a9\u0631\u06cc\u06ba";
			uploadedFiles.setText("\u067e\u0627\u0633\u067e\u0648\u0631\u0679 \u0633\u0627\u0626\u0632 \u06a9\u06cc \u062a\u0635\u0648\u06cc\u0631");
			uploadedAadharFront.setText("\u0634\u0646\u0627\u062e\u062a\u06cc \u062b\u0628\u0648\u062a \u0627\u067e \u0644\u0648\u0688 \u06a9\u0631\u06cc\u06ba");
			uploadedAadharback.setText("\u0627\u06cc\u0688\u0631\u06cc\u0633 \u06a9\u0627 \u062b\u0628\u0648\u062a \u0627\u067e \u0644\u0648\u0688 \u06a9\u0631\u06cc\u06ba");

			Select_All_Images = "\u062a\u06cc\u0646\u0648\u06ba \u0627\u0645\u06cc\u062c\u0632 \u06a9\u0648 \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba";
			Select_dropdown = "\u0628\u0631\u0627\ufffd? \u06a9\u0631\u0645 \u062a\u0645\u0627\u0645 \u0627\u0642\u062f\u0627\u0631 \u06a9\u0648 \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba\u06d4";

			Select_Age_proof = "\u06af\u06be\u0631\u06cc\u0644\u0648 \u0633\u0631\u0628\u0631\u0627\u06c1 \u06a9\u0627 \u0634\u0646\u0627\u062e\u062a\u06cc \u062b\u0628\u0648\u062a \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba";
			Passport = "\u067e\u0627\u0633\u067e\u0648\u0631\u0679";
			PanCard = "\u067e\u06cc\u0646 \u06a9\u0627\u0631\u0688";
			Driving_Lice = "\u0688\u0631\u0627\u0626\u06cc\u0648\u0646\u06af \u0644\u0627\u0626\u0633\u0646\u0633";
			AadharCard = "\u0622\u062f\u06be\u0627\u0631 \u06a9\u0627\u0631\u0688";

			Camera = "\u06a9\u06cc\u0645\u0631\u06c1";
			Gallery = "\u06af\u06cc\u0644\u0631\u06cc";
			Select_Address_proof = "\u0627\u06cc\u0688\u0631\u06cc\u0633 \u067e\u0631\u0648\u0641 \u062f\u0633\u062a\u0627\u0648\u06cc\u0632 \u06a9\u06cc \u0642\u0633\u0645 \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba";

			Indian_Pass = "\u06c1\u0646\u062f\u0648\u0633\u062a\u0627\u0646\u06cc \u067e\u0627\u0633\u067e\u0648\u0631\u0679";
			Bank_Book = "\u0688\u0631\u0627\u0626\u06cc\u0648\u0646\u06af \u0644\u0627\u0626\u0633\u0646\u0633";
			RationCard = "\u0631\u0627\u0634\u0646 \u06a9\u0627\u0631\u0688";
			IncomeTax = "\u0627\u0646\u06a9\u0645 \u0679\u06cc\u06a9\u0633 \u06a9\u06cc \u062a\u0634\u062e\u06cc\u0635";

			WaterBill = "\u067e\u0627\u0646\u06cc \u06a9\u0627 \u0628\u0644";
			Telephone = "\u0679\u06cc\u0644\u06cc \u0641\u0648\u0646 \u06a9\u0627 \u0628\u0644";
			Electricity = "\u0628\u062c\u0644\u06cc \u06a9\u0627 \u0628\u0644";
			GasBill = "\u06af\u06cc\u0633 \u06a9\u0646\u06a9\u0634\u0646 \u0628\u0644";
			Indian_Postal = "\u067e\u0648\u0633\u0679\u0644 / \u0644\u06cc\u0679\u0631 / \u06c1\u0646\u062f\u0648\u0633\u062a\u0627\u0646\u06cc \u0645\u062d\u06a9\u0645\u06c1 \u0688\u0627\u06a9 \u06a9\u06d2 \u0630\u0631\u06cc\u0639\u06c1 \u067e\u06c1\u0646\u0686\u0627\u06cc\u0627 \u06af\u06cc\u0627";

			txtState.setText("\u0631\u06cc\u0627\u0633\u062a\u06c1\u0627\u0626\u06d2 \u0645\u062a\u062d\u062f\u06c1 / \u0631\u06cc\u0627\u0633\u062a\u06c1\u0627\u0626\u06d2 \u0645\u062a\u062d\u062f\u06c1");
			txtParliamentary.setText("\u067e\u0627\u0631\u0644\u06cc\u0645\u0627\u0646\u06cc \u062d\u0644\u0642\u06c1 \u0627\u0646\u062a\u062e\u0627\u0628");
			txtAssembly.setText("\u0631\u06c1\u0627\u0626\u0634\u06cc \u0627\u0633\u0645\u0628\u0644\u06cc");
			txtGuardianRelation.setText("\u06af\u0627\u0631\u0688\u06cc\u0646 \u0631\u06cc\u0644\u06cc\u0634\u0646\u0634\u0646");
			txtAddress.setText("\u0648\u06c1 \u067e\u062a\u06c1 \u062f\u0631\u062c \u06a9\u0631\u06cc\u06ba \u062c\u06c1\u0627\u06ba \u0622\u067e \u0631\u0627\u0634\u0646 \u06a9\u0679 \u06a9\u06cc \u0641\u0631\u0627\u06c1\u0645\u06cc \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u0648\u06d4");

			edt_fullname.setHint(Enter_Full_Name);
			edt_PhoneNumber.setHint(Mobile_Number);
			edt_comments.setHint(Enter_Comments);
			edt_familyCount.setHint(Enter_Family_Count);
			edt_occupation.setHint(Enter_Occupation);
			edt_address.setHint(Enter_Address);

			edt_pincode.setHint(Enter_Pincode);

			rb_father.setText("\u0628\u0627\u067e");
			rb_mother.setText("\u0645\u0627\u06ba");
			rb_husband.setText("\u0634\u0648\ufffd?\u0631");
			rb_other.setText("\u062f\u06cc\u06af\u0631");
			btn_submit.setText("\u062c\u0645\u0639 \u06a9\u0631\u0627\u0626\u06cc\u06ba");

		} else if (language.equals("ben")) {

			// Branch for the "ben" preference code; strLanguage "4" is what the master-data
			// requests send. Driving_Lice is assigned twice in this branch with the same text.
			strLanguage = "4";
			ab.setTitle("\u09b0\u09c7\u09b6\u09a8 \u099c\u09a8\u09cd\u09af \u0986\u09ac\u09c7\u09a6\u09a8 \u0995\u09b0\u09c1\u09a8");
			Enter_Full_Name = "\u09b9\u09be\u0989\u09b8\u09b9\u09cb\u09b2\u09cd\u09a1 \u09ae\u09be\u09a5\u09be \u09a8\u09be\u09ae";
			Enter_Family_Count = "\u09aa\u09b0\u09bf\u09ac\u09be\u09b0\u09c7\u09b0 \u09b8\u09a6\u09b8\u09cd\u09af\u0997\u09a3 \u0997\u09a3\u09a8\u09be \u0995\u09b0\u09c1\u09a8";
			Enter_Mobile = "\u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u09ac\u09c8\u09a7 10 \u09a1\u09bf\u099c\u09bf\u099f\u09c7\u09b0 \u09ab\u09cb\u09a8 \u09a8\u09ae\ufffd?\u09ac\u09b0 \u09b2\u09bf\u0996\ufffd?\u09a8";
			Enter_Occupation = "\u09aa\u09c7\u09b6\u09be";
			Mobile_Number = "\u09ab\u09cb\u09a8 \u09a8\u09ae\u09cd\u09ac\u09b0";
			Enter_Comments = "\u09ae\u09a8\u09cd\u09a4\u09ac\u09cd\u09af";
			Enter_Address = "\u09a0\u09bf\u0995\u09be\u09a8\u09be \u09b2\u09bf\u0996\u09c1\u09a8";
			Enter_Pincode = "\u09aa\u09bf\u09a8 \u0995\u09cb\u09a1 \u09b2\u09bf\u0996\u09c1\u09a8";

			uploadedFiles.setText("\u09aa\u09be\u09b8\u09aa\u09cb\u09b0\ufffd?\u099f \u09b8\u09be\u0987\u099c\u09c7\u09b0 \u099b\u09ac\u09bf");
			uploadedAadharFront.setText("\u0986\u0987\u09a1\u09bf \u09aa\u09cd\u09b0\u09c1\u09ab \u0986\u09aa\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8");
			uploadedAadharback.setText("\u09a0\u09bf\u0995\u09be\u09a8\u09be \u09aa\u09cd\u09b0\u09ae\u09be\u09a3 \u0986\u09aa\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8");

			Select_All_Images = "\u09a4\u09bf\u09a8\u099f\u09bf \u099a\u09bf\u09a4\ufffd?\u09b0 \u09a8\u09bf\u09b0\ufffd?\u09ac\u09be\u099a\u09a8 \u0995\u09b0\ufffd?\u09a8";
			Select_dropdown = "\u09b8\u09ae\u09b8\ufffd?\u09a4 \u09ae\u09be\u09a8 \u09a8\u09bf\u09b0\ufffd?\u09ac\u09be\u099a\u09a8 \u0995\u09b0\ufffd?\u09a8\u0964";

			Select_Age_proof = "\u09b9\u09be\u0989\u09b8 \u09b9\u09c7\u09a1\u09c7\u09b0 \u0986\u0987\u09a1\u09bf \u09aa\u09cd\u09b0\u09c1\u09ab \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09c1\u09a8";
			Passport = "\u09aa\u09be\u09b8\u09aa\u09cb\u09b0\u09cd\u099f";
			PanCard = "\u09aa\u09cd\u09af\u09be\u09a8 \u0995\u09be\u09b0\u09cd\u09a1";
			Driving_Lice = "\u09a1\u09cd\u09b0\u09be\u0987\u09ad\u09bf\u0982 \u09b2\u09be\u0987\u09b8\u09c7\u09a8\u09cd\u09b8";
			AadharCard = "\u0986\u09a7\u09be\u09b0 \u0995\u09be\u09b0\u09cd\u09a1";

			Camera = "\u0995\u09cd\u09af\u09be\u09ae\u09c7\u09b0\u09be";
			Gallery = "\u09a6\u09b0\u09a6\u09be\u09b2\u09be\u09a8";

			Select_Address_proof = "\u09a0\u09bf\u0995\u09be\u09a8\u09be \u09aa\u09cd\u09b0\u09c1\u09ab \u09a8\u09a5\u09bf \u09aa\u09cd\u09b0\u0995\u09be\u09b0 \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09c1\u09a8";
			Indian_Pass = "\u09ad\u09be\u09b0\u09a4\u09c0\u09af\u09bc \u09aa\u09be\u09b8\u09aa\u09cb\u09b0\u09cd\u099f";
			Driving_Lice = "\u09a1\u09cd\u09b0\u09be\u0987\u09ad\u09bf\u0982 \u09b2\u09be\u0987\u09b8\u09c7\u09a8\u09cd\u09b8";
			Bank_Book = "\u09ac\u09cd\u09af\u09be\u0982\u0995 / \u09aa\u09cb\u09b8\u09cd\u099f \u0985\u09ab\u09bf\u09b8 \u09aa\u09be\u09b8 \u09ac\u0987";
			RationCard = "\u09b0\u09c7\u09b6\u09a8 \u0995\u09be\u09b0\u09cd\u09a1";
			IncomeTax = "\u0986\u09af\u09bc\u0995\u09b0 \u09ae\u09c2\u09b2\u09cd\u09af\u09be\u09af\u09bc\u09a8";

			WaterBill = "\u09aa\u09be\u09a8\u09bf \u09ac\u09bf\u09b2";
			Telephone = "\u099f\u09c7\u09b2\u09bf\u09ab\u09cb\u09a8 \u09ac\u09bf\u09b2";
			Electricity = "\u09ac\u09bf\u09a6\u09cd\u09af\u09c1\u09ce \u09ac\u09bf\u09b2";
			GasBill = "\u0997\u09cd\u09af\u09be\u09b8 \u09b8\u0982\u09af\u09cb\u0997 \u09ac\u09bf\u09b2";
			Indian_Postal = "\u09ad\u09be\u09b0\u09a4\u09c0\u09af\u09bc \u09a1\u09be\u0995 \u09ac\u09bf\u09ad\u09be\u0997\u09c7\u09b0 \u09ae\u09be\u09a7\u09cd\u09af\u09ae\u09c7 \u09aa\u09cb\u09b8\u09cd\u099f / \u099a\u09bf\u09a0\u09bf / \u09ac\u09bf\u09a4\u09b0\u09a3 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7";

			txtState.setText("\u09b0\u09be\u099c\u09cd\u09af / \u0995\u09c7\u09a8\u09cd\u09a6\u09cd\u09b0\u09b6\u09be\u09b8\u09bf\u09a4 \u0985\u099e\u09cd\u099a\u09b2");
			txtParliamentary.setText("\u09b8\u0982\u09b8\u09a6\u09c0\u09af\u09bc \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8\u09c0 \u0995\u09cd\u09b7\u09c7\u09a4\u09cd\u09b0\u09c7\u09b0 \u09ac\u09be\u09b8\u09bf\u09a8\u09cd\u09a6\u09be");
			txtAssembly.setText("\u0986\u09ac\u09be\u09b8\u09bf\u0995 \u09b8\u09ae\u09be\u09ac\u09c7\u09b6");
			txtGuardianRelation.setText("\u0985\u09ad\u09bf\u09ad\u09be\u09ac\u0995 \u09b8\u09ae\ufffd?\u09aa\u09b0\ufffd?\u0995\u09bf\u09a4");
			txtAddress.setText("\u0986\u09aa\u09a8\u09bf \u09af\u09c7\u0996\u09be\u09a8\u09c7 \u09b0\u09c7\u09b6\u09a8 \u0995\u09bf\u099f \u09ac\u09bf\u09a4\u09b0\u09a3 \u0995\u09b0\u09a4\u09c7 \u099a\u09be\u09a8 \u09b8\u09c7\u0987 \u09a0\u09bf\u0995\u09be\u09a8\u09be\u099f\u09bf \u09aa\u09cd\u09b0\u09ac\u09c7\u09b6 \u0995\u09b0\u09be\u09a8\u0964");

			edt_fullname.setHint(Enter_Full_Name);
			edt_PhoneNumber.setHint(Mobile_Number);
			edt_comments.setHint(Enter_Comments);
			edt_familyCount.setHint(Enter_Family_Count);
			edt_occupation.setHint(Enter_Occupation);
			edt_address.setHint(Enter_Address);

			edt_pincode.setHint(Enter_Pincode);

			rb_father.setText("\u09aa\u09bf\u09a4\u09be");
			rb_mother.setText("\u09ae\u09be");
			rb_husband.setText("\u09b8\ufffd?\u09ac\u09be\u09ae\u09c0");
			rb_other.setText("\u0985\u09a8\ufffd?\u09af\u09be\u09a8\ufffd?\u09af");
			btn_submit.setText("\u099c\u09ae\u09be");

		} else if (language.equals("tel")) {

			// Branch for the "tel" preference code; strLanguage "5" is what the master-data
			// requests send.
			strLanguage = "5";

			ab.setTitle("\u0c30\u0c47\u0c37\u0c28\u0c4d \u0c15\u0c4b\u0c38\u0c02 \u0c26\u0c30\u0c16\u0c3e\u0c38\u0c4d\u0c24\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f");

			Enter_Full_Name = "\u0c39\u0c4c\u0c38\u0c4d\u0c39\u0c4b\u0c32\u0c4d\u0c21\u0c4d \u0c39\u0c46\u0c21\u0c4d \u0c2a\u0c47\u0c30\u0c41";
			Enter_Family_Count = "\u0c15\u0c41\u0c1f\u0c41\u0c02\u0c2c \u0c38\u0c2d\u0c4d\u0c2f\u0c41\u0c32 \u0c38\u0c02\u0c16\u0c4d\u0c2f";

			Enter_Mobile = "\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c41\u0c2c\u0c3e\u0c1f\u0c41 \u0c05\u0c2f\u0c4d\u0c2f\u0c47 10 \u0c05\u0c02\u0c15\u0c46\u0c32 \u0c2b\u0c4b\u0c28\u0c4d \u0c28\u0c02\u0c2c\u0c30\u0c4d\u200c\u0c28\u0c41 \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f";

			Enter_Occupation = "\u0c35\u0c43\u0c24\u0c4d\u0c24\u0c3f";
			Mobile_Number = "\u0c2b\u0c4b\u0c28\u0c41 \u0c28\u0c02\u0c2c\u0c30\u0c41";


			Enter_Comments = "\u0c35\u0c4d\u0c2f\u0c3e\u0c16\u0c4d\u0c2f\u0c32\u0c41";

			Enter_Address = "\u0c1a\u0c3f\u0c30\u0c41\u0c28\u0c3e\u0c2e\u0c3e\u0c28\u0c41 \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f";
			Enter_Pincode = "\u0c2a\u0c3f\u0c28\u0c4d \u0c15\u0c4b\u0c21\u0c4d\u200c\u0c28\u0c41 \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f";

			uploadedFiles.setText("\u0c2a\u0c3e\u0c38\u0c4d\u0c2a\u0c4b\u0c30\u0c4d\u0c1f\u0c4d \u0c38\u0c48\u0c1c\u0c41 \u0c2b\u0c4b\u0c1f\u0c4b");
			uploadedAadharFront.setText("\u0c10\u0c21\u0c3f \u0c2a\u0c4d\u0c30\u0c42\u0c2b\u0c4d\u200c\u0c28\u0c41 \u0c05\u0c2a\u0c4d\u200c\u0c32\u0c4b\u0c21\u0c4d \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f");
			uploadedAadharback.setText("\u0c1a\u0c3f\u0c30\u0c41\u0c28\u0c3e\u0c2e\u0c3e \u0c2a\u0c4d\u0c30\u0c42\u0c2b\u0c4d\u200c\u0c28\u0c41 \u0c05\u0c2a\u0c4d\u200c\u0c32\u0c4b\u0c21\u0c4d \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f");


			Select_All_Images = "\u0c2e\u0c42\u0c21\ufffd? \u0c1a\u0c3f\u0c24\ufffd?\u0c30\u0c3e\u0c32\u0c28\ufffd? \u0c0e\u0c02\u0c1a\ufffd?\u0c15\u0c4b\u0c02\u0c21\u0c3f";
			Select_dropdown = "\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c05\u0c28\ufffd?\u0c28\u0c3f \u0c35\u0c3f\u0c32\ufffd?\u0c35\u0c32\u0c28\ufffd? \u0c0e\u0c02\u0c1a\ufffd?\u0c15\u0c4b\u0c02\u0c21\u0c3f.";

			Select_Age_proof = "\u0c35\u0c2f\u0c38\u0c41 \u0c30\u0c41\u0c1c\u0c41\u0c35\u0c41 \u0c2a\u0c24\u0c4d\u0c30 \u0c30\u0c15\u0c3e\u0c28\u0c4d\u0c28\u0c3f \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f";
			Passport = "\u0c2a\u0c3e\u0c38\u0c4d\u0c2a\u0c4b\u0c30\u0c4d\u0c1f\u0c4d";
			PanCard = "\u0c2a\u0c3e\u0c28\u0c4d \u0c15\u0c3e\u0c30\u0c4d\u0c21\u0c4d";
			Driving_Lice = "\u0c35\u0c3e\u0c39\u0c28\u0c02 \u0c28\u0c21\u0c2a\u0c21\u0c3e\u0c28\u0c3f\u0c15\u0c3f \u0c1a\u0c1f\u0c4d\u0c1f\u0c2c\u0c26\u0c4d\u0c27\u0c2e\u0c46\u0c56\u0c28 \u0c05\u0c30\u0c4d\u0c39\u0c24";
			AadharCard = "\u0c06\u0c27\u0c3e\u0c30\u0c4d \u0c15\u0c3e\u0c30\u0c4d\u0c21\u0c41";

			Select_Address_proof = "\u0c1a\u0c3f\u0c30\u0c41\u0c28\u0c3e\u0c2e\u0c3e \u0c2a\u0c4d\u0c30\u0c42\u0c2b\u0c4d \u0c21\u0c3e\u0c15\u0c4d\u0c2f\u0c41\u0c2e\u0c46\u0c02\u0c1f\u0c4d \u0c30\u0c15\u0c3e\u0c28\u0c4d\u0c28\u0c3f \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f";
			Indian_Pass = "\u0c07\u0c02\u0c21\u0c3f\u0c2f\u0c28\u0c4d \u0c2a\u0c3e\u0c38\u0c4d\u0c2a\u0c4b\u0c30\u0c4d\u0c1f\u0c4d";
			Bank_Book = "\u0c35\u0c3e\u0c39\u0c28\u0c02 \u0c28\u0c21\u0c2a\u0c21\u0c3e\u0c28\u0c3f\u0c15\u0c3f \u0c1a\u0c1f\u0c4d\u0c1f\u0c2c\u0c26\u0c4d\u0c27\u0c2e\u0c46\u0c56\u0c28 \u0c05\u0c30\u0c4d\u0c39\u0c24";
			RationCard = "\u0c30\u0c47\u0c37\u0c28\u0c4d \u0c15\u0c3e\u0c30\u0c4d\u0c21\u0c4d";
			IncomeTax = "\u0c06\u0c26\u0c3e\u0c2f\u0c2a\u0c41 \u0c2a\u0c28\u0c4d\u0c28\u0c41 \u0c05\u0c02\u0c1a\u0c28\u0c3e";

			WaterBill = "\u0c28\u0c40\u0c1f\u0c3f \u0c2c\u0c3f\u0c32\u0c4d\u0c32\u0c41";
			Telephone = "\u0c1f\u0c46\u0c32\u0c3f\u0c2b\u0c4b\u0c28\u0c4d \u0c2c\u0c3f\u0c32\u0c4d\u0c32\u0c41";
			Electricity = "\u0c35\u0c3f\u0c26\u0c4d\u0c2f\u0c41\u0c24\u0c4d \u0c2c\u0c3f\u0c32\u0c4d\u0c32\u0c41";
			GasBill = "\u0c17\u0c4d\u0c2f\u0c3e\u0c38\u0c4d \u0c15\u0c28\u0c46\u0c15\u0c4d\u0c37\u0c28\u0c4d \u0c2c\u0c3f\u0c32\u0c4d\u0c32\u0c41";
			Indian_Postal = "\u0c2d\u0c3e\u0c30\u0c24\u0c40\u0c2f \u0c2a\u0c4b\u0c38\u0c4d\u0c1f\u0c32\u0c4d \u0c35\u0c3f\u0c2d\u0c3e\u0c17\u0c02 \u0c26\u0c4d\u0c35\u0c3e\u0c30\u0c3e \u0c2a\u0c4b\u0c38\u0c4d\u0c1f\u0c4d / \u0c32\u0c46\u0c1f\u0c30\u0c4d / \u0c21\u0c46\u0c32\u0c3f\u0c35\u0c30\u0c40 \u0c1a\u0c47\u0c2f\u0c2c\u0c21\u0c3f\u0c02\u0c26\u0c3f";

			txtState.setText("\u0c28\u0c3f\u0c35\u0c38\u0c3f\u0c38\u0c4d\u0c24\u0c41\u0c28\u0c4d\u0c28 \u0c30\u0c3e\u0c37\u0c4d\u0c1f\u0c4d\u0c30\u0c02 / \u0c2f\u0c41\u0c1f\u0c3f");
			txtParliamentary.setText("\u0c2a\u0c3e\u0c30\u0c4d\u0c32\u0c2e\u0c46\u0c02\u0c1f\u0c30\u0c40 \u0c28\u0c3f\u0c2f\u0c4b\u0c1c\u0c15\u0c35\u0c30\u0c4d\u0c17\u0c02\u0c32\u0c4b \u0c28\u0c3f\u0c35\u0c38\u0c3f\u0c38\u0c4d\u0c24\u0c41\u0c28\u0c4d\u0c28\u0c3e\u0c30\u0c41");
			txtAssembly.setText("\u0c05\u0c38\u0c46\u0c02\u0c2c\u0c4d\u0c32\u0c40\u0c32\u0c4b \u0c28\u0c3f\u0c35\u0c38\u0c3f\u0c38\u0c4d\u0c24\u0c41\u0c28\u0c4d\u0c28\u0c3e\u0c30\u0c41");
			txtGuardianRelation.setText("\u0c17\u0c3e\u0c30\ufffd?\u0c21\u0c3f\u0c2f\u0c28\ufffd? \u0c30\u0c3f\u0c32\u0c47\u0c37\u0c28\ufffd?");
			txtAddress.setText("\u0c30\u0c47\u0c37\u0c28\u0c4d \u0c15\u0c3f\u0c1f\u0c4d \u0c2c\u0c1f\u0c4d\u0c35\u0c3e\u0c21\u0c3e \u0c15\u0c3e\u0c35\u0c3e\u0c32\u0c28\u0c41\u0c15\u0c41\u0c28\u0c47 \u0c1a\u0c3f\u0c30\u0c41\u0c28\u0c3e\u0c2e\u0c3e\u0c28\u0c41 \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f.");

			Camera = "\u0c15\u0c46\u0c2e\u0c46\u0c30\u0c3e";
			Gallery = "\u0c17\u0c4d\u0c2f\u0c3e\u0c32\u0c30\u0c40";


			edt_fullname.setHint(Enter_Full_Name);
			edt_PhoneNumber.setHint(Mobile_Number);
			edt_comments.setHint(Enter_Comments);
			edt_familyCount.setHint(Enter_Family_Count);
			edt_occupation.setHint(Enter_Occupation);
			edt_address.setHint(Enter_Address);

			edt_pincode.setHint(Enter_Pincode);

			rb_father.setText("\u0c24\u0c02\u0c21\ufffd?\u0c30\u0c3f");
			rb_mother.setText("\u0c24\u0c32\ufffd?\u0c32\u0c3f");
			rb_husband.setText("\u0c2d\u0c30\ufffd?\u0c24");
			rb_other.setText("\u0c07\u0c24\u0c30");

			btn_submit.setText("\u0c38\u0c2e\u0c30\u0c4d\u0c2a\u0c3f\u0c02\u0c1a\u0c41");

		}
		// Applied after the labels were set in code, so it only changes strings loaded from
		// resources afterwards, such as the loading text of the progress dialogs and the network
		// error toast. The raw preference code becomes the Locale language unchanged, for example
		// "hin" or "tel".
		setLocale(language);

		// Posted unchanged as LINKEDVOTERID; when the extra is absent HNoId is null and that key
		// is left out of the JSON body.
		HNoId = getIntent().getStringExtra("honid");

		// Set default selection
		rb_other.setChecked(true);
		// The radio group listener is attached only near the end of onCreate, so the programmatic
		// check above raises no onCheckedChanged call and relation has to be read here. It holds
		// the localized label, so the server receives the relation word in the chosen language.
		relation = rb_other.getText().toString();


		// Re-checks the length after every edit and flags the field while it holds fewer than ten
		// characters; Validate repeats the same length test at submit time.
		edt_PhoneNumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
				String text = edt_PhoneNumber.getText().toString().toLowerCase(Locale.getDefault());
				checkPhoneLength(text);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}
		});


		// Runs on each onCreate; on API 23 and above it may put a rationale dialog or the system
		// permission prompt over the form.
		askForCameraPermission();

		final String[] ss = { Birth_Cerf,Marksheet,Passport,PanCard,Driving_Lice,AadharCard};

		// Address proof choices start with the localized prompt; the array goes straight into an
		// ArrayAdapter below, so its order is the spinner's row order.
		final String[] address = { Select_Address_proof,Indian_Pass,Driving_Lice,Bank_Book,RationCard,IncomeTax,WaterBill,Telephone,Electricity,GasBill,Indian_Postal};

		Spinner spinner = (Spinner) findViewById(R.id.spinnerAgeProof);

		Spinner spinnerAddress = (Spinner) findViewById(R.id.spinnerAddressProof);

		// The ID proof list starts with the localized prompt text, followed by the four document
		// names of the current language.
		ArrayList idProofOptions = new ArrayList();
		idProofOptions.add(Select_Age_proof);
		idProofOptions.add(Passport);
		idProofOptions.add(PanCard);
		idProofOptions.add(Driving_Lice);
		idProofOptions.add(AadharCard);

		ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, idProofOptions);
		spinner.setAdapter(spinnerArrayAdapter);

		ArrayAdapter spinnerArrayAddress = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, address);
		spinnerAddress.setAdapter(spinnerArrayAddress);

		if (relation.equalsIgnoreCase("Other")) {
			relation = rb_other.getText().toString();
		}

		// Setting a new adapter normally selects row 0, so this also fires after the state list
		// loads and fetches that state's constituencies. A row is accepted only when txtView, the
		// TextView last filled by MyAdapterGetCategory.getView, shows that row's stateName; then
		// State_ID is taken and both lower lists are emptied before the new fetch. Any exception,
		// including txtView still being null, is printed and ignored.
		spinner_StateUT.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				try {
					if (txtView.getText().toString().trim().equalsIgnoreCase(ReportingForm.mSpinneReason.get(arg2).get("stateName"))) {
						State_ID = ReportingForm.mSpinneReason.get(arg2).get("stateID").toString();
						mSpinneParliamentary.clear();
						mSpinneAssembly.clear();
						getSpinnerParlimentary();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					Log.i("Error", "" + ex);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Same matching rule against txtViewPC: a match stores Parliamentary_ID and empties the
		// assembly list before fetching assemblies for that constituency. Assembly_ID itself is
		// not reset here and keeps its earlier value until an assembly row matches again.
		spinner_parliamentary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				try {
					if (txtViewPC.getText().toString().trim().equalsIgnoreCase(mSpinneParliamentary.get(arg2).get("pcName"))) {
						Parliamentary_ID = mSpinneParliamentary.get(arg2).get("pcid").toString();
						mSpinneAssembly.clear();
						getSpinnerAssembly();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					Log.i("Error", "" + ex);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Last level of the chain: a match on txtViewAssembly stores Assembly_ID, completing the
		// three IDs Validate requires.
		spinner_Assembly.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				try {
					if (txtViewAssembly.getText().toString().trim().equalsIgnoreCase(mSpinneAssembly.get(arg2).get("assemblyName"))) {
						Assembly_ID = mSpinneAssembly.get(arg2).get("assemblyId").toString();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					Log.i("Error", "" + ex);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// Empties the lower levels before loading states; each lower level is fetched only from
		// its parent's selection listener, so the loads run strictly as state, then constituency,
		// then assembly.
		mSpinneParliamentary.clear();
		mSpinneAssembly.clear();
		getSpinnerStateUT();

		// Each upload area stores a camera code and a gallery code before opening the chooser:
		// 11/22 is the ID proof slot, 33/44 the address proof, 55/66 the bill and 77/88 the
		// passport photo. onActivityResult uses the code of the source that was picked. The
		// adapter is set after AttachedDisplayDialogBox because that call creates listview.
		llageproof.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				cameraPhotos = "11";
				galleryPhotos = "22";
				AttachedDisplayDialogBox();
				listview.setAdapter(new PopupListAdapter1());
			}
		});

		lladdressproof.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				cameraPhotos = "33";
				galleryPhotos = "44";
				AttachedDisplayDialogBox();
				listview.setAdapter(new PopupListAdapter1());
			}
		});
		// The bill slot opens from its label text view; its picture ends up in showImgBill and
		// billBase64String.
		uploadedBill.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				{
					cameraPhotos = "55";
					galleryPhotos = "66";

					AttachedDisplayDialogBox();
					listview.setAdapter(new PopupListAdapter1());
				}
			}
		});
		// The passport photo slot opens from its label text view; its picture ends up in showImg
		// and photosBase64String.
		uploadedFiles.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				{
					cameraPhotos = "77";
					galleryPhotos = "88";

					AttachedDisplayDialogBox();
					listview.setAdapter(new PopupListAdapter1());
				}
			}
		});



		// Attached after the default radio check above, so that check produced no callback.
		rg_Survey.setOnCheckedChangeListener(this);
		btn_submit.setOnClickListener(this);

		// Starts every document payload empty; saveApplication posts empty strings for slots that
		// never received a picture.
		aadharFrontBase64String = "";
		aadharBackBase64String = "";
		billBase64String = "";
		photosBase64String = "";


	}

	/**
	 * Shows a custom two-button dialog. The settings button opens the system location settings and
	 * then finishes this activity, so everything typed into the form is lost and the form has to
	 * be reopened after GPS is enabled; cancel only closes the dialog.
	 */
	private void showGPSDisabledAlertToUser(){
		dialog_att =new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dailog_updated_app);

		TextView massege = (TextView)dialog_att.findViewById(R.id.txtMassege);
		massege.setText("GPS is disabled in your device. Would you like to enable it?");
		Button cancel =(Button)dialog_att.findViewById(R.id.btnisCancel);
		Button setting =(Button)dialog_att.findViewById(R.id.btnisOk);

		dialog_att.show();

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog_att.cancel();
			}
		});

		setting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent callGPSSettingIntent = new Intent(
						android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(callGPSSettingIntent);
				dialog_att.cancel();
				finish();
			}
		});

	}

	/**
	 * Sets the process default locale and pushes a new Configuration carrying it into the base
	 * context resources, so later resource lookups use that language. Any exception is printed and
	 * the previous locale stays in force.
	 */
	public void setLocale(String lang) {
		try {
			myLocale = new Locale(lang);
			Locale.setDefault(myLocale);
			Configuration config = new Configuration();
			config.locale = myLocale;
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Email Validation
	private boolean isValidEmail(String email) {
		String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
				+ "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

		Pattern pattern = Pattern.compile(EMAIL_PATTERN);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	/**
	 * Rules run as an else-if chain, so only the first failing one shows its error: name, then
	 * family count, then a phone of at least ten characters, then the three location IDs.
	 * Occupation, comments, address and pin code are not checked. Returns true only when no rule
	 * fired.
	 */
	private boolean Validate() {

		boolean flag = true;
		if (edt_fullname.getText().length() == 0) {
			flag = false;
			edt_fullname.setError(Enter_Full_Name);
		}

		else if (edt_familyCount.getText().length() == 0) {
			flag = false;
			edt_familyCount.setError(Enter_Family_Count);
		}

		else if ((edt_PhoneNumber.getText().length()) < 10) {
			flag = false;
			edt_PhoneNumber.setError(Enter_Mobile);

		} else if (Assembly_ID.isEmpty() || Parliamentary_ID.isEmpty() || State_ID.isEmpty()) {
			flag = false;
			CommonUtilities.ShowToastMessage(ApplyForRationKit.this, Select_dropdown);

		}

		return flag;

	}

	/**
	 * Sets the phone field's error while its text is shorter than ten characters; lower-casing
	 * leaves digits unchanged, and this method never clears the error once the length is reached.
	 */
	public void checkPhoneLength(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());

		if ((charText.length()) < 10) {
			edt_PhoneNumber.setError(Enter_Mobile);
		}

	}

	/**
	 * Reads every field trimmed, posts them as one JSON body and handles the reply asynchronously;
	 * the caller must already have shown pDialog because both callbacks dismiss it. Several values
	 * travel under other server keys: family count as guardianname, occupation as emailaddress,
	 * comments as NEIGHBOURVOTERID, and relation under both relation and grelation.
	 */
	private void saveApplication() {

		String fullname = edt_fullname.getText().toString().trim();
		String familyCount = edt_familyCount.getText().toString().trim();
		String occupation = edt_occupation.getText().toString().trim();
		String phoneNumber = edt_PhoneNumber.getText().toString().trim();
		String comments = edt_comments.getText().toString().trim();
		String address = edt_address.getText().toString().trim();
		String pincode = edt_pincode.getText().toString().trim();

		// The endpoint name comes from AppConstants.APPLYVOTERS appended to the shared API base
		// path used by the master-data loaders too.
		String url = "http://203.0.113.10/FEEDINDIA/api/Admin/"+ AppConstants.APPLYVOTERS;

		JSONObject postDataParams = new JSONObject();

		// With org.json, putting a null value removes the key, so a missing HNoId or an unset ID
		// is left out of the body rather than sent as null.
		try {
			postDataParams.put("createdby", UserID);
			postDataParams.put("fullname", fullname);
			postDataParams.put("guardianname", familyCount);
			postDataParams.put("relation", relation);

			postDataParams.put("aadharfrntpath", aadharFrontBase64String);
			postDataParams.put("aadharbacktpath", aadharBackBase64String);
			postDataParams.put("currentbill",  billBase64String);
			postDataParams.put("profilepic", photosBase64String);
			postDataParams.put("grelation", relation);
			postDataParams.put("mobileno",phoneNumber);
			postDataParams.put("NEIGHBOURVOTERID", comments);
			postDataParams.put("emailaddress", occupation);
			postDataParams.put("ADDRESS", address);
			postDataParams.put("PINCODE", pincode);
			postDataParams.put("LINKEDVOTERID",HNoId);
			postDataParams.put("ASSEMBLYID", Assembly_ID);
			postDataParams.put("PCID", Parliamentary_ID);
			postDataParams.put("STATEID", State_ID);
			postDataParams.put("DeviceType", "A");

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// Method.POST with a JSONObject body sends the JSON text itself; Volley calls both
		// listeners back on the main thread.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, url, postDataParams,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						pDialog.dismiss();
						Log.v("response", "" + response);

						// Status "200" opens the dashboard and shows the thanks toast, but only
						// after the objresult lookup succeeds; if that lookup throws, both are
						// skipped. Any other status toasts the server's message instead.
						if (response.optString("status").equalsIgnoreCase("200")) {
							try {
								response.getJSONObject("objresult");
								Intent inBack = new Intent(ApplyForRationKit.this, ApplyFreeRationDashboard.class);
								startActivity(inBack);
								Toast.makeText(ApplyForRationKit.this, "Thank you, Your application is submitted.", Toast.LENGTH_SHORT).show();

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}else{
							Toast.makeText(ApplyForRationKit.this, response.optString("message"), Toast.LENGTH_SHORT).show();
						}
						// Checked separately from the branch above: for status "-100" every row of
						// objresult.table is read and the last row's duplicaterecord wins. If that
						// is "-100", the fixed duplicate-mobile text replaces the server message
						// and is shown in a dialog after the earlier toast.
						if (response.optString("status").equalsIgnoreCase("-100")) {

							try {
								JSONObject objresult = response.getJSONObject("objresult");
								JSONArray table = objresult.getJSONArray("table");
								for (int i = 0; i < table.length(); i++) {

									JSONObject jsonObject1 = table.getJSONObject(i);
									duplicateRecord = jsonObject1.optString("duplicaterecord");
									massage =response.optString("message");


								}

								if(duplicateRecord.equals("-100")){

									massage = "Application exits with same Mobile No, Upload with another Number of Beneficiary" ;
									dialogDisplay();

								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}


					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Timeouts, HTTP errors and network failures all end here: the progress dialog is
				// closed and the Volley error text is toasted.
				pDialog.dismiss();
				Toast.makeText(ApplyForRationKit.this, "Authentication Failed !!!"+error.toString(), Toast.LENGTH_LONG).show();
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

		// On a timeout Volley resends the same body up to its default retry count, with each
		// attempt allowed five minutes scaled by the backoff multiplier.
		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjectRequest.setRetryPolicy(policy);
		// CommonUtilities supplies the queue; this class only adds requests to it and never
		// cancels them.
		RequestQueue requestQueue = CommonUtilities.requestQueue(this);
		requestQueue.add(jsonObjectRequest);
	}


	/**
	 * Shows the text held in massage in a non-cancelable dialog with only the OK button visible;
	 * back presses do not close it, so OK is the way out.
	 */
	private void dialogDisplay(){
		dialog_att_mgs =new Dialog(this);
		dialog_att_mgs.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att_mgs.setContentView(R.layout.custom_dailog_donor_kits);
		dialog_att_mgs.setCancelable(false);

		final Button ok =(Button)dialog_att_mgs.findViewById(R.id.btnisOk);
		final Button cancel =(Button)dialog_att_mgs.findViewById(R.id.btnisCancel);
		TextView massege = (TextView)dialog_att_mgs.findViewById(R.id.txtMassege);

		TextView massegeID = (TextView)dialog_att_mgs.findViewById(R.id.txtMassegeID);

		cancel.setVisibility(View.GONE);
		massegeID.setVisibility(View.GONE);
		massege.setText(massage);
		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_att_mgs.cancel();

			}
		});
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_att_mgs.cancel();

			}
		});
		dialog_att_mgs.show();
	}

	/**
	 * Acts only on API 23 and above while CAMERA is not granted. If the system advises a
	 * rationale, an explanatory dialog is shown and the request is sent when it is dismissed in
	 * any way; otherwise the request goes out at once. Request code 1 is the one
	 * onRequestPermissionsResult matches.
	 */
	@SuppressLint("NewApi")
	public void askForCameraPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Permission access needed");
					builder.setPositiveButton(android.R.string.ok, null);
					builder.setMessage("Please Camera access");
					builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@TargetApi(Build.VERSION_CODES.M)
						@Override
						public void onDismiss(DialogInterface dialog) {
							requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
						}
					});
					builder.show();
				} else {
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
				}
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 1: {
				if (grantResults.length > 0) {
					int cameraPermission = grantResults[0];
				}
				return;
			}
		}
	}

	/**
	 * Creates a new chooser dialog on every call and points listview at its list, so callers must
	 * set the adapter only after this returns. Row 0 launches the camera and row 1 the gallery,
	 * matching PopupListAdapter1's option order. Both rows reset the working bitmap and path
	 * fields and swap REQUEST_CAMERA and SELECT_FILE so onActivityResult can tell the two sources
	 * apart.
	 */
	void AttachedDisplayDialogBox() {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_listview);

		listview = (ListView) dialog.findViewById(R.id.listcity);

		dialog.show();

		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {

				if (position == 0) {
					try {

						mBitmap = null;
						convertBase64String = "";
						captureImagePath = null;
						imageName = null;
						// Camera gets code 1 and gallery code 0 for this round; the gallery row
						// sets the reverse.
						REQUEST_CAMERA = 1;
						SELECT_FILE = 0;

						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// The camera writes to one fixed file at the external storage root, shared
						// by all four slots, so each capture replaces the previous one;
						// onActivityResult finds it again by that same name. FileProvider maps the
						// path only if the provider for this authority is configured for it,
						// otherwise it throws into the catch below.
						File f = new File(Environment.getExternalStorageDirectory(), "Ralbevia.jpg");

						Uri photoUri;
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
							photoUri = FileProvider.getUriForFile(getApplication(), "com.ralbevia.feedindia", f);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
						} else {
							photoUri = FileProvider.getUriForFile(getApplication(), "com.ralbevia.feedindia", f);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
						}
						// Lets the camera app write into the content URI it was handed.
						intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						startActivityForResult(intent, REQUEST_CAMERA);


					} catch (Exception ex) {

						// Any failure building the URI or starting the camera ends here as a
						// toast; the chooser is dismissed either way.
						Toast.makeText(getApplicationContext(), "Please Enable Camera Permission" + ex, Toast.LENGTH_LONG).show();
					}
					dialog.dismiss();

				}
				// Gallery
				else if (position == 1) {
					try {

						mBitmap = null;
						convertBase64String = "";
						captureImagePath = null;
						imageName = null;
						REQUEST_CAMERA = 0;
						SELECT_FILE = 1;

						// Picks from the MediaStore images collection; the chooser's result comes
						// back under SELECT_FILE, now 1.
						Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

						intent.setType("image/*");

						startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
					} catch (Exception ex) {

						Toast.makeText(getApplicationContext(), "Please Enable Extenal Storage Permission"+ex.toString(), Toast.LENGTH_LONG).show();
					}

					dialog.dismiss();
				}

			}
		});
	}

	/**
	 * Dispatches on the request code values in force now: camera results read the fixed capture
	 * file, address results copy the picked address and pin code, and gallery results load the
	 * chosen file path. Inside each source, the slot code stored by the tapped upload area chooses
	 * the preview and Base64 field to fill. A cancelled camera or gallery result changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == REQUEST_CAMERA) {
			if (resultCode == RESULT_OK) {
				try {
					if (cameraPhotos.equals("11")) {
						// Scans the storage root for the capture file by name. If it is missing, f
						// stays the directory, decodeFile returns null and the compress call
						// throws; the inner catch prints that and the slot's Base64 field keeps
						// its previous value.
						File f = new File(Environment.getExternalStorageDirectory().toString());
						for (File temp : f.listFiles()) {
							if (temp.getName().equals("Ralbevia.jpg")) {
								f = temp;
								break;
							}
						}
						try {
							BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
							// Decoding at a quarter of each side keeps a sixteenth of the pixels,
							// so a 4000x3000 capture comes out at 1000x750; it is then written as
							// JPEG at quality 50.
							bitmapOptions.inSampleSize = 4;
							bitmapOptions.inJustDecodeBounds = false;
							ByteArrayOutputStream baos = new ByteArrayOutputStream();

							mBitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), bitmapOptions);
							mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
							byte[] imageBytes = baos.toByteArray();
							// Base64.DEFAULT breaks the text into 76-character lines, and the
							// payload is posted with those line breaks.
							aadharFrontBase64String = Base64.encodeToString(imageBytes, Base64.DEFAULT);
							Log.v("Base64", "" + aadharFrontBase64String);
							// The preview is decoded back from the Base64 text, so the user sees
							// exactly the image that will be uploaded.
							imageBytes = Base64.decode(aadharFrontBase64String, Base64.DEFAULT);
							Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

							showImgAadhar1.setVisibility(View.VISIBLE);
							showImgAadhar1.setImageBitmap(decodedImage);


						} catch (Exception e) {
							e.printStackTrace();
						}
					}else if (cameraPhotos.equals("33")) {
						File f = new File(Environment.getExternalStorageDirectory().toString());
						for (File temp : f.listFiles()) {
							if (temp.getName().equals("Ralbevia.jpg")) {
								f = temp;
								break;
							}
						}
						try {
							BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
							bitmapOptions.inSampleSize = 4;
							bitmapOptions.inJustDecodeBounds = false;
							ByteArrayOutputStream baos = new ByteArrayOutputStream();

							mBitmap2 = BitmapFactory.decodeFile(f.getAbsolutePath(), bitmapOptions);
							mBitmap2.compress(Bitmap.CompressFormat.JPEG, 50, baos);
							byte[] imageBytes = baos.toByteArray();
							aadharBackBase64String = Base64.encodeToString(imageBytes, Base64.DEFAULT);
							Log.v("Base64", "" + aadharBackBase64String);
							imageBytes = Base64.decode(aadharBackBase64String, Base64.DEFAULT);
							Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

							showImgAadhar2.setVisibility(View.VISIBLE);
							showImgAadhar2.setImageBitmap(decodedImage);


						} catch (Exception e) {
							e.printStackTrace();
						}
					}else if (cameraPhotos.equals("55")) {
						File f = new File(Environment.getExternalStorageDirectory().toString());
						for (File temp : f.listFiles()) {
							if (temp.getName().equals("Ralbevia.jpg")) {
								f = temp;
								break;
							}
						}
						try {
							BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
							bitmapOptions.inSampleSize = 4;
							bitmapOptions.inJustDecodeBounds = false;
							ByteArrayOutputStream baos = new ByteArrayOutputStream();

							mBitmap3 = BitmapFactory.decodeFile(f.getAbsolutePath(), bitmapOptions);
							mBitmap3.compress(Bitmap.CompressFormat.JPEG, 50, baos);
							byte[] imageBytes = baos.toByteArray();
							billBase64String = Base64.encodeToString(imageBytes, Base64.DEFAULT);
							Log.v("Base64", "" + billBase64String);
							imageBytes = Base64.decode(billBase64String, Base64.DEFAULT);
							Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

							showImgBill.setVisibility(View.VISIBLE);
							showImgBill.setImageBitmap(decodedImage);


						} catch (Exception e) {
							e.printStackTrace();
						}
					}else if (cameraPhotos.equals("77")) {
						File f = new File(Environment.getExternalStorageDirectory().toString());
						for (File temp : f.listFiles()) {
							if (temp.getName().equals("Ralbevia.jpg")) {
								f = temp;
								break;
							}
						}
						try {
							BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
							bitmapOptions.inSampleSize = 4;
							bitmapOptions.inJustDecodeBounds = false;
							ByteArrayOutputStream baos = new ByteArrayOutputStream();

							mBitmap4 = BitmapFactory.decodeFile(f.getAbsolutePath(), bitmapOptions);
							mBitmap4.compress(Bitmap.CompressFormat.JPEG, 50, baos);
							byte[] imageBytes = baos.toByteArray();
							photosBase64String = Base64.encodeToString(imageBytes, Base64.DEFAULT);
							Log.v("Base64", "" + photosBase64String);
							imageBytes = Base64.decode(photosBase64String, Base64.DEFAULT);
							Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

							showImg.setVisibility(View.VISIBLE);
							showImg.setImageBitmap(decodedImage);


						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
						}
					}
				} catch (Exception e) {

				}

			}
		}else if(requestCode == SELECT_ADDRESS && data != null) {
			String pickedAddress = data.getStringExtra("Address");
			String pickedPincode = data.getStringExtra("Pincode");
			edt_address.setText(pickedAddress);
			edt_pincode.setText(pickedPincode);
		}else if (requestCode == SELECT_FILE) {
			if (resultCode == RESULT_OK) {
				try {
					// galleryPhotos holds the code of the last upload tap; a value other than 22,
					// 44, 66 or 88 fills nothing.
					if(galleryPhotos.equals("22")) {

						// 400 * 1024 = 409600 bytes, the size the JPEG has to fall below before it
						// is kept.
						int MAX_IMAGE_SIZE = 400 * 1024; // max final file size in bytes

						Uri selectedImageUri = data.getData();
						String[] projection = {MediaColumns.DATA};
						// Resolves the picked URI to a file path through the legacy DATA column;
						// managedQuery ties the cursor to this activity. If no path comes back,
						// the decode yields null and the size check below throws into the outer
						// catch.
						Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
						int column_index = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
						cursor.moveToFirst();
						captureImagePath1 = cursor.getString(column_index);
						Log.v("Image Path : ", "" + captureImagePath1);

						mBitmap1 = BitmapFactory.decodeFile(captureImagePath1);
						// The preview shows the full-size decode, before any downscaling below.
						showImgAadhar1.setVisibility(View.VISIBLE);
						showImgAadhar1.setImageBitmap(mBitmap1);

						// Downscaling runs only when both sides are at least 1024. inSampleSize
						// grows from 2 and the decoder rounds each value down to a power of two: a
						// 4000x3000 file decodes at 2000x1500 for 2 and 3, then 1000x750 for 4,
						// where the loop stops. A 3000x800 image stays at full size.
						if (mBitmap1.getWidth() >= 1024 && mBitmap1.getHeight() >= 1024) {
							BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
							bmpOptions.inSampleSize = 1;
							while (mBitmap1.getWidth() >= 1024 && mBitmap1.getHeight() >= 1024) {
								bmpOptions.inSampleSize++;
								mBitmap1 = BitmapFactory.decodeFile(captureImagePath1, bmpOptions);
							}
							Log.d("Resize: ", "" + bmpOptions.inSampleSize);
						}

						// Quality starts at 104 so the first pass uses 99, then drops by 5 each
						// pass (99, 94, 89...) until the JPEG is under the limit. If even quality
						// 4 is too big, the next pass asks for -1, Bitmap.compress throws, and the
						// outer catch shows a toast.
						int compressQuality = 104;
						int streamLength = MAX_IMAGE_SIZE;
						while (streamLength >= MAX_IMAGE_SIZE) {
							ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
							compressQuality -= 5;
							Log.d("Quality: ", "" + compressQuality);

							mBitmap1.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
							byte[] bmpPicByteArray = bmpStream.toByteArray();
							streamLength = bmpPicByteArray.length;
							Log.d("Size: ", "" + streamLength);

						}
						// Keeps a copy in the cache directory under the source file's name, at the
						// quality found above; a failed write is only logged and does not stop the
						// Base64 step.
						try {
							//save file
							FileOutputStream bmpFile = new FileOutputStream(new File(getCacheDir(), new File(captureImagePath1).getName()));
							mBitmap1.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
							bmpFile.flush();
							bmpFile.close();
						} catch (Exception e) {
							e.printStackTrace();
							Log.i("Error on saving file", "" + e);
						}

						// Compresses again at the chosen quality, so the uploaded bytes are the
						// size-checked result; this buffer becomes the slot's Base64 payload.
						ByteArrayOutputStream bao = new ByteArrayOutputStream();
						mBitmap1.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);

						byte[] ba = bao.toByteArray();

						aadharFrontBase64String = Base64.encodeToString(ba, Base64.DEFAULT);
						Log.v("Image Path : ", "" + aadharFrontBase64String);

						System.out.println("Image Path : " + captureImagePath1);
					}else if(galleryPhotos.equals("44")) {

						int MAX_IMAGE_SIZE = 400 * 1024; // max final file size in bytes

						Uri selectedImageUri = data.getData();
						String[] projection = {MediaColumns.DATA};
						Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
						int column_index = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
						cursor.moveToFirst();
						captureImagePath2 = cursor.getString(column_index);
						Log.v("Image Path : ", "" + captureImagePath2);

						mBitmap2 = BitmapFactory.decodeFile(captureImagePath2);
						showImgAadhar2.setVisibility(View.VISIBLE);
						showImgAadhar2.setImageBitmap(mBitmap2);

						if (mBitmap2.getWidth() >= 1024 && mBitmap2.getHeight() >= 1024) {
							BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
							bmpOptions.inSampleSize = 1;
							while (mBitmap2.getWidth() >= 1024 && mBitmap2.getHeight() >= 1024) {
								bmpOptions.inSampleSize++;
								mBitmap2 = BitmapFactory.decodeFile(captureImagePath2, bmpOptions);
							}
							Log.d("Resize: ", "" + bmpOptions.inSampleSize);
						}

						int compressQuality = 104;
						int streamLength = MAX_IMAGE_SIZE;
						while (streamLength >= MAX_IMAGE_SIZE) {
							ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
							compressQuality -= 5;
							Log.d("Quality: ", "" + compressQuality);

							mBitmap2.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
							byte[] bmpPicByteArray = bmpStream.toByteArray();
							streamLength = bmpPicByteArray.length;
							Log.d("Size: ", "" + streamLength);

						}
						try {
							//save file
							FileOutputStream bmpFile = new FileOutputStream(new File(getCacheDir(), new File(captureImagePath2).getName()));
							mBitmap2.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
							bmpFile.flush();
							bmpFile.close();
						} catch (Exception e) {
							e.printStackTrace();
							Log.i("Error on saving file", "" + e);
						}

						ByteArrayOutputStream bao = new ByteArrayOutputStream();
						mBitmap2.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);

						byte[] ba = bao.toByteArray();

						aadharBackBase64String = Base64.encodeToString(ba, Base64.DEFAULT);
						Log.v("Image Path : ", "" + aadharBackBase64String);

						System.out.println("Image Path : " + captureImagePath2);
					}else if(galleryPhotos.equals("66")) {
						// Same pipeline for the bill slot, using captureImagePath3, mBitmap3 and
						// billBase64String.
						int MAX_IMAGE_SIZE = 400 * 1024; // max final file size in bytes

						Uri selectedImageUri = data.getData();
						String[] projection = {MediaColumns.DATA};
						Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
						int column_index = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
						cursor.moveToFirst();
						captureImagePath3 = cursor.getString(column_index);
						Log.v("Image Path : ", "" + captureImagePath3);

						mBitmap3 = BitmapFactory.decodeFile(captureImagePath3);
						showImgBill.setVisibility(View.VISIBLE);
						showImgBill.setImageBitmap(mBitmap3);

						if (mBitmap3.getWidth() >= 1024 && mBitmap3.getHeight() >= 1024) {
							BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
							bmpOptions.inSampleSize = 1;
							while (mBitmap3.getWidth() >= 1024 && mBitmap3.getHeight() >= 1024) {
								bmpOptions.inSampleSize++;
								mBitmap3 = BitmapFactory.decodeFile(captureImagePath3, bmpOptions);
							}
							Log.d("Resize: ", "" + bmpOptions.inSampleSize);
						}

						int compressQuality = 104;
						int streamLength = MAX_IMAGE_SIZE;
						while (streamLength >= MAX_IMAGE_SIZE) {
							ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
							compressQuality -= 5;
							Log.d("Quality: ", "" + compressQuality);

							mBitmap3.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
							byte[] bmpPicByteArray = bmpStream.toByteArray();
							streamLength = bmpPicByteArray.length;
							Log.d("Size: ", "" + streamLength);

						}
						try {
							//save file
							FileOutputStream bmpFile = new FileOutputStream(new File(getCacheDir(), new File(captureImagePath3).getName()));
							mBitmap3.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
							bmpFile.flush();
							bmpFile.close();
						} catch (Exception e) {
							e.printStackTrace();
							Log.i("Error on saving file", "" + e);
						}

						ByteArrayOutputStream bao = new ByteArrayOutputStream();
						mBitmap3.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);

						byte[] ba = bao.toByteArray();

						billBase64String = Base64.encodeToString(ba, Base64.DEFAULT);
						Log.v("Image Path : ", "" + billBase64String);

						System.out.println("Image Path : " + captureImagePath3);
					}else if(galleryPhotos.equals("88")) {
						// Same pipeline for the passport photo slot, using captureImagePath4,
						// mBitmap4 and photosBase64String.
						int MAX_IMAGE_SIZE = 400 * 1024; // max final file size in bytes

						Uri selectedImageUri = data.getData();
						String[] projection = {MediaColumns.DATA};
						Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
						int column_index = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
						cursor.moveToFirst();
						captureImagePath4 = cursor.getString(column_index);
						Log.v("Image Path : ", "" + captureImagePath4);

						mBitmap4 = BitmapFactory.decodeFile(captureImagePath4);
						showImg.setVisibility(View.VISIBLE);
						showImg.setImageBitmap(mBitmap4);

						if (mBitmap4.getWidth() >= 1024 && mBitmap4.getHeight() >= 1024) {
							BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
							bmpOptions.inSampleSize = 1;
							while (mBitmap4.getWidth() >= 1024 && mBitmap4.getHeight() >= 1024) {
								bmpOptions.inSampleSize++;
								mBitmap4 = BitmapFactory.decodeFile(captureImagePath4, bmpOptions);
							}
							Log.d("Resize: ", "" + bmpOptions.inSampleSize);
						}

						int compressQuality = 104;
						int streamLength = MAX_IMAGE_SIZE;
						while (streamLength >= MAX_IMAGE_SIZE) {
							ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
							compressQuality -= 5;
							Log.d("Quality: ", "" + compressQuality);

							mBitmap4.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
							byte[] bmpPicByteArray = bmpStream.toByteArray();
							streamLength = bmpPicByteArray.length;
							Log.d("Size: ", "" + streamLength);

						}
						try {
							//save file
							FileOutputStream bmpFile = new FileOutputStream(new File(getCacheDir(), new File(captureImagePath4).getName()));
							mBitmap4.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
							bmpFile.flush();
							bmpFile.close();
						} catch (Exception e) {
							e.printStackTrace();
							Log.i("Error on saving file", "" + e);
						}

						ByteArrayOutputStream bao = new ByteArrayOutputStream();
						mBitmap4.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);

						byte[] ba = bao.toByteArray();

						photosBase64String = Base64.encodeToString(ba, Base64.DEFAULT);
						Log.v("Image Path : ", "" + photosBase64String);

						System.out.println("Image Path : " + captureImagePath4);
					}
				} catch (Exception | OutOfMemoryError e){
					// OutOfMemoryError is caught too, covering a full-size decode of a large
					// gallery image that exhausts the heap; either way the error text is toasted
					// and the slot keeps its previous payload.
					Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
				}
			}
		}

	}

	/**
	 * Encodes the bitmap as a quality-100 JPEG in line-broken Base64, with no resizing or size
	 * limit, unlike the upload paths above.
	 */
	private String encodeImage(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] b = baos.toByteArray();
		return Base64.encodeToString(b, Base64.DEFAULT);

	}

	/**
	 * Returns the DATA path of the last row in the whole external images collection, in the
	 * provider's default order, and also stores it in mImageCaptureUri. An empty collection makes
	 * moveToLast fail and getString throw.
	 */
	public String getOriginalImagePath() {

		String[] projection = { MediaColumns.DATA };

		Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);

		int column_index_data = cursor.getColumnIndexOrThrow(MediaColumns.DATA);

		cursor.moveToLast();
		mImageCaptureUri = cursor.getString(column_index_data);
		return cursor.getString(column_index_data);
	}

	/**
	 * Scales to exactly 500x500 without keeping the aspect ratio, stores the PNG bytes as
	 * aadharFrontBase64String and returns that same Base64 text parsed as a Uri.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		Bitmap bitmap = Bitmap.createScaledBitmap(inImage, 500, 500, true);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);

		aadharFrontBase64String = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
		Log.v("Image Path : ", "" + aadharFrontBase64String);
		return Uri.parse(aadharFrontBase64String);
	}

	/**
	 * Reads the DATA column of the first row for the URI; the logged value is the column index,
	 * not a path. If the column is absent, getColumnIndex gives -1 and getString throws.
	 */
	public String getRealPathFromURI(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		String filepath=Integer.toString(idx);
		Log.d("filepath",""+filepath);
		return cursor.getString(idx);
	}

	/**
	 * Stores a quality-99 JPEG of the bitmap as aadharBackBase64String and inserts the bitmap into
	 * MediaStore titled "Title"; the returned content URI string goes into captureImagePath2 and
	 * is returned parsed. If insertImage returns null, Uri.parse throws.
	 */
	public Uri getImageUri1(Context inContext, Bitmap inImage) {

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 99, bytes);

		captureImagePath2 = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);

		aadharBackBase64String = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
		Log.v("Image Path : ", "" + aadharBackBase64String);
		Log.d("path",""+captureImagePath2);
		return Uri.parse(captureImagePath2);
	}
	/**
	 * Same lookup as getRealPathFromURI.
	 */
	public String getRealPathFromURI1(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		String filepath=Integer.toString(idx);
		Log.d("filepath",""+filepath);
		return cursor.getString(idx);
	}
	/**
	 * Same as getImageUri1 for the bill slot, writing captureImagePath3 and billBase64String.
	 */
	public Uri getImageUri2(Context inContext, Bitmap inImage) {

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 99, bytes);

		captureImagePath3 = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);

		billBase64String = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
		Log.v("Image Path : ", "" + billBase64String);
		Log.d("path",""+captureImagePath3);
		return Uri.parse(captureImagePath3);
	}
	/**
	 * Same lookup as getRealPathFromURI.
	 */
	public String getRealPathFromURI2(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		String filepath=Integer.toString(idx);
		Log.d("filepath",""+filepath);
		return cursor.getString(idx);
	}
	/**
	 * Same as getImageUri1 for the passport photo slot, writing captureImagePath4 and
	 * photosBase64String.
	 */
	public Uri getImageUri3(Context inContext, Bitmap inImage) {

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 99, bytes);

		captureImagePath4 = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);

		photosBase64String = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
		Log.v("Image Path : ", "" + photosBase64String);
		Log.d("path",""+captureImagePath4);
		return Uri.parse(captureImagePath4);
	}
	/**
	 * Same lookup as getRealPathFromURI.
	 */
	public String getRealPathFromURI3(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		String filepath=Integer.toString(idx);
		Log.d("filepath",""+filepath);
		return cursor.getString(idx);
	}

	/**
	 * Sizes the array from File.length() and fills it with one read call before closing the
	 * stream; a missing path makes FileInputStream throw FileNotFoundException to the caller.
	 */
	public static byte[] fileToByteArray(String path) throws IOException {
		File imagefile = new File(path);
		byte[] data = new byte[(int) imagefile.length()];
		FileInputStream fis = new FileInputStream(imagefile);
		fis.read(data);
		fis.close();
		return data;
	}

	/**
	 * Two-row adapter for the chooser dialog. The labels are copied from Camera and Gallery when
	 * the adapter is created, and position 0 has to stay the camera because
	 * AttachedDisplayDialogBox acts on row indexes.
	 */
	private class PopupListAdapter1 extends BaseAdapter {
		private String[] mSourceOptions = { Camera,Gallery};

		@Override
		public int getCount() {
			return mSourceOptions.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself; the chooser's click handler works only with positions.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when one is offered, otherwise inflates a new one; only the
			// label text changes per row.
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.popup_list_display, null);
			}

			TextView tvOption = (TextView) v.findViewById(R.id.txtIncidentsName);

			tvOption.setText(mSourceOptions[position]);

			return v;
		}
	}

	/**
	 * Loads states (TypeId 9, FilterId 0) into ReportingForm.mSpinneReason, a static list owned by
	 * that class, and binds a new MyAdapterGetCategory to it. Success is judged by a message of
	 * "Success", ignoring case, rather than by HTTP status. On any other message the old adapter
	 * stays bound and the message is toasted.
	 */
	public void getSpinnerStateUT() {
		ReportingForm.mSpinneReason.clear();
		String url="http://203.0.113.10/FEEDINDIA/api/Admin/GetMasters?FilterId=0&TypeId=9&UserID="+strLanguage;

		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST,url,
				null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.v("Response======!", "" + response);
						pDialog.dismiss();

						if (response.optString("message").equalsIgnoreCase("Success") ) {

							try {
								JSONObject objresult = response.getJSONObject("objresult");
								JSONArray table = objresult.getJSONArray("state");
								Log.d("stateID",table.toString());
								for (int i = 0; i < table.length(); i++) {

									JSONObject mObj = table.getJSONObject(i);

									HashMap<String, String> mMap = new HashMap<String, String>();

									mMap.put("stateID", mObj.getString("stateID"));
									mMap.put("stateName",mObj.getString("stateName"));

									ReportingForm.mSpinneReason.add(mMap);
									Log.d("stateID",mObj.getString("stateID"));
									Log.d("stateName",mObj.getString("stateName"));
								}

								MyAdapterGetCategory adapter_spinner = new MyAdapterGetCategory(ReportingForm.mSpinneReason);
								adapter_spinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spinner_StateUT.setAdapter(adapter_spinner);

							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(ApplyForRationKit.this,response.optString("message"),Toast.LENGTH_SHORT).show();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						pDialog.dismiss();
						CommonUtilities.ShowToastMessage(ApplyForRationKit.this, getResources().getString(R.string.internet_connection));

					}
				});

		jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// pDialog is one shared field: each loader replaces it before queueing, and each callback
		// dismisses whatever dialog the field holds when its reply arrives, which can be a later
		// loader's dialog.
		pDialog = new ProgressDialog(this);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();

		RequestQueue requestQueue = CommonUtilities.requestQueue(this);
		requestQueue.add(jsonObjReq);
	}

	/**
	 * Fetches constituencies for the current State_ID with TypeId 11; rows still arrive under the
	 * "state" key but carry pcid and pcName.
	 */
	public void getSpinnerParlimentary() {
		mSpinneParliamentary.clear();
		String url="http://203.0.113.10/FEEDINDIA/api/Admin/GetMasters?FilterId="+State_ID+"&TypeId=11&UserID="+strLanguage;

		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST,url,
				null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.v("Response======!", "" + response);
						pDialog.dismiss();

						if (response.optString("message").equalsIgnoreCase("Success") ){

							try {
								JSONObject objresult = response.getJSONObject("objresult");
								JSONArray table = objresult.getJSONArray("state");
								Log.d("pcid",table.toString());
								for (int i = 0; i < table.length(); i++) {

									JSONObject mObj = table.getJSONObject(i);

									HashMap<String, String> mMap = new HashMap<String, String>();

									mMap.put("pcid", mObj.getString("pcid"));
									mMap.put("pcName",mObj.getString("pcName"));

									mSpinneParliamentary.add(mMap);
									Log.d("pcid",mObj.getString("pcid"));
									Log.d("pcName",mObj.getString("pcName"));
								}
								
								MyAdapterParlimentary adapter_spinner_parliment = new MyAdapterParlimentary(mSpinneParliamentary);
								adapter_spinner_parliment.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spinner_parliamentary.setAdapter(adapter_spinner_parliment);

							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {

							// On a non-success message the spinner is rebound to the just-cleared
							// list, so constituencies of the previous state disappear, and the
							// server message is toasted.
							MyAdapterParlimentary adapter_spinner_parliment = new MyAdapterParlimentary(mSpinneParliamentary);
							adapter_spinner_parliment.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spinner_parliamentary.setAdapter(adapter_spinner_parliment);
							Toast.makeText(ApplyForRationKit.this,response.optString("message"),Toast.LENGTH_SHORT).show();

						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						pDialog.dismiss();
						CommonUtilities.ShowToastMessage(ApplyForRationKit.this, getResources().getString(R.string.internet_connection));

					}
				});

		jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		pDialog = new ProgressDialog(this);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();

		RequestQueue requestQueue = CommonUtilities.requestQueue(this);
		requestQueue.add(jsonObjReq);
	}

	/**
	 * Fetches assemblies for the current Parliamentary_ID with TypeId 10, under the same "state"
	 * key with assemblyId and assemblyName; a non-success reply rebinds the emptied list and
	 * toasts the message.
	 */
	public void getSpinnerAssembly() {
		mSpinneAssembly.clear();
		String url="http://203.0.113.10/FEEDINDIA/api/Admin/GetMasters?FilterId="+Parliamentary_ID+"&TypeId=10&UserID="+strLanguage;

		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST,url,
				null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.v("Response======!", "" + response);
						pDialog.dismiss();

						if (response.optString("message").equalsIgnoreCase("Success") ){

							try {
								JSONObject objresult = response.getJSONObject("objresult");
								JSONArray table = objresult.getJSONArray("state");
								Log.d("assemblyId",table.toString());
								for (int i = 0; i < table.length(); i++) {

									JSONObject mObj = table.getJSONObject(i);

									HashMap<String, String> mMap = new HashMap<String, String>();

									mMap.put("assemblyId", mObj.getString("assemblyId"));
									mMap.put("assemblyName",mObj.getString("assemblyName"));

									mSpinneAssembly.add(mMap);
									Log.d("assemblyId",mObj.getString("assemblyId"));
									Log.d("assemblyName",mObj.getString("assemblyName"));
								}

								MyAdapterAssembly adapter_spinner_assembly = new MyAdapterAssembly(mSpinneAssembly);
								adapter_spinner_assembly.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spinner_Assembly.setAdapter(adapter_spinner_assembly);

							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {

							MyAdapterAssembly adapter_spinner_assembly = new MyAdapterAssembly(mSpinneAssembly);
							adapter_spinner_assembly.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spinner_Assembly.setAdapter(adapter_spinner_assembly);
							Toast.makeText(ApplyForRationKit.this,response.optString("message"),Toast.LENGTH_SHORT).show();

						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						pDialog.dismiss();
						CommonUtilities.ShowToastMessage(ApplyForRationKit.this, getResources().getString(R.string.internet_connection));

					}
				});

		jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		pDialog = new ProgressDialog(this);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();

		RequestQueue requestQueue = CommonUtilities.requestQueue(this);
		requestQueue.add(jsonObjReq);
	}

	/**
	 * Bare SpinnerAdapter over the shared state list. Observer registration does nothing, so the
	 * spinner never learns of list changes and a new adapter is bound after each load. getView
	 * inflates a fresh row every time and stores its TextView in txtView, which the state listener
	 * compares with the selected row's name.
	 */
	@SuppressWarnings("deprecation")
	private class MyAdapterGetCategory implements SpinnerAdapter {

		ArrayList<HashMap<String, String>> data;

		public MyAdapterGetCategory(ArrayList<HashMap<String, String>> list) {
			this.data = list;
		}

		@Override
		public int getCount() {
			return data.size();
		}
		
		public void setDropDownViewResource(int simpleSpinnerDropdownItem) {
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
			
			View v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.spinner_radio, null);
			
			txtView=(TextView)v.findViewById(R.id.txtBusiness);
			
			// A row without stateName throws here and is shown blank.
			try {
				txtView.setText(data.get(position).get("stateName").toString());
			} catch (Exception e) {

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
			// Reports non-empty even when the list has no rows.
			return false;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}

		/**
		 * Drop-down rows go through getView as well, so opening the list reassigns txtView to each
		 * row as it is drawn.
		 */
		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			return getView(position, convertView, parent);
		}

	}

	/**
	 * Same structure as MyAdapterGetCategory over mSpinneParliamentary, reading pcName and writing
	 * txtViewPC, which the constituency listener compares.
	 */
	@SuppressWarnings("deprecation")
	private class MyAdapterParlimentary implements SpinnerAdapter {

		ArrayList<HashMap<String, String>> data;

		public MyAdapterParlimentary(ArrayList<HashMap<String, String>> list) {
			this.data = list;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		public void setDropDownViewResource(int simpleSpinnerDropdownItem) {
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

			View v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.spinner_radio, null);

			txtViewPC=(TextView)v.findViewById(R.id.txtBusiness);

			try {
				txtViewPC.setText(data.get(position).get("pcName").toString());
			} catch (Exception e) {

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
		public View getDropDownView(int position, View convertView,
									ViewGroup parent) {
			// Drawing drop-down rows also reassigns txtViewPC.
			return getView(position, convertView, parent);
		}

	}

	/**
	 * Same structure as MyAdapterGetCategory over mSpinneAssembly, reading assemblyName and
	 * writing txtViewAssembly, which the assembly listener compares.
	 */
	@SuppressWarnings("deprecation")
	private class MyAdapterAssembly implements SpinnerAdapter {

		ArrayList<HashMap<String, String>> data;

		public MyAdapterAssembly(ArrayList<HashMap<String, String>> list) {
			this.data = list;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		public void setDropDownViewResource(int simpleSpinnerDropdownItem) {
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

			View v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.spinner_radio, null);

			txtViewAssembly=(TextView)v.findViewById(R.id.txtBusiness);

			try {
				txtViewAssembly.setText(data.get(position).get("assemblyName").toString());
			} catch (Exception e) {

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
		public View getDropDownView(int position, View convertView,
									ViewGroup parent) {
			// Drawing drop-down rows also reassigns txtViewAssembly.
			return getView(position, convertView, parent);
		}

	}

	/**
	 * Copies the checked button's visible label into relation and toasts it; the label is in the
	 * current language, so the same choice reaches the server as different text per language. The
	 * checks are separate ifs, but the four IDs differ, so one branch runs per call.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.rbSurveyFather) {
			Toast.makeText(getApplicationContext(), rb_father.getText().toString(), Toast.LENGTH_SHORT).show();
			relation= rb_father.getText().toString();
		}if (checkedId == R.id.rbSurveyMother) {
			Toast.makeText(getApplicationContext(), rb_mother.getText().toString(), Toast.LENGTH_SHORT).show();
			relation= rb_mother.getText().toString();

		}if (checkedId == R.id.rbSurveyHusband) {
			Toast.makeText(getApplicationContext(), rb_husband.getText().toString(), Toast.LENGTH_SHORT).show();
			relation= rb_husband.getText().toString();
		}

		if (checkedId == R.id.rbSurveyOther) {
			Toast.makeText(getApplicationContext(), rb_other.getText().toString(), Toast.LENGTH_SHORT).show();
			relation= rb_other.getText().toString();
		}
	}

	/**
	 * Only the submit button is handled. Once Validate passes and a connection is reported, a
	 * non-cancelable progress dialog is shown before saveApplication, whose callbacks dismiss it;
	 * without a connection only a toast appears and nothing is sent.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.comp_submit) {

			if (Validate() ) {
				if(CommonUtilities.isConnectionAvailable(getApplicationContext())){
					pDialog = new ProgressDialog(this);
					pDialog.setMessage(getResources().getString(R.string.loading));
					pDialog.setCancelable(false);
					pDialog.show();
					saveApplication();
				}
				else {

					CommonUtilities.ShowToastMessage(ApplyForRationKit.this,getResources().getString(R.string.internet_connection));
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Finishes the form; the default back handling that follows finishes it as well.
		finish();
		super.onBackPressed();

	}

	/**
	 * Location callback that keeps the first non-null fix as text coordinates, reverse-geocodes it
	 * into addressLocation and then stops the updates registered through ll on lm; a null location
	 * restores the default values instead.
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
				strlali = lalitude;
				strlong = longitude;
				Toast.makeText(getApplicationContext(),pLat + "_" + pLong, 5000).show();

				try {

					Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());

					// Asks for one result and joins sub-locality, locality, postal code, admin
					// area and country as "a, b-c.d,e"; a part the geocoder lacks appears as
					// "null". An empty result list or a geocoder failure is printed and leaves
					// addressLocation unchanged.
					List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
					addressLocation = addresses.get(0).getSubLocality() + ", " + addresses.get(0).getLocality() + "-"
							         + addresses.get(0).getPostalCode() + "." + addresses.get(0).getAdminArea() + "," + addresses.get(0).getCountryName();

				} catch (Exception ex) {
					ex.printStackTrace();

				}

				// Removing the listener here means only the first fix is processed.
				lm.removeUpdates(ll);

			} else {
				lalitude = "0.000000";
				longitude = "0.000000";
				addressLocation = "No Address returned!";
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
}
