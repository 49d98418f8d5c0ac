/*
 * Drives a form for requesting corrections to a voter ID record. It labels every control from a
 * stored language code, fetches state, parliamentary and assembly lists from a web API in a chain,
 * lets the user attach up to six images, and POSTs everything as one JSON object. Picking a state
 * clears the dependent lists and fetches parliamentary entries, and picking one of those fetches
 * assembly entries; each pick stores an ID field that validation later requires. Each image tap
 * sets a pair of code strings that tell onActivityResult which Base64 field and preview to fill,
 * and saveCorrection sends those fields. Submit checks the voter ID and the three IDs, shows a
 * progress dialog and then sends; the network callbacks dismiss whichever dialog the pDialog field
 * holds when they run.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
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

/**
 * The activity is itself the listener for both radio groups and for the submit button, so
 * onCheckedChanged and onClick below receive those events directly.
 */
public class CorrectionApplyForVoters extends Activity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Decoded bitmaps, one per attachment slot. mBitmap holds the camera image for code "11" and
     * mBitmap1 the gallery image for "22". mBitmap2 to mBitmap6 serve both camera and gallery for
     * the slots coded "33"/"44", "55"/"66", "77"/"88", "99"/"10" and "1111"/"1212".
     */
    Bitmap mBitmap, mBitmap1, mBitmap2, mBitmap3, mBitmap4, mBitmap5, mBitmap6;
    /**
     * Request codes are static, so every instance shares them. Both start at 0, and the chooser
     * dialog sets one to 1 and the other to 0 just before it launches. onActivityResult then tells
     * camera from gallery by comparing requestCode with REQUEST_CAMERA first.
     */
    private static int REQUEST_CAMERA, SELECT_FILE;
    /**
     * The uploaded* views double as tap targets, each opening the camera/gallery chooser for one
     * attachment slot. The txt* views only carry labels for the chosen language.
     */
    TextView txtFileName, txtState, txtAssembly, txtParliamentary, txtGuardianRelation, txtVoterID, txtGender, txtPhoto,
            uploadedFiles, uploadedAadharFront, uploadedAadharback, uploadedBill, uploadedName, uploadedGuadian;
    ImageButton submit;
    EditText edt_GuardianName, edt_PhoneNumber, edt_EmailAddress, edt_Location, edt_Breifly, edt_voterID,
            edt_fullname, edt_familymember, edt_Voter_Id;
    ListView listview;
    Dialog dialog;
    /**
     * cameraPhotos and galleryPhotos hold the slot codes set by the upload tap handlers, and
     * onActivityResult matches them by exact string to pick the target field and preview.
     * strLanguage is the numeric language code, "1" to "5", that is passed to the master-data API.
     */
    String strLanguage, strDate, strTime, cameraPhotos, galleryPhotos, camerapathfile;
    String language;
    SharedPreferences prefs;

    /**
     * UserID is read from preferences and sent as "createdby". Enter_*, Mobile_Number and the
     * related fields hold the prompt and error strings picked in onCreate for the stored language.
     */
    String UserID, filepath, photoData, imageString, Enter_Full_Name, Enter_Guardian_Name, Enter_Mobile,
            Nearest_Post, Mobile_Number, Family_Member, Enter_Voter_ID;

    /**
     * Server IDs of the current selections. They start empty and are filled only by the spinner
     * listeners when a row's text matches. Validate refuses to submit while any of the three is
     * empty.
     */
    String State_ID = "", Parliamentary_ID = "", Assembly_ID = "";
    /**
     * Each adapter getView call overwrites one of these with the TextView of the row it just
     * inflated, so each holds the row rendered last. The spinner selection listeners compare that
     * text with the selected entry's name.
     */
    TextView txtView, txtView2, txtViewAssembly, txtViewPC;

    public static ArrayList<HashMap<String, String>> mSpinneReason = new ArrayList<HashMap<String, String>>();
    /**
     * Static lists of maps keyed "pcid"/"pcName" and "assemblyId"/"assemblyName". They are cleared
     * before each fetch and refilled by the responses, and the adapters read them directly rather
     * than copies.
     */
    public static ArrayList<HashMap<String, String>> mSpinneAssembly = new ArrayList<HashMap<String, String>>();
    public static ArrayList<HashMap<String, String>> mSpinneParliamentary = new ArrayList<HashMap<String, String>>();


    /**
     * spinnerAge and spinnerAddress are local document-type pickers whose listeners write
     * selectAgeProofType and selectAddressProof. The other three spinners are filled from the API.
     */
    Spinner spinner_Category, spinner_StateUT, spinner_parliamentary, spinner_Assembly, spinnerAge, spinnerAddress;
    String MobilePattern = "[0-9]{10}";
    String Category_ID, Select_All_Images, Select_dropdown, Indian_Pass, Driving_Lice, Bank_Book, RationCard, IncomeTax, Marksheet, Passport, PanCard, WaterBill, Telephone, Electricity, GasBill, AadharCard, Indian_Postal, Select_Age_proof, Birth_Cerf, Select_Address_proof;
    /**
     * CheckType receives the bracketed list of ticked correction fields built in onClick and is
     * sent as "checktype".
     */
    String Father, CheckType1, CheckType, Mother, Husband, Other;
    private ProgressDialog pDialog;
    boolean atpref;
    Button btn_submit;
    private RadioGroup rg_Survey, rgSurveyGender1, rg_Survey1;
    /**
     * relation and gender hold the on-screen text of the checked radio buttons. selectAgeProofType
     * and selectAddressProof hold the label of the chosen proof type. Each stays null until its
     * control fires.
     */
    String relation, gender, GFullName, selectAgeProofType, selectAddressProof, EmailAddress, HNoId, Address, MobileNo;
    int ImageAttachment;

    /**
     * Base64 JPEG payloads for the six attachment slots. A slot with no image is sent as the empty
     * string it starts with.
     */
    String convertBase64String = "", aadharFrontBase64String = "", aadharBackBase64String = "", billBase64String = "", photosBase64String = ""
            , namephotosBase64String = "", gurdianphotosBase64String = "";

    /**
     * File-system paths of gallery picks per slot, read from the media store DATA column. The
     * cache copy of each resized image reuses the file name from this path.
     */
    String captureImagePath = "", captureImagePath1 = "", captureImagePath2 = "", captureImagePath3 = "", captureImagePath4 = "", captureImagePath5 = "", captureImagePath6 = "";
    /**
     * Preview image views, one per slot. Each is made visible when its slot receives an image.
     */
    private ImageView showImgAadhar1 = null, showImgAadhar2 = null, showImgBill = null, showImg = null, showImgFullName = null, showImgGuardianName = null;
    private Object imageName = null;
    Object data = "Select Process";
    String picture_not_taken = "Picture was not taken";
    String please_image = "Please upload image..";

    String mImageCaptureUri;
    /**
     * Socket timeout for every request: 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5 * 60 * 1000;
    private RadioButton rb_father, rb_mother, rb_husband, rb_wife, rb_other, rb_male, rb_female, rb_gender_other;

    private ArrayList save_Path = new ArrayList();

    public ArrayList getSave_Path() {
        return save_Path;
    }

    ReportingForm.GPSTracker gps;
    private int hour;
    private int min;
    private Locale myLocale;
    CheckBox checkName, checkGName, checkGender, checkRelation, checkAge, checkAddress, checkPhoto;
    LinearLayout llName, llGName, llGender, llRelation, llAge, llAddress, llPhoto, llattached;
    /**
     * Reused on every submit: it is cleared and then refilled with one marker per ticked checkbox.
     */
    List<String> names = new ArrayList<String>();

    /**
     * Binds every view, applies labels for the stored language and wires the checkbox, spinner,
     * upload and submit listeners. It then starts the state fetch. The IDs and Base64 strings it
     * resets are what Validate and saveCorrection read later.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.correction_apply_for_voters);
        ActionBar ab = getActionBar();
        ab.setTitle(getResources().getString(R.string.apply_for_voters));
        // The status bar colour is set only on Lollipop and later, where Window.setStatusBarColor
        // exists. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be added for that colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }
        txtState = (TextView) findViewById(R.id.txtState);
        txtAssembly = (TextView) findViewById(R.id.txtAssembly);
        txtParliamentary = (TextView) findViewById(R.id.txtParliamentary);
        txtGuardianRelation = (TextView) findViewById(R.id.txtGuardian_Relation);
        txtVoterID = (TextView) findViewById(R.id.txtVoterID);
        txtGender = (TextView) findViewById(R.id.txtGender);
        txtPhoto = (TextView) findViewById(R.id.txtPhoto);

        edt_GuardianName = (EditText) findViewById(R.id.comp_name);
        edt_fullname = (EditText) findViewById(R.id.full_name);
        edt_PhoneNumber = (EditText) findViewById(R.id.comp_phonenumber);
        edt_voterID = (EditText) findViewById(R.id.voter_id_number);
        btn_submit = (Button) findViewById(R.id.comp_submit);

        uploadedFiles = (TextView) findViewById(R.id.uploadedFiles);
        uploadedAadharFront = (TextView) findViewById(R.id.uploadedAadharFront);
        uploadedAadharback = (TextView) findViewById(R.id.uploadedAadharBack);
        uploadedBill = (TextView) findViewById(R.id.uploadedBill);
        uploadedName = (TextView) findViewById(R.id.uploadedName);
        uploadedGuadian = (TextView) findViewById(R.id.uploadedGuardian);

        showImgAadhar1 = (ImageView) findViewById(R.id.imgShowAadharFrnt);
        showImgAadhar2 = (ImageView) findViewById(R.id.imgShowAadharBack);
        showImgBill = (ImageView) findViewById(R.id.imgShowBill);
        showImg = (ImageView) findViewById(R.id.imgShow);
        showImgFullName = (ImageView) findViewById(R.id.imgShowFullName);
        showImgGuardianName = (ImageView) findViewById(R.id.showImgGuardianName);


        rg_Survey = (RadioGroup) findViewById(R.id.rgSurveyRelation);
        rb_father = (RadioButton) findViewById(R.id.rbSurveyFather);
        rb_mother = (RadioButton) findViewById(R.id.rbSurveyMother);
        rb_wife = (RadioButton) findViewById(R.id.rbSurveyWife);
        rb_husband = (RadioButton) findViewById(R.id.rbSurveyHusband);
        rb_other = (RadioButton) findViewById(R.id.rbSurveyOther);

        rgSurveyGender1 = (RadioGroup) findViewById(R.id.rgSurveyGender1);
        rb_male = (RadioButton) findViewById(R.id.rbSurveyMale);
        rb_female = (RadioButton) findViewById(R.id.rbSurveyFemale);
        rb_gender_other = (RadioButton) findViewById(R.id.rbOther);

        spinner_StateUT = (Spinner) findViewById(R.id.spinnerStateUT);
        spinner_parliamentary = (Spinner) findViewById(R.id.spinnerParliamentary);
        spinner_Assembly = (Spinner) findViewById(R.id.spinnerAssembly);

        checkName = (CheckBox) findViewById(R.id.checkName);
        checkGName = (CheckBox) findViewById(R.id.checkGuardianName);
        checkGender = (CheckBox) findViewById(R.id.checkGender);
        checkRelation = (CheckBox) findViewById(R.id.checkRelationshipType);
        checkAge = (CheckBox) findViewById(R.id.checkAge);
        checkAddress = (CheckBox) findViewById(R.id.checkAddress);
        checkPhoto = (CheckBox) findViewById(R.id.checkoPhoto);

        llName = (LinearLayout) findViewById(R.id.llcheckedName);
        llGName = (LinearLayout) findViewById(R.id.llcheckedGuardianName);
        llGender = (LinearLayout) findViewById(R.id.llcheckedGender);
        llAge = (LinearLayout) findViewById(R.id.llcheckedAge);
        llAddress = (LinearLayout) findViewById(R.id.llcheckedAddress);
        llPhoto = (LinearLayout) findViewById(R.id.llcheckedPhoto);
        llRelation = (LinearLayout) findViewById(R.id.llcheckedRelation);

        // All seven correction sections start hidden. Each checkbox listener below shows or hides
        // its own section, so the form only expands for what the user ticks.
        llName.setVisibility(View.GONE);
        llGName.setVisibility(View.GONE);
        llRelation.setVisibility(View.GONE);
        llGender.setVisibility(View.GONE);
        llAddress.setVisibility(View.GONE);
        llAge.setVisibility(View.GONE);
        llPhoto.setVisibility(View.GONE);




        // The user's sequence ID comes from the "seqId" preferences and defaults to "0" when none
        // is stored.
        SharedPreferences seqIdPrefs = getSharedPreferences("seqId", Context.MODE_PRIVATE);
        UserID = seqIdPrefs.getString("seq_Id", "0");
        prefs = getSharedPreferences("CommonPrefs",
                Context.MODE_PRIVATE);

        // The stored language code defaults to "en". One branch below runs for each of "en",
        // "hin", "urd", "ben" and "tel". Any other value runs no branch: strLanguage and every
        // message field stay null, and the layout keeps its own labels.
        language = prefs.getString("Language", "en");
        if (language.equals("en")) {
            // Numeric language code sent as the UserID query parameter of the three master-data
            // requests. The same list endpoint is therefore asked for names under this code.
            strLanguage = "1";
            Enter_Full_Name = "Enter Full Name";
            Enter_Guardian_Name = "Enter Guardian Full Name";
            Enter_Mobile = "Please enter valid 10 digit phone number";
            Nearest_Post = "Nearest Post Office Name";
            Mobile_Number = "Phone Number";
            Family_Member = "Family Member or Neighbours Voter ID";
            Enter_Voter_ID = "Enter Voter ID";
            uploadedFiles.setText("Passport Size Photo");
            uploadedAadharFront.setText("Upload Age Proof");
            uploadedAadharback.setText("Upload Address Proof");
            uploadedBill.setText("Upload Voter Id");
            uploadedName.setText("Upload Full Name");
            uploadedGuadian.setText("Upload Guardian Name");
            // The message fields are assigned before the setHint calls further down, which read
            // them, so this order has to be kept in every branch.
            Select_All_Images = "Select all the three Images";
            Select_dropdown = "Please select all the values.";
            // Replaces the resource title set right after setContentView with a fixed English
            // title.
            ab.setTitle("Correction Voter ID");
            Select_Age_proof = "Select Age Proof Document Type";
            Birth_Cerf = "Birth Certificate";
            Marksheet = "5 or 8 or 10th Marksheet";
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
            txtState.setText("State/UT");
            txtParliamentary.setText("Parliamentary Constituency");
            txtAssembly.setText("Assembly");
            txtGuardianRelation.setText("Guardian Relation");
            txtVoterID.setText("Upload Voter Id Front Side");
            // The hints reuse the prompt strings assigned earlier in this branch rather than
            // separate literals.
            edt_fullname.setHint(Enter_Full_Name);
            edt_PhoneNumber.setHint(Mobile_Number);
            edt_GuardianName.setHint(Enter_Guardian_Name);
            edt_voterID.setHint(Enter_Voter_ID);
            checkName.setText("Name");
            checkGName.setText("Guardian Name");
            checkGender.setText("Gender");
            checkAge.setText("Age");
            checkAddress.setText("Address");
            checkPhoto.setText("Photo");
            checkRelation.setText("Relationship Type");
            txtPhoto.setText("Upload Photo");
            rb_father.setText("Father");
            rb_mother.setText("Mother");
            rb_husband.setText("Husband");
            rb_wife.setText("Wife");
            rb_other.setText("Other");
            txtGender.setText("Gender");
            rb_male.setText("Male");
            rb_female.setText("Female");
            rb_gender_other.setText("Other");

            btn_submit.setText("SUBMIT");

        } else if (language.equals("hin")) {
            // Sets the same fields as the "en" branch, in the same order, from escaped Unicode
            // literals. uploadedName and uploadedGuadian get the same English text in this branch
            // and in every other branch.
            strLanguage = "2";
            Enter_Full_Name = "\u092a\u0942\u0930\u093e \u0928\u093e\u092e \u0926\u0930\ufffd?\u091c \u0915\u0930\u0947\u0902";
            Enter_Guardian_Name = "\u0938\u0902\u0930\u0915\ufffd?\u0937\u0915 \u0915\u093e \u092a\u0942\u0930\u093e \u0928\u093e\u092e \u0926\u0930\ufffd?\u091c \u0915\u0930\u0947\u0902";
            Enter_Mobile = "\u0915\u0943\u092a\u092f\u093e \u092e\u093e\u0928\ufffd?\u092f 10 \u0905\u0902\u0915\u094b\u0902 \u0935\u093e\u0932\u093e \u092b\u093c\u094b\u0928 \u0928\u0902\u092c\u0930 \u0926\u0930\ufffd?\u091c \u0915\u0930\u0947\u0902";
            Nearest_Post = "\u0928\u093f\u0915\u091f\u0924\u092e \u0921\u093e\u0915\u0918\u0930 \u0915\u093e \u0928\u093e\u092e";
            Mobile_Number = "\u092b\u093c\u094b\u0928 \u0928\u0902\u092c\u0930";
            Family_Member = "\u092a\u0930\u093f\u0935\u093e\u0930 \u0915\u093e \u0938\u0926\u0938\ufffd?\u092f \u092f\u093e \u092a\u0921\u093c\u094b\u0938\u0940 \u0935\u094b\u091f\u0930 \u0906\u0908\u0921\u0940";
            Enter_Voter_ID = "\u092e\u0924\u0926\u093e\u0924\u093e \u0906\u0908\u0921\u0940 \u0926\u0930\ufffd?\u091c \u0915\u0930\u0947\u0902";
            Select_All_Images = "\u0938\u092d\u0940 \u0924\u0940\u0928 \u091b\u0935\u093f\u092f\u094b\u0902 \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947\u0902";
            Select_dropdown = "\u0915\u0943\u092a\u092f\u093e \u0938\u092d\u0940 \u092e\u093e\u0928 \u091a\ufffd?\u0928\u0947\u0902\u0964";

            uploadedFiles.setText("\u092a\u093e\u0938\u092a\u094b\u0930\ufffd?\u091f \u0938\u093e\u0907\u091c \u092b\u094b\u091f\u094b");
            uploadedAadharFront.setText("\u0906\u092f\ufffd? \u092a\ufffd?\u0930\u092e\u093e\u0923 \u0905\u092a\u0932\u094b\u0921 \u0915\u0930\u0947\u0902");
            uploadedAadharback.setText("\ufffd?\u0921\ufffd?\u0930\u0947\u0938 \u092a\ufffd?\u0930\u0942\u092b \u0905\u092a\u0932\u094b\u0921 \u0915\u0930\u0947\u0902");
            uploadedBill.setText("\u0935\u094b\u091f\u0930 \u0906\u0908\u0921\u0940 \u0905\u092a\u0932\u094b\u0921 \u0915\u0930\u0947\u0902");
            uploadedName.setText("Upload Full Name");
            uploadedGuadian.setText("Upload Guardian Name");
            ab.setTitle("\u092e\u0924\u0926\u093e\u0924\u093e\u0913\u0902 \u0915\u0947 \u0932\u093f\ufffd? \u0906\u0935\u0947\u0926\u0928 \u0915\u0930\u0947\u0902");
            Select_Age_proof = "\u0906\u092f\ufffd? \u092a\ufffd?\u0930\u092e\u093e\u0923 \u092a\u0924\ufffd?\u0930 \u0926\u0938\ufffd?\u0924\u093e\u0935\u0947\u091c\u093c \u092a\ufffd?\u0930\u0915\u093e\u0930 \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947\u0902";
            Birth_Cerf = "\u091c\u0928\ufffd?\u092e \u092a\ufffd?\u0930\u092e\u093e\u0923\u092a\u0924\ufffd?\u0930";
            Marksheet = "5 \u092f\u093e 8 \u092f\u093e 10 \u0935\u0940\u0902 \u092e\u093e\u0930\ufffd?\u0915\u0936\u0940\u091f";
            Passport = "\u092a\u093e\u0938\u092a\u094b\u0930\ufffd?\u091f";
            PanCard = "\u092a\u0948\u0928 \u0915\u093e\u0930\ufffd?\u0921";
            Driving_Lice = "\u0921\ufffd?\u0930\u093e\u0907\u0935\u093f\u0902\u0917 \u0932\u093e\u0907\u0938\u0947\u0902\u0938";
            AadharCard = "\u0906\u0927\u093e\u0930 \u0915\u093e\u0930\ufffd?\u0921";
            Select_Address_proof = "\u092a\u0924\u093e \u092a\ufffd?\u0930\u0942\u092b \u0926\u0938\ufffd?\u0924\u093e\u0935\u0947\u091c\u093c \u092a\ufffd?\u0930\u0915\u093e\u0930 \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947\u0902";
            Indian_Pass = "\u092d\u093e\u0930\u0924\u0940\u092f \u092a\u093e\u0938\u092a\u094b\u0930\ufffd?\u091f";
            Bank_Book = "\u092c\u0948\u0902\u0915/\u0921\u093e\u0915\u0918\u0930 \u092a\u093e\u0938 \u092c\u0941\u0915";
            RationCard = "\u0930\u093e\u0936\u0928 \u092a\u0924\ufffd?\u0930\u093f\u0915\u093e";
            IncomeTax = "\u0906\u092f\u0915\u0930 \u0928\u093f\u0930\ufffd?\u0927\u093e\u0930\u0923";
            WaterBill = "\u092a\u093e\u0928\u0940 \u0915\u093e \u092c\u093f\u0932";
            Telephone = "\u091f\u0947\u0932\u0940\u092b\u093c\u094b\u0928 \u092c\u093f\u0932";
            Electricity = "\u092c\u093f\u091c\u0932\u0940 \u0915\u093e \u092c\u093f\u0932";
            GasBill = "\u0917\u0948\u0938 \u0915\u0928\u0947\u0915\ufffd?\u0936\u0928 \u092c\u093f\u0932";
            Indian_Postal = "\u092a\u094b\u0938\ufffd?\u091f / \u092a\u0924\ufffd?\u0930 / \u092d\u093e\u0930\u0924\u0940\u092f \u0921\u093e\u0915 \u0935\u093f\u092d\u093e\u0917 \u0915\u0947 \u092e\u093e\u0927\ufffd?\u092f\u092e \u0938\u0947 \u0926\u093f\u092f\u093e \u0917\u092f\u093e";
            txtState.setText("\u0930\u093e\u091c\ufffd?\u092f / \u0915\u0947\u0928\ufffd?\u0926\ufffd?\u0930 \u0936\u093e\u0938\u093f\u0924 \u092a\ufffd?\u0930\u0926\u0947\u0936\u094b\u0902");
            txtParliamentary.setText("\u0938\u0902\u0938\u0926\u0940\u092f \u0915\ufffd?\u0937\u0947\u0924\ufffd?\u0930");
            txtAssembly.setText("\u0938\u092d\u093e");
            txtGuardianRelation.setText("\u0938\u0902\u0930\u0915\ufffd?\u0937\u0915 \u0938\u0902\u092c\u0902\u0927");
            txtVoterID.setText("\u0935\u094b\u091f\u0930 \u0906\u0908\u0921\u0940 \u092b\ufffd?\u0930\u0902\u091f \u0938\u093e\u0907\u0921 \u092a\u0930 \u0905\u092a\u0932\u094b\u0921 \u0915\u0930\u0947\u0902");
            edt_fullname.setHint(Enter_Full_Name);
            edt_PhoneNumber.setHint(Mobile_Number);
            edt_GuardianName.setHint(Enter_Guardian_Name);
            edt_voterID.setHint(Enter_Voter_ID);
            checkName.setText("\u0928\u093e\u092e");
            checkGName.setText("\u0905\u092d\u093f\u092d\u093e\u0935\u0915 \u0915\u093e \u0928\u093e\u092e");
            checkGender.setText("\u0932\u093f\u0902\u0917");
            checkAge.setText("\u0906\u092f\ufffd?");
            checkAddress.setText("\u092a\u0924\u093e");
            checkPhoto.setText("\u0924\u0938\ufffd?\u0935\u0940\u0930");
            checkRelation.setText("\u0938\u0902\u092c\u0902\u0927 \u092a\ufffd?\u0930\u0915\u093e\u0930");
            txtPhoto.setText("\u092b\u094b\u091f\u094b \u0905\u092a\u0932\u094b\u0921 \u0915\u0930\u0947\u0902");
            rb_father.setText("\u092a\u093f\u0924\u093e");
            rb_mother.setText("\u092e\u093e\u0902");
            rb_husband.setText("\u092a\u0924\u093f");
            rb_wife.setText("\u092a\u0924\ufffd?\u0928\u0940");
            rb_other.setText("\u0905\u0928\ufffd?\u092f");
            txtGender.setText("\u0932\u093f\u0902\u0917");
            rb_male.setText("\u092a\ufffd?\u0930\ufffd?\u0937");
            rb_female.setText("\u092e\u0939\u093f\u0932\u093e");
            rb_gender_other.setText("\u0905\u0928\ufffd?\u092f");

            btn_submit.setText("\u092a\ufffd?\u0930\u0938\ufffd?\u0924\ufffd?\u0924");

        } else if (language.equals("urd")) {
            // Same assignments as the other branches, from escaped literals, except that the title
            // is set first. The hint calls still come after the message fields they read.
            strLanguage = "3";
            ab.setTitle("\u0627\u0635\u0644\u0627\u062d\u06cc \u0648\u0648\u0679\u0631 \u06a9\u06cc \u0634\u0646\u0627\u062e\u062a");
            Enter_Full_Name = "\u067e\u0648\u0631\u0627 \u0646\u0627\u0645 \u062f\u0631\u062c \u06a9\u0631\u06cc\u06ba";
            Enter_Guardian_Name = "\u06af\u0627\u0631\u0688\u06cc\u0646 \u06a9\u0627 \u067e\u0648\u0631\u0627 \u0646\u0627\u0645 \u062f\u0631\u062c \u06a9\u0631\u06cc\u06ba";
            Enter_Mobile = "\u0628\u0631\u0627\ufffd? \u06a9\u0631\u0645 10 \u0639\u062f\u062f \ufffd?\u0648\u0646 \u06a9\u0627 \u062f\u0631\u0633\u062a \u0646\u0645\u0628\u0631 \u062f\u0631\u062c \u06a9\u0631\u06cc\u06ba";
            Nearest_Post = "\u0642\u0631\u06cc\u0628 \u0642\u0631\u06cc\u0628 \u067e\u0648\u0633\u0679 \u0622\ufffd?\u0633 \u06a9\u0627 \u0646\u0627\u0645";
            Mobile_Number = "\ufffd?\u0648\u0646 \u0646\u0645\u0628\u0631";
            Family_Member = "\u0642\u0631\u06cc\u0628 \u0642\u0631\u06cc\u0628 \u067e\u0648\u0633\u0679 \u0622\ufffd?\u0633 \u06a9\u0627 \u0646\u0627\u0645";
            Enter_Voter_ID = "\u0648\u0648\u0679\u0631 \u06a9\u06cc \u0634\u0646\u0627\u062e\u062a \u062f\u0631\u062c \u06a9\u0631\u06cc\u06ba";
            uploadedFiles.setText("\u067e\u0627\u0633\u067e\u0648\u0631\u0679 \u0633\u0627\u0626\u0632 \u06a9\u06cc \u062a\u0635\u0648\u06cc\u0631");
            uploadedAadharFront.setText("\u0639\u0645\u0631 \u06a9\u0627 \u062b\u0628\u0648\u062a \u0627\u067e \u0644\u0648\u0688 \u06a9\u0631\u06cc\u06ba");
            uploadedAadharback.setText("\u0627\u06cc\u0688\u0631\u06cc\u0633 \u06a9\u0627 \u062b\u0628\u0648\u062a \u0627\u067e \u0644\u0648\u0688 \u06a9\u0631\u06cc\u06ba");
            uploadedBill.setText("\u0648\u0648\u0679\u0631 \u06a9\u06cc \u0634\u0646\u0627\u062e\u062a \u0627\u067e \u0644\u0648\u0688 \u06a9\u0631\u06cc\u06ba");
            uploadedName.setText("Upload Full Name");
            uploadedGuadian.setText("Upload Guardian Name");
            Select_All_Images = "\u062a\u06cc\u0646\u0648\u06ba \u0627\u0645\u06cc\u062c\u0632 \u06a9\u0648 \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba";
            Select_dropdown = "\u0628\u0631\u0627\ufffd? \u06a9\u0631\u0645 \u062a\u0645\u0627\u0645 \u0627\u0642\u062f\u0627\u0631 \u06a9\u0648 \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba\u06d4";
            Select_Age_proof = "\u0639\u0645\u0631 \u06a9\u0627 \u062b\u0628\u0648\u062a \u062f\u0633\u062a\u0627\u0648\u06cc\u0632 \u06a9\u06cc \u0642\u0633\u0645 \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba";
            Birth_Cerf = "\u067e\u06cc\u062f\u0627\u0626\u0634 \u06a9\u0627 \u0633\u0631\u0679\u06cc\ufffd?\u06a9\u06cc\u0679";
            Marksheet = "5 \u06cc\u0627 8 \u06cc\u0627 10 \u0648\u06cc\u06ba \u0645\u0627\u0631\u06a9\u0634\u06cc\u0679";
            Passport = "\u067e\u0627\u0633\u067e\u0648\u0631\u0679";
            PanCard = "\u067e\u06cc\u0646 \u06a9\u0627\u0631\u0688";
            Driving_Lice = "\u0688\u0631\u0627\u0626\u06cc\u0648\u0646\u06af \u0644\u0627\u0626\u0633\u0646\u0633";
            AadharCard = "\u0622\u062f\u06be\u0627\u0631 \u06a9\u0627\u0631\u0688";
            Select_Address_proof = "\u0627\u06cc\u0688\u0631\u06cc\u0633 \u067e\u0631\u0648\ufffd? \u062f\u0633\u062a\u0627\u0648\u06cc\u0632 \u06a9\u06cc \u0642\u0633\u0645 \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba";
            Indian_Pass = "\ufffd?\u0646\u062f\u0648\u0633\u062a\u0627\u0646\u06cc \u067e\u0627\u0633\u067e\u0648\u0631\u0679";
            Bank_Book = "\u0628\u06cc\u0646\u06a9/\u0688\u0627\u06a9\u062e\u0627\u0646\u06c1 \u067e\u0627\u0633 \u0628\u06a9";
            RationCard = "\u0631\u0627\u0634\u0646 \u06a9\u0627\u0631\u0688";
            IncomeTax = "\u0627\u0646\u06a9\u0645 \u0679\u06cc\u06a9\u0633 \u06a9\u06cc \u062a\u0634\u062e\u06cc\u0635";
            WaterBill = "\u067e\u0627\u0646\u06cc \u06a9\u0627 \u0628\u0644";
            Telephone = "\u0679\u06cc\u0644\u06cc \ufffd?\u0648\u0646 \u06a9\u0627 \u0628\u0644";
            Electricity = "\u0628\u062c\u0644\u06cc \u06a9\u0627 \u0628\u0644";
            GasBill = "\u06af\u06cc\u0633 \u06a9\u0646\u06a9\u0634\u0646 \u0628\u0644";
            Indian_Postal = "\u067e\u0648\u0633\u0679\u0644 / \u0644\u06cc\u0679\u0631 / \ufffd?\u0646\u062f\u0648\u0633\u062a\u0627\u0646\u06cc \u0645\u062d\u06a9\u0645\ufffd? \u0688\u0627\u06a9 \u06a9\u06d2 \u0630\u0631\u06cc\u0639\ufffd? \u067e\ufffd?\u0646\u0686\u0627\u06cc\u0627 \u06af\u06cc\u0627";
            txtState.setText("\u0631\u06cc\u0627\u0633\u062a / UT");
            txtParliamentary.setText("\u067e\u0627\u0631\u0644\u06cc\u0645\u0627\u0646\u06cc \u062d\u0644\u0642\ufffd? \u0628\u0646\u062f\ufffd?");
            txtAssembly.setText("\u0627\u0633\u0645\u0628\u0644\u06cc");
            txtGuardianRelation.setText("\u06af\u0627\u0631\u0688\u06cc\u0646 \u0631\u06cc\u0644\u06cc\u0634\u0646\u0634\u0646");
            txtVoterID.setText("\u0648\u0648\u0679\u0631 \u0622\u0626\u06cc \u0688\u06cc \ufffd?\u0631\u0646\u0679 \u0633\u0627\u0626\u06cc\u0688 \u0627\u067e \u0644\u0648\u0688 \u06a9\u0631\u06cc\u06ba");
            edt_fullname.setHint(Enter_Full_Name);
            edt_PhoneNumber.setHint(Mobile_Number);
            edt_GuardianName.setHint(Enter_Guardian_Name);
            edt_voterID.setHint(Enter_Voter_ID);
            checkName.setText("\u0646\u0627\u0645");
            checkGName.setText("\u06af\u0627\u0631\u0688\u06cc\u0646 \u06a9\u0627 \u0646\u0627\u0645");
            checkGender.setText("\u0635\u0646\ufffd?");
            checkAge.setText("\u0639\u0645\u0631");
            checkAddress.setText("\u067e\u062a\ufffd?");
            checkPhoto.setText("\u062a\u0635\u0648\u06cc\u0631");
            checkRelation.setText("\u062a\u0639\u0644\u0642\u0627\u062a \u06a9\u06cc \u0642\u0633\u0645");
            txtPhoto.setText("\u062a\u0635\u0648\u06cc\u0631 \u0627\u067e\u0644\u0648\u0688 \u06a9\u0631\u06cc\u06ba");
            rb_father.setText("\u0628\u0627\u067e");
            rb_mother.setText("\u0645\u0627\u06ba");
            rb_husband.setText("\u0634\u0648\ufffd?\u0631");
            rb_wife.setText("\u0628\u06cc\u0648\u06cc");
            rb_other.setText("\u062f\u06cc\u06af\u0631");
            txtGender.setText("\u0635\u0646\ufffd?");
            rb_male.setText("\u0645\u0631\u062f");
            rb_female.setText("\u0639\u0648\u0631\u062a");
            rb_gender_other.setText("\u062f\u06cc\u06af\u0631");

            btn_submit.setText("\u062c\u0645\u0639 \u06a9\u0631\u0627\u0626\u06cc\u06ba");

        } else if (language.equals("ben")) {
            // Same pattern again, with the title set first and the hints applied only after the
            // message fields exist.
            strLanguage = "4";
            ab.setTitle("\u0938\ufffd?\u0927\u093e\u0930 \u092e\u0924\u0926\u093e\u0924\u093e \u0915\ufffd?\u0930\u092e\u093e\u0902\u0915");
            Enter_Full_Name = "\u09aa\ufffd?\u09b0\u09cb \u09a8\u09be\u09ae \u09b2\u09bf\u0996\ufffd?\u09a8";
            Enter_Guardian_Name = "\u0985\u09ad\u09bf\u09ad\u09be\u09ac\u0995\u09c7\u09b0 \u09aa\ufffd?\u09b0\u09cb \u09a8\u09be\u09ae \u09aa\ufffd?\u09b0\u09ac\u09c7\u09b6 \u0995\u09b0\u09be\u09a8";
            Enter_Mobile = "\u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u09ac\u09c8\u09a7 10 \u09a1\u09bf\u099c\u09bf\u099f\u09c7\u09b0 \u09ab\u09cb\u09a8 \u09a8\u09ae\ufffd?\u09ac\u09b0 \u09b2\u09bf\u0996\ufffd?\u09a8";
            Nearest_Post = "\u09a8\u09bf\u0995\u099f\u09a4\u09ae \u09a1\u09be\u0995\u0998\u09b0 \u09a8\u09be\u09ae";
            Mobile_Number = "\u09ab\u09cb\u09a8 \u09a8\u09ae\ufffd?\u09ac\u09b0";
            Family_Member = "\u09aa\u09b0\u09bf\u09ac\u09be\u09b0\u09c7\u09b0 \u09b8\u09a6\u09b8\ufffd?\u09af \u09ac\u09be \u09aa\ufffd?\u09b0\u09a4\u09bf\u09ac\u09c7\u09b6\u09c0 \u09ad\u09cb\u099f\u09be\u09b0 \u0986\u0987\u09a1\u09bf";
            Enter_Voter_ID = "\u09ad\u09cb\u099f\u09be\u09b0 \u0986\u0987\u09a1\u09bf \u09b2\u09bf\u0996\ufffd?\u09a8";
            uploadedFiles.setText("\u09aa\u09be\u09b8\u09aa\u09cb\u09b0\ufffd?\u099f \u09b8\u09be\u0987\u099c\u09c7\u09b0 \u099b\u09ac\u09bf");
            uploadedAadharFront.setText("\u09ac\u09af\u09bc\u09b8 \u09aa\ufffd?\u09b0\u09ae\u09be\u09a3");
            uploadedAadharback.setText("\u09a0\u09bf\u0995\u09be\u09a8\u09be \u09aa\ufffd?\u09b0\u09ae\u09be\u09a3 \u0986\u09aa\u09b2\u09cb\u09a1 \u0995\u09b0\ufffd?\u09a8");
            uploadedBill.setText("\u09ad\u09cb\u099f\u09be\u09b0 \u0986\u0987\u09a1\u09bf \u0986\u09aa\u09b2\u09cb\u09a1 \u0995\u09b0\ufffd?\u09a8");
            uploadedName.setText("Upload Full Name");
            uploadedGuadian.setText("Upload Guardian Name");
            Select_All_Images = "\u09a4\u09bf\u09a8\u099f\u09bf \u099a\u09bf\u09a4\ufffd?\u09b0 \u09a8\u09bf\u09b0\ufffd?\u09ac\u09be\u099a\u09a8 \u0995\u09b0\ufffd?\u09a8";
            Select_dropdown = "\u09b8\u09ae\u09b8\ufffd?\u09a4 \u09ae\u09be\u09a8 \u09a8\u09bf\u09b0\ufffd?\u09ac\u09be\u099a\u09a8 \u0995\u09b0\ufffd?\u09a8\u0964";
            Select_Age_proof = "\u09ac\u09af\u09bc\u09b8 \u09aa\ufffd?\u09b0\ufffd?\u09ab \u09a8\u09a5\u09bf \u09aa\ufffd?\u09b0\u0995\u09be\u09b0 \u09a8\u09bf\u09b0\ufffd?\u09ac\u09be\u099a\u09a8 \u0995\u09b0\ufffd?\u09a8";
            Birth_Cerf = "\u099c\u09a8\ufffd?\u09ae \u09b8\u09a8\u09a6";
            Marksheet = "5 \u09ac\u09be 8 \u09ac\u09be \u09a6\u09b6\u09ae \u09ae\u09be\u09b0\ufffd?\u0995\u09b6\u09bf\u099f";
            Passport = "\u09aa\u09be\u09b8\u09aa\u09cb\u09b0\ufffd?\u099f";
            PanCard = "\u09aa\ufffd?\u09af\u09be\u09a8 \u0995\u09be\u09b0\ufffd?\u09a1";
            Driving_Lice = "\u09a1\ufffd?\u09b0\u09be\u0987\u09ad\u09bf\u0982 \u09b2\u09be\u0987\u09b8\u09c7\u09a8\ufffd?\u09b8";
            AadharCard = "\u0986\u09a7\u09be\u09b0 \u0995\u09be\u09b0\ufffd?\u09a1";
            Select_Address_proof = "\u09a0\u09bf\u0995\u09be\u09a8\u09be \u09aa\ufffd?\u09b0\ufffd?\u09ab \u09a8\u09a5\u09bf \u09aa\ufffd?\u09b0\u0995\u09be\u09b0 \u09a8\u09bf\u09b0\ufffd?\u09ac\u09be\u099a\u09a8 \u0995\u09b0\ufffd?\u09a8";
            Indian_Pass = "\u09ad\u09be\u09b0\u09a4\u09c0\u09af\u09bc \u09aa\u09be\u09b8\u09aa\u09cb\u09b0\ufffd?\u099f";
            Bank_Book = "\u09ac\ufffd?\u09af\u09be\u0982\u0995 / \u09aa\u09cb\u09b8\ufffd?\u099f \u0985\u09ab\u09bf\u09b8 \u09aa\u09be\u09b8 \u09ac\u0987";
            RationCard = "\u09b0\u09c7\u09b6\u09a8 \u0995\u09be\u09b0\ufffd?\u09a1";
            IncomeTax = "\u0986\u09af\u09bc\u0995\u09b0 \u09ae\u09c2\u09b2\ufffd?\u09af\u09be\u09af\u09bc\u09a8";
            WaterBill = "\u09aa\u09be\u09a8\u09bf \u09ac\u09bf\u09b2";
            Telephone = "\u099f\u09c7\u09b2\u09bf\u09ab\u09cb\u09a8 \u09ac\u09bf\u09b2";
            Electricity = "\u09ac\u09bf\u09a6\ufffd?\u09af\ufffd?\u09ce \u09ac\u09bf\u09b2";
            GasBill = "\u0997\ufffd?\u09af\u09be\u09b8 \u09b8\u0982\u09af\u09cb\u0997 \u09ac\u09bf\u09b2";
            Indian_Postal = "\u09ad\u09be\u09b0\u09a4\u09c0\u09af\u09bc \u09a1\u09be\u0995 \u09ac\u09bf\u09ad\u09be\u0997\u09c7\u09b0 \u09ae\u09be\u09a7\ufffd?\u09af\u09ae\u09c7 \u09aa\u09cb\u09b8\ufffd?\u099f / \u099a\u09bf\u09a0\u09bf / \u09ac\u09bf\u09a4\u09b0\u09a3 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7";
            txtState.setText("\u09b0\u09be\u099c\ufffd?\u09af / \u0995\u09c7\u09a8\ufffd?\u09a6\ufffd?\u09b0\u09b6\u09be\u09b8\u09bf\u09a4 \u0985\u099e\ufffd?\u099a\u09b2");
            txtParliamentary.setText("\u09b8\u0982\u09b8\u09a6\u09c0\u09af\u09bc \u09a8\u09bf\u09b0\ufffd?\u09ac\u09be\u099a\u09a8\u09c0 \ufffd?\u09b2\u09be\u0995\u09be");
            txtAssembly.setText("\u09b8\u09ae\u09be\u09ac\u09c7\u09b6");
            txtGuardianRelation.setText("\u0985\u09ad\u09bf\u09ad\u09be\u09ac\u0995 \u09b8\u09ae\ufffd?\u09aa\u09b0\ufffd?\u0995\u09bf\u09a4");
            txtVoterID.setText("\u09ad\u09cb\u099f\u09be\u09b0 \u0986\u0987\u09a1\u09bf \u09b8\u09be\u09ae\u09a8\u09c7\u09b0 \u09a6\u09bf\u0995\u09c7 \u0986\u09aa\u09b2\u09cb\u09a1 \u0995\u09b0\ufffd?\u09a8");
            edt_fullname.setHint(Enter_Full_Name);
            edt_PhoneNumber.setHint(Mobile_Number);
            edt_voterID.setHint(Enter_Voter_ID);
            edt_GuardianName.setHint(Enter_Guardian_Name);
            checkName.setText("\u09a8\u09be\u09ae");
            checkGName.setText("\u0985\u09ad\u09bf\u09ad\u09be\u09ac\u0995\u09c7\u09b0 \u09a8\u09be\u09ae");
            checkGender.setText("\u09b2\u09bf\u0999\ufffd?\u0997");
            checkAge.setText("\u09ac\u09af\u09bc\u09b8");
            checkAddress.setText("\u09a0\u09bf\u0995\u09be\u09a8\u09be");
            checkPhoto.setText("\u099b\u09ac\u09bf");
            checkRelation.setText("\u09b8\u09ae\ufffd?\u09aa\u09b0\ufffd?\u0995\u09c7\u09b0 \u09a7\u09b0\u09a3");
            txtPhoto.setText("\u099b\u09ac\u09bf \u0986\u09aa\u09b2\u09cb\u09a1");
            rb_father.setText("\u09aa\u09bf\u09a4\u09be");
            rb_mother.setText("\u09ae\u09be");
            rb_husband.setText("\u09b8\ufffd?\u09ac\u09be\u09ae\u09c0");
            rb_wife.setText("\u09b8\ufffd?\u09a4\ufffd?\u09b0\u09c0");
            rb_other.setText("\u0985\u09a8\ufffd?\u09af\u09be\u09a8\ufffd?\u09af");
            txtGender.setText("\u09b2\u09bf\u0999\ufffd?\u0997");
            rb_male.setText("\u09aa\ufffd?\u09b0\ufffd?\u09b7");
            rb_female.setText("\u09ae\u09b9\u09bf\u09b2\u09be");
            rb_gender_other.setText("\u0985\u09a8\ufffd?\u09af\u09be\u09a8\ufffd?\u09af");

            btn_submit.setText("\u099c\u09ae\u09be");

        } else if (language.equals("tel")) {
            // Last recognised code. Same fields as the other branches, with the hints set after
            // the message fields they use.
            strLanguage = "5";
            ab.setTitle("\u0c26\u0c3f\u0c26\ufffd?\u0c26\ufffd?\u0c2c\u0c3e\u0c1f\ufffd? \u0c13\u0c1f\u0c30\ufffd? \ufffd?\u0c21\u0c3f");
            Enter_Full_Name = "\u0c2a\u0c42\u0c30\ufffd?\u0c24\u0c3f \u0c2a\u0c47\u0c30\ufffd? \u0c28\u0c2e\u0c4b\u0c26\ufffd? \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f";
            Enter_Guardian_Name = "\u0c17\u0c3e\u0c30\ufffd?\u0c21\u0c3f\u0c2f\u0c28\ufffd? \u0c2a\u0c42\u0c30\ufffd?\u0c24\u0c3f \u0c2a\u0c47\u0c30\ufffd? \u0c28\u0c2e\u0c4b\u0c26\ufffd? \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f";
            Enter_Mobile = "\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c1a\u0c46\u0c32\ufffd?\u0c32\ufffd?\u0c2c\u0c3e\u0c1f\ufffd? \u0c05\u0c2f\ufffd?\u0c2f\u0c47 10 \u0c05\u0c02\u0c15\u0c46\u0c32 \u0c2b\u0c4b\u0c28\ufffd? \u0c28\u0c02\u0c2c\u0c30\ufffd?\u200c\u0c28\ufffd? \u0c28\u0c2e\u0c4b\u0c26\ufffd? \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f";
            Nearest_Post = "\u0c38\u0c2e\u0c40\u0c2a \u0c2a\u0c4b\u0c38\ufffd?\u0c1f\ufffd? \u0c06\u0c2b\u0c40\u0c38\ufffd? \u0c2a\u0c47\u0c30\ufffd?";
            Mobile_Number = "\u0c2b\u0c4b\u0c28\ufffd? \u0c28\u0c02\u0c2c\u0c30\ufffd?";
            Family_Member = "\u0c15\ufffd?\u0c1f\ufffd?\u0c02\u0c2c \u0c38\u0c2d\ufffd?\u0c2f\ufffd?\u0c21\ufffd? \u0c32\u0c47\u0c26\u0c3e \u0c2a\u0c4a\u0c30\ufffd?\u0c17\ufffd?\u0c35\u0c3e\u0c30\u0c3f \u0c13\u0c1f\u0c30\ufffd? ID";
            Enter_Voter_ID = "\u0c13\u0c1f\u0c30\ufffd? \ufffd?\u0c21\u0c3f\u0c28\u0c3f \u0c28\u0c2e\u0c4b\u0c26\ufffd? \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f";
            uploadedFiles.setText("\u0c2a\u0c3e\u0c38\ufffd?\u0c2a\u0c4b\u0c30\ufffd?\u0c1f\ufffd? \u0c38\u0c48\u0c1c\ufffd? \u0c2b\u0c4b\u0c1f\u0c4b");
            uploadedAadharFront.setText("\u0c05\u0c2a\ufffd?\u200c\u0c32\u0c4b\u0c21\ufffd? \u0c35\u0c2f\u0c38\ufffd?\u0c38\ufffd? \u0c30\ufffd?\u0c1c\ufffd?\u0c35\ufffd?");
            uploadedAadharback.setText("\u0c1a\u0c3f\u0c30\ufffd?\u0c28\u0c3e\u0c2e\u0c3e \u0c2a\ufffd?\u0c30\u0c42\u0c2b\ufffd?\u200c\u0c28\ufffd? \u0c05\u0c2a\ufffd?\u200c\u0c32\u0c4b\u0c21\ufffd? \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f");
            uploadedBill.setText("\u0c13\u0c1f\u0c30\ufffd? \ufffd?\u0c21\u0c3f\u0c28\u0c3f \u0c05\u0c2a\ufffd?\u200c\u0c32\u0c4b\u0c21\ufffd? \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f");
            uploadedName.setText("Upload Full Name");
            uploadedGuadian.setText("Upload Guardian Name");
            Select_All_Images = "\u0c2e\u0c42\u0c21\ufffd? \u0c1a\u0c3f\u0c24\ufffd?\u0c30\u0c3e\u0c32\u0c28\ufffd? \u0c0e\u0c02\u0c1a\ufffd?\u0c15\u0c4b\u0c02\u0c21\u0c3f";
            Select_dropdown = "\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c05\u0c28\ufffd?\u0c28\u0c3f \u0c35\u0c3f\u0c32\ufffd?\u0c35\u0c32\u0c28\ufffd? \u0c0e\u0c02\u0c1a\ufffd?\u0c15\u0c4b\u0c02\u0c21\u0c3f.";
            Select_Age_proof = "\u0c35\u0c2f\u0c38\ufffd? \u0c30\ufffd?\u0c1c\ufffd?\u0c35\ufffd? \u0c2a\u0c24\ufffd?\u0c30 \u0c30\u0c15\u0c3e\u0c28\ufffd?\u0c28\u0c3f \u0c0e\u0c02\u0c1a\ufffd?\u0c15\u0c4b\u0c02\u0c21\u0c3f";
            Birth_Cerf = "\u0c1c\u0c28\u0c28 \u0c27\u0c43\u0c35\u0c40\u0c15\u0c30\u0c23 \u0c2a\u0c24\ufffd?\u0c30\u0c02";
            Marksheet = "5 \u0c32\u0c47\u0c26\u0c3e 8 \u0c32\u0c47\u0c26\u0c3e 10 \u0c35 \u0c2e\u0c3e\u0c30\ufffd?\u0c15\ufffd?\u200c\u0c37\u0c40\u0c1f\ufffd?";
            Passport = "\u0c2a\u0c3e\u0c38\ufffd?\u0c2a\u0c4b\u0c30\ufffd?\u0c1f\ufffd?";
            PanCard = "\u0c2a\u0c3e\u0c28\ufffd? \u0c15\u0c3e\u0c30\ufffd?\u0c21\ufffd?";
            Driving_Lice = "\u0c35\u0c3e\u0c39\u0c28\u0c02 \u0c28\u0c21\u0c2a\u0c21\u0c3e\u0c28\u0c3f\u0c15\u0c3f \u0c1a\u0c1f\ufffd?\u0c1f\u0c2c\u0c26\ufffd?\u0c27\u0c2e\u0c46\u0c56\u0c28 \u0c05\u0c30\ufffd?\u0c39\u0c24";
            AadharCard = "\u0c06\u0c27\u0c3e\u0c30\ufffd? \u0c15\u0c3e\u0c30\ufffd?\u0c21\ufffd?";
            Select_Address_proof = "\u0c1a\u0c3f\u0c30\ufffd?\u0c28\u0c3e\u0c2e\u0c3e \u0c2a\ufffd?\u0c30\u0c42\u0c2b\ufffd? \u0c21\u0c3e\u0c15\ufffd?\u0c2f\ufffd?\u0c2e\u0c46\u0c02\u0c1f\ufffd? \u0c30\u0c15\u0c3e\u0c28\ufffd?\u0c28\u0c3f \u0c0e\u0c02\u0c1a\ufffd?\u0c15\u0c4b\u0c02\u0c21\u0c3f";
            Indian_Pass = "\u0c07\u0c02\u0c21\u0c3f\u0c2f\u0c28\ufffd? \u0c2a\u0c3e\u0c38\ufffd?\u0c2a\u0c4b\u0c30\ufffd?\u0c1f\ufffd?";
            Bank_Book = "\u0c2c\u0c4d\u0c2f\u0c3e\u0c02\u0c15\u0c4d/\u0c2a\u0c4b\u0c38\u0c4d\u0c1f\u0c3e\u0c2b\u0c40\u0c38\u0c41 \u0c2a\u0c3e\u0c38\u0c4d \u0c2c\u0c41\u0c15\u0c4d";
            RationCard = "\u0c30\u0c47\u0c37\u0c28\ufffd? \u0c15\u0c3e\u0c30\ufffd?\u0c21\ufffd?";
            IncomeTax = "\u0c06\u0c26\u0c3e\u0c2f\u0c2a\ufffd? \u0c2a\u0c28\ufffd?\u0c28\ufffd? \u0c05\u0c02\u0c1a\u0c28\u0c3e";
            WaterBill = "\u0c28\u0c40\u0c1f\u0c3f \u0c2c\u0c3f\u0c32\ufffd?\u0c32\ufffd?";
            Telephone = "\u0c1f\u0c46\u0c32\u0c3f\u0c2b\u0c4b\u0c28\ufffd? \u0c2c\u0c3f\u0c32\ufffd?\u0c32\ufffd?";
            Electricity = "\u0c35\u0c3f\u0c26\ufffd?\u0c2f\ufffd?\u0c24\ufffd? \u0c2c\u0c3f\u0c32\ufffd?\u0c32\ufffd?";
            GasBill = "\u0c17\ufffd?\u0c2f\u0c3e\u0c38\ufffd? \u0c15\u0c28\u0c46\u0c15\ufffd?\u0c37\u0c28\ufffd? \u0c2c\u0c3f\u0c32\ufffd?\u0c32\ufffd?";
            Indian_Postal = "\u0c2d\u0c3e\u0c30\u0c24\u0c40\u0c2f \u0c2a\u0c4b\u0c38\ufffd?\u0c1f\u0c32\ufffd? \u0c35\u0c3f\u0c2d\u0c3e\u0c17\u0c02 \u0c26\ufffd?\u0c35\u0c3e\u0c30\u0c3e \u0c2a\u0c4b\u0c38\ufffd?\u0c1f\ufffd? / \u0c32\u0c46\u0c1f\u0c30\ufffd? / \u0c21\u0c46\u0c32\u0c3f\u0c35\u0c30\u0c40 \u0c1a\u0c47\u0c2f\u0c2c\u0c21\u0c3f\u0c02\u0c26\u0c3f";
            txtState.setText("\u0c30\u0c3e\u0c37\ufffd?\u0c1f\ufffd?\u0c30\u0c02 / UT");
            txtParliamentary.setText("\u0c2a\u0c3e\u0c30\ufffd?\u0c32\u0c2e\u0c46\u0c02\u0c1f\u0c30\u0c40 \u0c28\u0c3f\u0c2f\u0c4b\u0c1c\u0c15\u0c35\u0c30\ufffd?\u0c17\u0c02");
            txtAssembly.setText("\u0c05\u0c38\u0c46\u0c02\u0c2c\ufffd?\u0c32\u0c40");
            txtGuardianRelation.setText("\u0c17\u0c3e\u0c30\ufffd?\u0c21\u0c3f\u0c2f\u0c28\ufffd? \u0c30\u0c3f\u0c32\u0c47\u0c37\u0c28\ufffd?");
            txtVoterID.setText("\u0c13\u0c1f\u0c30\ufffd? \ufffd?\u0c21\u0c3f \u0c2b\ufffd?\u0c30\u0c02\u0c1f\ufffd? \u0c38\u0c48\u0c21\ufffd?\u200c\u0c28\ufffd? \u0c05\u0c2a\ufffd?\u200c\u0c32\u0c4b\u0c21\ufffd? \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f");
            edt_fullname.setHint(Enter_Full_Name);
            edt_PhoneNumber.setHint(Mobile_Number);
            edt_voterID.setHint(Enter_Voter_ID);
            edt_GuardianName.setHint(Enter_Guardian_Name);
            checkName.setText("\u0c2a\u0c47\u0c30\ufffd?");
            checkGName.setText("\u0c17\u0c3e\u0c30\ufffd?\u0c21\u0c3f\u0c2f\u0c28\ufffd? \u0c2a\u0c47\u0c30\ufffd?");
            checkGender.setText("\u0c1c\u0c46\u0c02\u0c21\u0c30\ufffd?");
            checkAge.setText("\u0c35\u0c2f\u0c38\ufffd?");
            checkAddress.setText("\u0c1a\u0c3f\u0c30\ufffd?\u0c28\u0c3e\u0c2e\u0c3e");
            checkPhoto.setText("\u0c2b\u0c4b\u0c1f\u0c4b");
            checkRelation.setText("\u0c38\u0c02\u0c2c\u0c02\u0c27\u0c02 \u0c30\u0c15\u0c02");
            txtPhoto.setText("\u0c2b\u0c4b\u0c1f\u0c4b\u0c28\ufffd? \u0c05\u0c2a\ufffd?\u200c\u0c32\u0c4b\u0c21\ufffd? \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f");
            rb_father.setText("\u0c24\u0c02\u0c21\ufffd?\u0c30\u0c3f");
            rb_mother.setText("\u0c24\u0c32\ufffd?\u0c32\u0c3f");
            rb_husband.setText("\u0c2d\u0c30\ufffd?\u0c24");
            rb_wife.setText("\u0c2d\u0c3e\u0c30\ufffd?\u0c2f");
            rb_other.setText("\u0c07\u0c24\u0c30");
            txtGender.setText("\u0c1c\u0c46\u0c02\u0c21\u0c30\ufffd?");
            rb_male.setText("\u0c2a\ufffd?\u0c30\ufffd?\u0c37\ufffd?\u0c21\ufffd?");
            rb_female.setText("\u0c38\ufffd?\u0c24\ufffd?\u0c30\u0c40");
            rb_gender_other.setText("\u0c07\u0c24\u0c30");

            btn_submit.setText("\u0c38\u0c2e\u0c30\ufffd?\u0c2a\u0c3f\u0c02\u0c1a\ufffd?");

        }
        // Runs after the labels are set. It changes the default locale and the resource
        // configuration, which affects later lookups such as the loading and connection strings,
        // but not the literals already assigned above.
        setLocale(language);

        Intent intent = getIntent();
        // Stores the "honid" extra from the starting intent; it is null when the intent has no
        // such extra.
        HNoId = intent.getStringExtra("honid");

        // Each checkbox reads its own checked state on click and shows or hides its matching
        // section. onClick reads the same checked states again to build CheckType.
        checkName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkName.isChecked()) {
                    llName.setVisibility(View.VISIBLE);

                } else {
                    llName.setVisibility(View.GONE);
                }
            }
        });
        checkGName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkGName.isChecked()) {
                    llGName.setVisibility(View.VISIBLE);

                } else {
                    llGName.setVisibility(View.GONE);
                }
            }
        });
        checkRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkRelation.isChecked()) {
                    llRelation.setVisibility(View.VISIBLE);

                } else {
                    llRelation.setVisibility(View.GONE);
                }
            }
        });
        checkGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkGender.isChecked()) {
                    llGender.setVisibility(View.VISIBLE);

                } else {
                    llGender.setVisibility(View.GONE);
                }
            }
        });
        checkAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAge.isChecked()) {
                    llAge.setVisibility(View.VISIBLE);

                } else {
                    llAge.setVisibility(View.GONE);

                }
            }
        });
        checkAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAddress.isChecked()) {
                    llAddress.setVisibility(View.VISIBLE);

                } else {
                    llAddress.setVisibility(View.GONE);
                }
            }
        });
        checkPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPhoto.isChecked()) {
                    llPhoto.setVisibility(View.VISIBLE);

                } else {
                    llPhoto.setVisibility(View.GONE);
                }
            }
        });

        // Asks for camera permission while the screen is being built, before the user can open the
        // camera option in the chooser.
        askForCameraPermission();
        String[] age = new String[]{Birth_Cerf, Marksheet, Passport, PanCard, Driving_Lice, AadharCard};

        // Position 0 is the prompt, and positions 1 to 10 line up with the branches of the address
        // listener below. Driving_Lice appears in both this list and the age list.
        String[] address = new String[]{Select_Address_proof, Indian_Pass, Driving_Lice, Bank_Book, RationCard, IncomeTax,
                WaterBill, Telephone, Electricity, GasBill, Indian_Postal};

        spinnerAge = (Spinner) findViewById(R.id.spinnerAgeProof);
        spinnerAddress = (Spinner) findViewById(R.id.spinnerAddressProof);


        // The age list is built entry by entry. Position 0 is the prompt and positions 1 to 6
        // match the branches of the age listener, so adding or reordering entries means changing
        // both places.
        final ArrayList<String> spinnerArray = new ArrayList<String>();
        spinnerArray.add(Select_Age_proof);
        spinnerArray.add(Birth_Cerf);
        spinnerArray.add(Marksheet);
        spinnerArray.add(Passport);
        spinnerArray.add(PanCard);
        spinnerArray.add(Driving_Lice);
        spinnerArray.add(AadharCard);

        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_dropdown_item, spinnerArray);
        spinnerAge.setAdapter(spinnerArrayAdapter);

        ArrayAdapter<String> spinnerArrayAddress = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_dropdown_item, address);

        spinnerAddress.setAdapter(spinnerArrayAddress);

        // Maps the selected position back to its label; position 0, the prompt, stores an empty
        // string. For example, picking position 7 stores Telephone. The spinner selects position 0
        // once its adapter is laid out, so the field usually starts as an empty string rather than
        // null.
        spinnerAddress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View v,
                                       int pos, long arg3) {

                try {
                    if (pos == 0) {
                        selectAddressProof = "";
                    } else if (pos == 1) {
                        selectAddressProof = Indian_Pass;
                    } else if (pos == 2) {
                        selectAddressProof = Driving_Lice;
                    } else if (pos == 3) {
                        selectAddressProof = Bank_Book;
                    } else if (pos == 4) {
                        selectAddressProof = RationCard;
                    } else if (pos == 5) {
                        selectAddressProof = IncomeTax;
                    } else if (pos == 6) {
                        selectAddressProof = WaterBill;
                    } else if (pos == 7) {
                        selectAddressProof = Telephone;
                    } else if (pos == 8) {
                        selectAddressProof = Electricity;
                    } else if (pos == 9) {
                        selectAddressProof = GasBill;
                    } else if (pos == 10) {
                        selectAddressProof = Indian_Postal;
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


        // Same scheme as the address listener. Position 0 clears selectAgeProofType, and positions
        // 1 to 6 store Birth_Cerf through AadharCard in list order; for example, position 4 stores
        // PanCard.
        spinnerAge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View v,
                                       int pos, long arg3) {

                try {
                    if (pos == 0) {
                        selectAgeProofType = "";
                    } else if (pos == 1) {
                        selectAgeProofType = Birth_Cerf;
                    } else if (pos == 2) {
                        selectAgeProofType = Marksheet;
                    } else if (pos == 3) {
                        selectAgeProofType = Passport;
                    } else if (pos == 4) {
                        selectAgeProofType = PanCard;
                    } else if (pos == 5) {
                        selectAgeProofType = Driving_Lice;
                    } else if (pos == 6) {
                        selectAgeProofType = AadharCard;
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

        // Fires when a state row is chosen, including the automatic selection after the adapter is
        // set. The ID is taken only when txtView, the row the adapter inflated last, has the
        // selected entry's name, ignoring case and surrounding spaces. A match clears both child
        // lists and starts the parliamentary fetch. A null txtView or out-of-range position throws
        // inside the try and is only logged.
        spinner_StateUT.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View v,
                                       int pos, long arg3) {
                try {
                    if (txtView.getText().toString().trim()
                            .equalsIgnoreCase(ReportingForm.mSpinneReason.get(pos)
                                    .get("stateName"))) {
                        State_ID = ReportingForm.mSpinneReason.get(pos).get("stateID")
                                .toString();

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
        // Same matching rule against txtViewPC. A match stores the parliamentary ID, clears the
        // assembly list and fetches assemblies for that ID, so the assembly spinner follows the
        // current parliamentary pick.
        spinner_parliamentary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View v,
                                       int pos, long arg3) {
                try {
                    if (txtViewPC.getText().toString().trim()
                            .equalsIgnoreCase(mSpinneParliamentary.get(pos)
                                    .get("pcName"))) {
                        Parliamentary_ID = mSpinneParliamentary.get(pos)
                                .get("pcid").toString();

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

        // Last link of the chain. A match against txtViewAssembly stores the assembly ID and
        // starts no further fetch.
        spinner_Assembly.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View v,
                                       int pos, long arg3) {
                try {
                    if (txtViewAssembly.getText().toString().trim()
                            .equalsIgnoreCase(mSpinneAssembly.get(pos)
                                    .get("assemblyName"))) {
                        Assembly_ID = mSpinneAssembly.get(pos)
                                .get("assemblyId").toString();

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

        // The child lists are static and may still hold entries from an earlier instance, so they
        // are cleared before the first fetch. getSpinnerStateUT also creates and shows the
        // progress dialog.
        mSpinneParliamentary.clear();
        mSpinneAssembly.clear();
        getSpinnerStateUT();

        // Each upload target sets a camera code and a gallery code, then opens the chooser;
        // onActivityResult uses the codes to decide which slot gets the image. "11" and "22" route
        // to aadharFrontBase64String, which is previewed in showImgAadhar1.
        uploadedAadharFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                cameraPhotos = "11";
                galleryPhotos = "22";
                AttachedDisplayDialogBox();
                // Must follow AttachedDisplayDialogBox, which creates the dialog and assigns the
                // listview field used here.
                listview.setAdapter(new PopupListAdapter1());
            }
        });

        // Codes "33"/"44" route to aadharBackBase64String, previewed in showImgAadhar2.
        uploadedAadharback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cameraPhotos = "33";
                galleryPhotos = "44";
                AttachedDisplayDialogBox();
                listview.setAdapter(new PopupListAdapter1());
            }
        });

        // Codes "55"/"66" route to billBase64String, sent as "voterfronttpath" and previewed in
        // showImgBill.
        uploadedBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cameraPhotos = "55";
                galleryPhotos = "66";
                AttachedDisplayDialogBox();
                listview.setAdapter(new PopupListAdapter1());
            }
        });


        // Codes "77"/"88" route to photosBase64String, sent as "profilepic" and previewed in
        // showImg.
        uploadedFiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cameraPhotos = "77";
                galleryPhotos = "88";
                AttachedDisplayDialogBox();
                listview.setAdapter(new PopupListAdapter1());
            }
        });


        // Codes "99"/"10" route to namephotosBase64String, sent as "fullnamepath" and previewed in
        // showImgFullName.
        uploadedName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cameraPhotos = "99";
                galleryPhotos = "10";
                AttachedDisplayDialogBox();
                listview.setAdapter(new PopupListAdapter1());
            }
        });


        // Codes "1111"/"1212" route to gurdianphotosBase64String, sent as "guardiannamepath" and
        // previewed in showImgGuardianName.
        uploadedGuadian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cameraPhotos = "1111";
                galleryPhotos = "1212";
                AttachedDisplayDialogBox();
                listview.setAdapter(new PopupListAdapter1());
            }
        });

        // Both radio groups share this activity's onCheckedChanged, which tells them apart by
        // button ID alone.
        rg_Survey.setOnCheckedChangeListener(this);
        rgSurveyGender1.setOnCheckedChangeListener(this);

        btn_submit.setOnClickListener(this);

        // Only four of the six Base64 fields are reset here. The name and guardian fields keep the
        // empty strings they were declared with.
        aadharFrontBase64String = "";
        aadharBackBase64String = "";
        billBase64String = "";
        photosBase64String = "";
    }

    /**
     * Builds a Locale straight from the stored code, makes it the JVM default and pushes it into
     * the base context's resource configuration. Any exception is printed, and the previous
     * configuration stays.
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

    private boolean isValidEmail(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Checks in order and stops at the first failure. An empty voter ID sets an error on that
     * field; otherwise any empty state, parliamentary or assembly ID shows the dropdown toast.
     * Only these two checks decide the result.
     */
    private boolean Validate() {
        boolean valid = false;
        if (edt_voterID.getText().length() == 0) {
            edt_voterID.setError(Enter_Voter_ID);
        } else if (Assembly_ID.isEmpty() || Parliamentary_ID.isEmpty() || State_ID.isEmpty()) {
            CommonUtilities.ShowToastMessage(CorrectionApplyForVoters.this, Select_dropdown);
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * Lowercasing does not change the length, so only the character count matters. Nine characters
     * set the phone error on edt_PhoneNumber; ten or more leave any existing error as it is.
     */
    public void checkPhoneLength(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        if (charText.length() < 10) {
            edt_PhoneNumber.setError(Enter_Mobile);
        }

    }

    /**
     * Collects the trimmed text fields, the selections and the six Base64 strings into one JSON
     * object and POSTs it. pDialog must already be showing, because both callbacks dismiss it.
     */
    private void saveCorrection() {

        String fullname = edt_fullname.getText().toString().trim();
        String guardianName = edt_GuardianName.getText().toString().trim();
        String phoneNumber = edt_PhoneNumber.getText().toString().trim();
        String votre_id = edt_voterID.getText().toString().trim();

        // The endpoint path is AppConstants.CORRECTIONVOTERID appended to the fixed API base.
        String url = "http://203.0.113.10/FEEDINDIA/api/Admin/" + AppConstants.CORRECTIONVOTERID;
        JSONObject postDataParams = new JSONObject();
        try {

            // In org.json, putting a null value removes the key. A field that is still null, such
            // as gender before any gender button is checked, therefore leaves its key out of the
            // body instead of sending null.
            postDataParams.put("createdby", UserID);
            postDataParams.put("fullname", fullname);
            postDataParams.put("guardianname", guardianName);
            // The gender radio value goes under "relation"; the guardian relation goes under
            // "grelation" further down.
            postDataParams.put("relation", gender);
            postDataParams.put("ageprooftype", selectAgeProofType);
            postDataParams.put("addressprooftype", selectAddressProof);

            // The voter ID front image comes from the "55"/"66" slot. The age-proof and
            // address-proof images go under the two aadhar* keys.
            postDataParams.put("voterfronttpath", billBase64String);
            postDataParams.put("aadharfrntpath", aadharFrontBase64String);
            postDataParams.put("aadharbacktpath", aadharBackBase64String);

            // Keys the server receives but this form does not fill are sent as empty strings.
            postDataParams.put("currentbill", "");
            postDataParams.put("profilepic", photosBase64String);
            postDataParams.put("fullnamepath", namephotosBase64String);
            postDataParams.put("guardiannamepath", gurdianphotosBase64String);
            postDataParams.put("grelation", relation);


            postDataParams.put("mobileno", phoneNumber);
            postDataParams.put("neighbourvoterid", "");
            postDataParams.put("emailaddress", "");
            postDataParams.put("checktypvalue", "");
            // "checktype" carries the bracketed list built in onClick, for example "[CName,
            // CAge]". "linkedvoterid" carries the trimmed voter ID that Validate required to be
            // non-empty.
            postDataParams.put("checktype", CheckType);
            postDataParams.put("linkedvoterid", votre_id);


            // The three IDs set by the spinner chain. Validate has already ensured that none of
            // them is empty.
            postDataParams.put("assemblyid", Assembly_ID);
            postDataParams.put("pcid", Parliamentary_ID);
            postDataParams.put("stateid", State_ID);
            postDataParams.put("deviceType", "A");

        } catch (JSONException e) {
            // A JSONException is only printed. The request still goes out with whatever keys were
            // added before the exception.
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, postDataParams,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismisses the dialog created in onClick before any other handling.
                        pDialog.dismiss();
                        Log.v("response", "" + response);

                        // Success is a case-insensitive match on the "message" field.
                        // getJSONObject then requires an "objresult" object; if it is missing, the
                        // exception skips the navigation and the thank-you toast.
                        if (response.optString("message").equalsIgnoreCase("Success")) {
                            try {
                                response.getJSONObject("objresult");
                                // On success the user is sent to MainDashboard. This activity is
                                // not finished here, so it stays on the back stack.
                                Intent i = new Intent(CorrectionApplyForVoters.this, MainDashboard.class);
                                startActivity(i);
                                Toast.makeText(CorrectionApplyForVoters.this, "Thank you, Your application is submitted.", Toast.LENGTH_SHORT).show();


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any other server message is shown as it is; optString yields an
                            // empty string when the field is absent.
                            Toast.makeText(CorrectionApplyForVoters.this, response.optString("message"), Toast.LENGTH_SHORT).show();

                        }
                    }

                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure the dialog is dismissed, and the Volley error text
                // is appended to the toast and logged.
                pDialog.dismiss();
                Toast.makeText(CorrectionApplyForVoters.this, "Authentication Failed !!!" + error.toString(), Toast.LENGTH_LONG).show();
                Log.d("login", "Authentication Failed ====>" + error.toString());
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }
        };

        // Each attempt waits up to 300000 ms, with Volley's default retry count and backoff
        // multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        // The request joins the queue that CommonUtilities.requestQueue returns for this context.
        CommonUtilities.requestQueue(CorrectionApplyForVoters.this).add(jsonObjectRequest);
    }

    /**
     * Acts only on Android M and later, where runtime permissions exist, and only when camera
     * permission has not been granted. Request code 1 is the one onRequestPermissionsResult
     * checks.
     */
    @SuppressLint("NewApi")
    public void askForCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA)) {
                    // Explain first, then request the permission once the dialog is dismissed.

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // When the system reports that a rationale should be shown, an alert is
                    // displayed first. The request is made from the alert's dismiss listener, so
                    // it runs however the alert is closed.
                    builder.setTitle("Permission access needed");
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.setMessage("Please Camera access");
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @TargetApi(Build.VERSION_CODES.M)
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Calls the framework requestPermissions, which is available because
                            // this path only runs on M and later, with the same code 1.
                            requestPermissions(new String[]
                                    {Manifest.permission.CAMERA}, 1);
                        }
                    });
                    builder.show();

                } else {

                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},
                            1);
                }
            }
        }
    }

    /**
     * Only request code 1 is handled, and its grant check has an empty body, so granting and
     * denying both leave the form unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Nothing further is done with the result here.

                }

            }
        }
    }

    /**
     * Builds a dialog with no title around a list and shows it; a new dialog is created on every
     * call. Callers attach PopupListAdapter1 afterwards, whose row 0 is Camera and row 1 is
     * Gallery, matching the positions handled here.
     */
    void AttachedDisplayDialogBox() {

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_listview);

        listview = (ListView) dialog.findViewById(R.id.listcity);

        dialog.show();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {

                // Camera: the slot state is cleared, and REQUEST_CAMERA becomes 1 and SELECT_FILE
                // 0 so onActivityResult takes the camera branch. The camera is then told to write
                // into Capture.jpg at the root of external storage.
                if (position == 0) {
                    try {
                        mBitmap = null;
                        convertBase64String = "";
                        captureImagePath = null;
                        imageName = null;
                        REQUEST_CAMERA = 1;
                        SELECT_FILE = 0;
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Every camera slot uses this single file name, so each capture overwrites
                        // the previous one; onActivityResult looks up the same name.
                        File f = new File(Environment.getExternalStorageDirectory(), "Capture.jpg");
                        // Both branches build the content URI the same way through the
                        // FileProvider authority, whatever the SDK level.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

                            Uri photoUri = FileProvider.getUriForFile(CorrectionApplyForVoters.this.getApplication(), "com.missingvoters.missingvoters", f);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        } else {


                            Uri photoUri = FileProvider.getUriForFile(CorrectionApplyForVoters.this.getApplication(), "com.missingvoters.missingvoters", f);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        }
                        // Grants the camera app write access to the content URI so it can store
                        // the photo there.
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivityForResult(intent, REQUEST_CAMERA);
                    } catch (Exception ex) {
                        // Any failure building or launching the intent is shown as a toast that
                        // includes the exception text.
                        Toast.makeText(getApplicationContext(), "Please Enable Camera Permission" + ex, Toast.LENGTH_LONG).show();
                    }
                    // The chooser is dismissed either way, after a launch or after a failure.
                    dialog.dismiss();

                } else if (position == 1) {
                    try {
                        mBitmap = null;
                        convertBase64String = "";
                        captureImagePath = null;
                        imageName = null;
                        // Gallery: the codes flip to REQUEST_CAMERA 0 and SELECT_FILE 1, and an
                        // ACTION_PICK over external images is wrapped in a chooser.
                        REQUEST_CAMERA = 0;
                        SELECT_FILE = 1;
                        Intent intent = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Please Enable Extenal Storage Permission" + ex.toString(), Toast.LENGTH_LONG).show();
                    }

                    dialog.dismiss();

                }

            }
        });
    }

    /**
     * Routes a finished camera or gallery pick into the slot named by cameraPhotos or
     * galleryPhotos. requestCode is compared with the static codes as the last chooser click left
     * them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery images are recompressed until they are under 400 * 1024 = 409600 bytes. Camera
        // images use a fixed quality and never read this limit.
        int MAX_IMAGE_SIZE = 400 * 1024;// Image Size
        // Checked first. After a camera pick REQUEST_CAMERA is 1 and SELECT_FILE is 0, and after a
        // gallery pick it is the reverse, so each result lands in its own branch.
        if (requestCode == REQUEST_CAMERA) {

            try {

                if (resultCode == RESULT_OK) {
                    // Camera slot "11", whose result goes to aadharFrontBase64String.
                    if (cameraPhotos.equals("11")) {
                        // Scans the external storage root for Capture.jpg. If the file is absent,
                        // f stays the directory, decodeFile returns null and the compress call
                        // throws, which the inner catch only prints.
                        File f = new File(Environment.getExternalStorageDirectory().toString());
                        for (File temp : f.listFiles()) {
                            if (temp.getName().equals("Capture.jpg")) {
                                f = temp;
                                break;
                            }
                        }
                        try {


                            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                            // inSampleSize 4 decodes at a quarter of each dimension, so a 4000 x
                            // 3000 capture becomes 1000 x 750, keeping memory use and payload
                            // small.
                            bitmapOptions.inSampleSize = 4;
                            bitmapOptions.inJustDecodeBounds = false;

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            mBitmap = BitmapFactory.decodeFile(f.getAbsolutePath(),
                                    bitmapOptions);
                            // Re-encodes as JPEG at quality 50, then Base64-encodes the bytes into
                            // the slot's field. Android's DEFAULT flags insert line breaks into
                            // the text.
                            mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                            byte[] imageBytes = baos.toByteArray();
                            aadharFrontBase64String = Base64.encodeToString(imageBytes, Base64.DEFAULT);

                            Log.v("Base64", aadharFrontBase64String + "");

                            // The preview is decoded back from the Base64 string, so it shows
                            // exactly the bytes that will be sent.
                            imageBytes = Base64.decode(aadharFrontBase64String, Base64.DEFAULT);
                            Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            showImgAadhar1.setVisibility(View.VISIBLE);
                            showImgAadhar1.setImageBitmap(decodedImage);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (cameraPhotos.equals("33")) {
                        // Slot "33": the same steps, into mBitmap2 and aadharBackBase64String,
                        // previewed in showImgAadhar2.
                        File f = new File(Environment.getExternalStorageDirectory().toString());
                        for (File temp : f.listFiles()) {
                            if (temp.getName().equals("Capture.jpg")) {
                                f = temp;
                                break;
                            }
                        }
                        try {


                            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                            bitmapOptions.inSampleSize = 4;
                            bitmapOptions.inJustDecodeBounds = false;

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            mBitmap2 = BitmapFactory.decodeFile(f.getAbsolutePath(),
                                    bitmapOptions);
                            mBitmap2.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                            byte[] imageBytes = baos.toByteArray();
                            aadharBackBase64String = Base64.encodeToString(imageBytes, Base64.DEFAULT);

                            Log.v("Base64", aadharBackBase64String + "");

                            imageBytes = Base64.decode(aadharBackBase64String, Base64.DEFAULT);
                            Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            showImgAadhar2.setVisibility(View.VISIBLE);
                            showImgAadhar2.setImageBitmap(decodedImage);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (cameraPhotos.equals("55")) {
                        // Slot "55": the same steps, into mBitmap3 and billBase64String, previewed
                        // in showImgBill.
                        File f = new File(Environment.getExternalStorageDirectory().toString());
                        for (File temp : f.listFiles()) {
                            if (temp.getName().equals("Capture.jpg")) {
                                f = temp;
                                break;
                            }
                        }
                        try {


                            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                            bitmapOptions.inSampleSize = 4;
                            bitmapOptions.inJustDecodeBounds = false;

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            mBitmap3 = BitmapFactory.decodeFile(f.getAbsolutePath(),
                                    bitmapOptions);
                            mBitmap3.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                            byte[] imageBytes = baos.toByteArray();
                            billBase64String = Base64.encodeToString(imageBytes, Base64.DEFAULT);

                            Log.v("Base64", billBase64String + "");

                            imageBytes = Base64.decode(billBase64String, Base64.DEFAULT);
                            Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            showImgBill.setVisibility(View.VISIBLE);
                            showImgBill.setImageBitmap(decodedImage);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (cameraPhotos.equals("77")) {
                        // Slot "77": the same steps, into mBitmap4 and photosBase64String,
                        // previewed in showImg.
                        File f = new File(Environment.getExternalStorageDirectory().toString());
                        for (File temp : f.listFiles()) {
                            if (temp.getName().equals("Capture.jpg")) {
                                f = temp;
                                break;
                            }
                        }
                        try {


                            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                            bitmapOptions.inSampleSize = 4;
                            bitmapOptions.inJustDecodeBounds = false;

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            mBitmap4 = BitmapFactory.decodeFile(f.getAbsolutePath(),
                                    bitmapOptions);
                            mBitmap4.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                            byte[] imageBytes = baos.toByteArray();
                            photosBase64String = Base64.encodeToString(imageBytes, Base64.DEFAULT);

                            Log.v("Base64", photosBase64String + "");

                            imageBytes = Base64.decode(photosBase64String, Base64.DEFAULT);
                            Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            showImg.setVisibility(View.VISIBLE);
                            showImg.setImageBitmap(decodedImage);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (cameraPhotos.equals("99")) {
                        // Slot "99": the same steps, into mBitmap5 and namephotosBase64String,
                        // previewed in showImgFullName.
                        File f = new File(Environment.getExternalStorageDirectory().toString());
                        for (File temp : f.listFiles()) {
                            if (temp.getName().equals("Capture.jpg")) {
                                f = temp;
                                break;
                            }
                        }
                        try {


                            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                            bitmapOptions.inSampleSize = 4;
                            bitmapOptions.inJustDecodeBounds = false;

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            mBitmap5 = BitmapFactory.decodeFile(f.getAbsolutePath(),
                                    bitmapOptions);
                            mBitmap5.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                            byte[] imageBytes = baos.toByteArray();
                            namephotosBase64String = Base64.encodeToString(imageBytes, Base64.DEFAULT);

                            Log.v("Base64", namephotosBase64String + "");

                            imageBytes = Base64.decode(namephotosBase64String, Base64.DEFAULT);
                            Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            showImgFullName.setVisibility(View.VISIBLE);
                            showImgFullName.setImageBitmap(decodedImage);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (cameraPhotos.equals("1111")) {
                        // Slot "1111": the same steps, into mBitmap6 and
                        // gurdianphotosBase64String, previewed in showImgGuardianName.
                        File f = new File(Environment.getExternalStorageDirectory().toString());
                        for (File temp : f.listFiles()) {
                            if (temp.getName().equals("Capture.jpg")) {
                                f = temp;
                                break;
                            }
                        }
                        try {


                            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                            bitmapOptions.inSampleSize = 4;
                            bitmapOptions.inJustDecodeBounds = false;

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            mBitmap6 = BitmapFactory.decodeFile(f.getAbsolutePath(),
                                    bitmapOptions);
                            mBitmap6.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                            byte[] imageBytes = baos.toByteArray();
                            gurdianphotosBase64String = Base64.encodeToString(imageBytes, Base64.DEFAULT);

                            Log.v("Base64", gurdianphotosBase64String + "");

                            imageBytes = Base64.decode(gurdianphotosBase64String, Base64.DEFAULT);
                            Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            showImgGuardianName.setVisibility(View.VISIBLE);
                            showImgGuardianName.setImageBitmap(decodedImage);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                } else {
                    // The camera was cancelled or failed. The slot keeps what it held, although
                    // the chooser had already cleared mBitmap and convertBase64String.
                    Toast.makeText(this, "Picture not taken", Toast.LENGTH_SHORT).show();


                }

            } catch (Exception e) {

            }


        } else if (requestCode == SELECT_FILE) {
            // Gallery results act only on RESULT_OK; a cancelled pick passes through without any
            // message.
            if (resultCode == RESULT_OK) {
                try {
                    // Slot "22", which fills aadharFrontBase64String. Every gallery branch follows
                    // the same steps: resolve the path, decode, preview, shrink, compress under
                    // the size cap, cache a copy and store the Base64 text.
                    if (galleryPhotos.equals("22")) {
                        // The picked URI is resolved to a file path through the media store DATA
                        // column. managedQuery ties the cursor to this activity's lifecycle.
                        Uri selectedImageUri = data.getData();
                        String[] projection = {MediaStore.MediaColumns.DATA};
                        Cursor cursor = managedQuery(selectedImageUri, projection,
                                null, null, null);
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                        cursor.moveToFirst();
                        captureImagePath1 = cursor.getString(column_index);

                        Log.v("Image Path : ", "" + captureImagePath1);
                        // Decodes at full size. The preview receives this bitmap before any
                        // shrinking, so it shows the full image.
                        mBitmap1 = BitmapFactory.decodeFile(captureImagePath1);
                        showImgAadhar1.setVisibility(View.VISIBLE);
                        showImgAadhar1.setImageBitmap(mBitmap1);


                        // Resize!
                        if (mBitmap1.getWidth() >= 1024 && mBitmap1.getHeight() >= 1024) {
                            // Runs only when both sides are at least 1024 px. inSampleSize steps
                            // up from 2, and the file is decoded again until one side drops below
                            // 1024; a 3000 x 2000 image gives 1500 x 1000 at 2 and the loop stops.
                            // The decoder rounds sizes that are not powers of two down, so 3
                            // behaves like 2.
                            BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
                            bmpOptions.inSampleSize = 1;

                            while (mBitmap1.getWidth() >= 1024 && mBitmap1.getHeight() >= 1024) {
                                bmpOptions.inSampleSize++;
                                mBitmap1 = BitmapFactory.decodeFile(captureImagePath1, bmpOptions);
                            }
                            Log.d("Resize: ", "" + bmpOptions.inSampleSize);
                        }

                        // Compress!
                        int compressQuality = 104;
                        int streamLength = MAX_IMAGE_SIZE;
                        // Quality starts at 104 and drops by 5 before each try (99, 94, 89, ...)
                        // until the JPEG is under 409600 bytes; if 99 gives 600 KB and 94 gives
                        // 380 KB, compressQuality ends at 94. If even quality 4 is too large, the
                        // next value, -1, makes compress throw, and the outer catch shows the
                        // storage toast.
                        while (streamLength >= MAX_IMAGE_SIZE) {
                            ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
                            compressQuality -= 5;
                            Log.d("Quality: ", "" + compressQuality);
                            mBitmap1.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
                            byte[] bmpPicByteArray = bmpStream.toByteArray();
                            streamLength = bmpPicByteArray.length;
                            Log.d("Size: ", "" + streamLength);
                        }
//Save file!
                        try {
                            // Writes a copy to the app cache under the picked file's name at the
                            // chosen quality. A failure here is logged and does not stop the
                            // Base64 step.
                            FileOutputStream bmpFile = new FileOutputStream(new File(getCacheDir(), new File(captureImagePath1).getName()));
                            mBitmap1.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
                            bmpFile.flush();
                            bmpFile.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i("Error on saving file", "" + e);
                        }



                        ByteArrayOutputStream bao = new ByteArrayOutputStream();
                        // Compresses once more at the same quality to get the bytes that are
                        // Base64-encoded into the slot's field.
                        mBitmap1.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);

                        byte[] ba = bao.toByteArray();
                        aadharFrontBase64String = Base64.encodeToString(ba, Base64.DEFAULT);


                        Log.v("Image Path : ", "" + aadharFrontBase64String);


                        System.out.println("Image Path : " + captureImagePath1);
                    } else if (galleryPhotos.equals("44")) {

                        // Slot "44": the same steps, into captureImagePath2, mBitmap2 and
                        // aadharBackBase64String, previewed in showImgAadhar2.
                        Uri selectedImageUri = data.getData();
                        String[] projection = {MediaStore.MediaColumns.DATA};
                        Cursor cursor = managedQuery(selectedImageUri, projection,
                                null, null, null);
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                        cursor.moveToFirst();
                        captureImagePath2 = cursor.getString(column_index);

                        Log.v("Image Path : ", "" + captureImagePath2);
                        mBitmap2 = BitmapFactory.decodeFile(captureImagePath2);
                        showImgAadhar2.setVisibility(View.VISIBLE);
                        showImgAadhar2.setImageBitmap(mBitmap2);


                        // Resize!
                        if (mBitmap2.getWidth() >= 1024 && mBitmap2.getHeight() >= 1024) {
                            BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
                            bmpOptions.inSampleSize = 1;

                            while (mBitmap2.getWidth() >= 1024 && mBitmap2.getHeight() >= 1024) {
                                bmpOptions.inSampleSize++;
                                mBitmap2 = BitmapFactory.decodeFile(captureImagePath2, bmpOptions);
                            }
                            Log.d("Resize: ", "" + bmpOptions.inSampleSize);
                        }

                        // Compress!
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

//Save file!
                        try {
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
                    } else if (galleryPhotos.equals("66")) {
                        // Slot "66": the same steps, into captureImagePath3, mBitmap3 and
                        // billBase64String, previewed in showImgBill.
                        Uri selectedImageUri = data.getData();
                        String[] projection = {MediaStore.MediaColumns.DATA};
                        Cursor cursor = managedQuery(selectedImageUri, projection,
                                null, null, null);
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                        cursor.moveToFirst();
                        captureImagePath3 = cursor.getString(column_index);

                        Log.v("Image Path : ", "" + captureImagePath3);
                        mBitmap3 = BitmapFactory.decodeFile(captureImagePath3);
                        showImgBill.setVisibility(View.VISIBLE);
                        showImgBill.setImageBitmap(mBitmap3);


                        // Resize!
                        if (mBitmap3.getWidth() >= 1024 && mBitmap3.getHeight() >= 1024) {
                            BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
                            bmpOptions.inSampleSize = 1;

                            while (mBitmap3.getWidth() >= 1024 && mBitmap3.getHeight() >= 1024) {
                                bmpOptions.inSampleSize++;
                                mBitmap3 = BitmapFactory.decodeFile(captureImagePath3, bmpOptions);
                            }
                            Log.d("Resize: ", "" + bmpOptions.inSampleSize);
                        }

                        // Compress!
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

//Save file!
                        try {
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
                    } else if (galleryPhotos.equals("88")) {
                        // Slot "88": the same steps, into captureImagePath4, mBitmap4 and
                        // photosBase64String, previewed in showImg.
                        Uri selectedImageUri = data.getData();
                        String[] projection = {MediaStore.MediaColumns.DATA};
                        Cursor cursor = managedQuery(selectedImageUri, projection,
                                null, null, null);
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                        cursor.moveToFirst();
                        captureImagePath4 = cursor.getString(column_index);

                        Log.v("Image Path : ", "" + captureImagePath4);
                        mBitmap4 = BitmapFactory.decodeFile(captureImagePath4);
                        showImg.setVisibility(View.VISIBLE);
                        showImg.setImageBitmap(mBitmap4);


                        // Resize!
                        if (mBitmap4.getWidth() >= 1024 && mBitmap4.getHeight() >= 1024) {
                            BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
                            bmpOptions.inSampleSize = 1;

                            while (mBitmap4.getWidth() >= 1024 && mBitmap4.getHeight() >= 1024) {
                                bmpOptions.inSampleSize++;
                                mBitmap4 = BitmapFactory.decodeFile(captureImagePath4, bmpOptions);
                            }
                            Log.d("Resize: ", "" + bmpOptions.inSampleSize);
                        }

                        // Compress!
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

//Save file!
                        try {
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
                    } else if (galleryPhotos.equals("10")) {
                        // Slot "10": the same steps, into captureImagePath5, mBitmap5 and
                        // namephotosBase64String, previewed in showImgFullName.
                        Uri selectedImageUri = data.getData();
                        String[] projection = {MediaStore.MediaColumns.DATA};
                        Cursor cursor = managedQuery(selectedImageUri, projection,
                                null, null, null);
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                        cursor.moveToFirst();
                        captureImagePath5 = cursor.getString(column_index);

                        Log.v("Image Path : ", "" + captureImagePath5);
                        mBitmap5 = BitmapFactory.decodeFile(captureImagePath5);
                        showImgFullName.setVisibility(View.VISIBLE);
                        showImgFullName.setImageBitmap(mBitmap5);


                        // Resize!
                        if (mBitmap5.getWidth() >= 1024 && mBitmap5.getHeight() >= 1024) {
                            BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
                            bmpOptions.inSampleSize = 1;

                            while (mBitmap5.getWidth() >= 1024 && mBitmap5.getHeight() >= 1024) {
                                bmpOptions.inSampleSize++;
                                mBitmap5 = BitmapFactory.decodeFile(captureImagePath5, bmpOptions);
                            }
                            Log.d("Resize: ", "" + bmpOptions.inSampleSize);
                        }

                        // Compress!
                        int compressQuality = 104;
                        int streamLength = MAX_IMAGE_SIZE;
                        while (streamLength >= MAX_IMAGE_SIZE) {
                            ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
                            compressQuality -= 5;
                            Log.d("Quality: ", "" + compressQuality);
                            mBitmap5.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
                            byte[] bmpPicByteArray = bmpStream.toByteArray();
                            streamLength = bmpPicByteArray.length;
                            Log.d("Size: ", "" + streamLength);
                        }

//Save file!
                        try {
                            FileOutputStream bmpFile = new FileOutputStream(new File(getCacheDir(), new File(captureImagePath5).getName()));
                            mBitmap5.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
                            bmpFile.flush();
                            bmpFile.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i("Error on saving file", "" + e);
                        }



                        ByteArrayOutputStream bao = new ByteArrayOutputStream();
                        mBitmap5.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);

                        byte[] ba = bao.toByteArray();
                        namephotosBase64String = Base64.encodeToString(ba, Base64.DEFAULT);


                        Log.v("Image Path : ", "" + namephotosBase64String);


                        System.out.println("Image Path : " + captureImagePath5);
                    } else if (galleryPhotos.equals("1212")) {
                        // Slot "1212": the same steps, into captureImagePath6, mBitmap6 and
                        // gurdianphotosBase64String, previewed in showImgGuardianName.
                        Uri selectedImageUri = data.getData();
                        String[] projection = {MediaStore.MediaColumns.DATA};
                        Cursor cursor = managedQuery(selectedImageUri, projection,
                                null, null, null);
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                        cursor.moveToFirst();
                        captureImagePath6 = cursor.getString(column_index);

                        Log.v("Image Path : ", "" + captureImagePath6);
                        mBitmap6 = BitmapFactory.decodeFile(captureImagePath6);
                        showImgGuardianName.setVisibility(View.VISIBLE);
                        showImgGuardianName.setImageBitmap(mBitmap6);


                        // Resize!
                        if (mBitmap6.getWidth() >= 1024 && mBitmap6.getHeight() >= 1024) {
                            BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
                            bmpOptions.inSampleSize = 1;

                            while (mBitmap6.getWidth() >= 1024 && mBitmap6.getHeight() >= 1024) {
                                bmpOptions.inSampleSize++;
                                mBitmap6 = BitmapFactory.decodeFile(captureImagePath6, bmpOptions);
                            }
                            Log.d("Resize: ", "" + bmpOptions.inSampleSize);
                        }

                        // Compress!
                        int compressQuality = 104;
                        int streamLength = MAX_IMAGE_SIZE;
                        while (streamLength >= MAX_IMAGE_SIZE) {
                            ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
                            compressQuality -= 5;
                            Log.d("Quality: ", "" + compressQuality);
                            mBitmap6.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
                            byte[] bmpPicByteArray = bmpStream.toByteArray();
                            streamLength = bmpPicByteArray.length;
                            Log.d("Size: ", "" + streamLength);
                        }

//Save file!
                        try {
                            FileOutputStream bmpFile = new FileOutputStream(new File(getCacheDir(), new File(captureImagePath6).getName()));
                            mBitmap6.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
                            bmpFile.flush();
                            bmpFile.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i("Error on saving file", "" + e);
                        }



                        ByteArrayOutputStream bao = new ByteArrayOutputStream();
                        mBitmap6.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);

                        byte[] ba = bao.toByteArray();
                        gurdianphotosBase64String = Base64.encodeToString(ba, Base64.DEFAULT);


                        Log.v("Image Path : ", "" + gurdianphotosBase64String);


                        System.out.println("Image Path : " + captureImagePath6);
                    }


                } catch (Exception | OutOfMemoryError e) {
                    // Any exception or OutOfMemoryError in a gallery branch ends here with a
                    // single toast, including a null cursor or a file that does not decode. Fields
                    // already set earlier in that branch, such as the path, keep their new values.
                    Toast.makeText(getApplicationContext(), "Please confirm External storage access", Toast.LENGTH_LONG).show();
                }

            }

        } else {
            // Any requestCode that matches neither static code gets the "Picture was not taken"
            // message.
            Toast.makeText(this, picture_not_taken, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Encodes a bitmap as JPEG at quality 100 and returns the Base64 text with DEFAULT flags.
     */
    private String encodeImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }


    /**
     * Queries the DATA column of every external image in the provider's default order and moves to
     * the last row. It stores that row's path in mImageCaptureUri and returns the same path. On an
     * empty result the cursor has no row and getString throws.
     */
    public String getOriginalImagePath() {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = managedQuery(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, null);
        int column_index_data = cursor
                .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        cursor.moveToLast();

        mImageCaptureUri = cursor.getString(column_index_data);


        return cursor.getString(column_index_data);
    }


    /**
     * Scales the bitmap to exactly 500 x 500, ignoring its aspect ratio, and encodes it as PNG. It
     * stores the Base64 text in aadharFrontBase64String and returns a Uri parsed from that same
     * text.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        Bitmap OutImage = Bitmap.createScaledBitmap(inImage, 500, 500, true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        OutImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);

        byte[] ba = bytes.toByteArray();
        aadharFrontBase64String = Base64.encodeToString(ba, Base64.DEFAULT);

        Log.v("Image Path : ", "" + aadharFrontBase64String);

        return Uri.parse(aadharFrontBase64String);
    }

    /**
     * Reads the DATA column of the first row for the given URI. The local filepath only holds the
     * column index, for the log; getColumnIndex gives -1 when the column is absent.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);

        cursor.moveToFirst();

        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

        String filepath = Integer.toString(idx);
        Log.d("filepath", "" + filepath);
        return cursor.getString(idx);
    }

    /**
     * Encodes the bitmap at JPEG quality 99 into aadharBackBase64String. It also inserts the
     * bitmap into the media store titled "Title", keeps the returned content URI string in
     * captureImagePath2 and returns it parsed.
     */
    public Uri getImageUri1(Context inContext, Bitmap inImage) {


        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 99, bytes);

        captureImagePath2 = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);

        byte[] ba = bytes.toByteArray();
        aadharBackBase64String = Base64.encodeToString(ba, Base64.DEFAULT);

        Log.v("Image Path : ", "" + aadharBackBase64String);

        Log.d("path", "" + captureImagePath2);
        return Uri.parse(captureImagePath2);
    }

    /**
     * Same first-row DATA lookup as getRealPathFromURI.
     */
    public String getRealPathFromURI1(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);

        cursor.moveToFirst();

        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

        String filepath = Integer.toString(idx);
        Log.d("filepath", "" + filepath);
        return cursor.getString(idx);
    }

    /**
     * Same as getImageUri1, but for the voter ID front slot, writing billBase64String and
     * captureImagePath3.
     */
    public Uri getImageUri2(Context inContext, Bitmap inImage) {


        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 99, bytes);

        captureImagePath3 = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);

        byte[] ba = bytes.toByteArray();
        billBase64String = Base64.encodeToString(ba, Base64.DEFAULT);

        Log.v("Image Path : ", "" + billBase64String);

        Log.d("path", "" + captureImagePath3);
        return Uri.parse(captureImagePath3);
    }

    /**
     * Same first-row DATA lookup as getRealPathFromURI.
     */
    public String getRealPathFromURI2(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);

        cursor.moveToFirst();

        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

        String filepath = Integer.toString(idx);
        Log.d("filepath", "" + filepath);
        return cursor.getString(idx);
    }

    /**
     * Same as getImageUri1, but for the photo slot, writing photosBase64String and
     * captureImagePath4.
     */
    public Uri getImageUri3(Context inContext, Bitmap inImage) {


        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 99, bytes);

        captureImagePath4 = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);

        byte[] ba = bytes.toByteArray();
        photosBase64String = Base64.encodeToString(ba, Base64.DEFAULT);

        Log.v("Image Path : ", "" + photosBase64String);

        Log.d("path", "" + captureImagePath4);
        return Uri.parse(captureImagePath4);
    }

    /**
     * Same first-row DATA lookup as getRealPathFromURI.
     */
    public String getRealPathFromURI3(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);

        cursor.moveToFirst();

        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

        String filepath = Integer.toString(idx);
        Log.d("filepath", "" + filepath);
        return cursor.getString(idx);
    }

    /**
     * Sizes the array from the file length cast to int, reads once into it and closes the stream.
     * An IOException from opening or reading propagates to the caller.
     */
    public static byte[] fileToByteArray(String path) throws IOException {
        File imagefile = new File(path);
        FileInputStream fis;
        byte[] data = new byte[(int) imagefile.length()];
        fis = new FileInputStream(imagefile);
        fis.read(data);
        fis.close();
        return data;
    }

    /**
     * First link of the chain. It clears the state list that this class shares with ReportingForm,
     * then POSTs with no body for TypeId 9, FilterId 0 and the language code. On success each
     * element of objresult.state becomes a map with "stateID" and "stateName". A new adapter over
     * the list is then set, and the spinner's selection lets the state listener run.
     */
    public void getSpinnerStateUT() {
        ReportingForm.mSpinneReason.clear();
        String url = "http://203.0.113.10/FEEDINDIA/api/Admin/GetMasters?FilterId=0&TypeId=9&UserID="
                + strLanguage;

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", "" + response);
                        // Dismisses the dialog that the pDialog field holds when the response
                        // arrives.
                        pDialog.dismiss();

                        // Uses the same case-insensitive "Success" test as the submit. A
                        // JSONException stops the loop, leaves the entries added so far in the
                        // list and skips setting the adapter.
                        if (response.optString("message").equalsIgnoreCase("Success")) {

                            try {
                                JSONObject info = response.getJSONObject("objresult");
                                JSONArray jsonArray = info.getJSONArray("state");
                                // Parsing json
                                Log.d("stateID", jsonArray.toString());
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject mObj = jsonArray.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<String, String>();
                                    mMap.put("stateID", mObj.getString("stateID"));
                                    mMap.put("stateName", mObj.getString("stateName"));
                                    ReportingForm.mSpinneReason.add(mMap);

                                    Log.d("stateID", mObj.getString("stateID"));
                                    Log.d("stateName", mObj.getString("stateName"));

                                }
                                MyAdapterGetCategory adapter_spinner = new MyAdapterGetCategory(ReportingForm.mSpinneReason);
                                adapter_spinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner_StateUT.setAdapter(adapter_spinner);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // On a non-success message no new adapter is set, so the state spinner
                            // is not refreshed.
                            Toast.makeText(CorrectionApplyForVoters.this, response.optString("message"), Toast.LENGTH_SHORT).show();

                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Network errors show the connection-problem string from resources.
                CommonUtilities.ShowToastMessage(CorrectionApplyForVoters.this, getResources().getString(R.string.internet_connection));

            }
        });
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // The dialog is created and shown after the request is built but before it is queued, so
        // it exists by the time either callback runs.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();
        // Adding request to volley request queue
        CommonUtilities.requestQueue(this).add(jsonObjReq);

    }

    /**
     * Second link: fetches TypeId 11 filtered by the selected State_ID. It reads pcid and pcName
     * from the same "state" array key that the state response uses.
     */
    public void getSpinnerParlimentary() {
        mSpinneParliamentary.clear();
        String url = "http://203.0.113.10/FEEDINDIA/api/Admin/GetMasters?FilterId=" + State_ID + "&TypeId=11&UserID="
                + strLanguage;

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", "" + response);
                        pDialog.dismiss();

                        if (response.optString("message").equalsIgnoreCase("Success")) {

                            try {
                                JSONObject info = response.getJSONObject("objresult");
                                JSONArray jsonArray = info.getJSONArray("state");
                                // Parsing json
                                Log.d("pcid", jsonArray.toString());
                                // Each element must hold both keys; getString throws for a missing
                                // key, which ends parsing as in the state fetch.
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject mObj = jsonArray.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<String, String>();
                                    mMap.put("pcid", mObj.getString("pcid"));
                                    mMap.put("pcName", mObj.getString("pcName"));
                                    mSpinneParliamentary.add(mMap);

                                    Log.d("pcid", mObj.getString("pcid"));
                                    Log.d("pcName", mObj.getString("pcName"));

                                }
                                MyAdapterParlimentary adapter_spinner_parliment = new MyAdapterParlimentary(mSpinneParliamentary);
                                adapter_spinner_parliment.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner_parliamentary.setAdapter(adapter_spinner_parliment);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Unlike the state fetch, a non-success reply still sets an adapter
                            // over the list that was just cleared. The parliamentary spinner
                            // therefore empties instead of showing the previous state's entries.
                            MyAdapterParlimentary adapter_spinner_parliment = new MyAdapterParlimentary(mSpinneParliamentary);
                            adapter_spinner_parliment.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner_parliamentary.setAdapter(adapter_spinner_parliment);

                            Toast.makeText(CorrectionApplyForVoters.this, response.optString("message"), Toast.LENGTH_SHORT).show();

                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CommonUtilities.ShowToastMessage(CorrectionApplyForVoters.this, getResources().getString(R.string.internet_connection));

            }
        });
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Same ordering as in the state fetch: the dialog is shown before the request is queued.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();
        // Adding request to volley request queue
        CommonUtilities.requestQueue(this).add(jsonObjReq);

    }

    /**
     * Third link: TypeId 10 filtered by Parliamentary_ID, building assemblyId/assemblyName maps.
     * Selecting from the resulting spinner sets Assembly_ID and fetches nothing more.
     */
    public void getSpinnerAssembly() {
        mSpinneAssembly.clear();
        String url = "http://203.0.113.10/FEEDINDIA/api/Admin/GetMasters?FilterId=" + Parliamentary_ID + "&TypeId=10&UserID="
                + strLanguage;

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", "" + response);
                        pDialog.dismiss();

                        if (response.optString("message").equalsIgnoreCase("Success")) {

                            try {
                                JSONObject info = response.getJSONObject("objresult");
                                JSONArray jsonArray = info.getJSONArray("state");
                                // Parsing json
                                Log.d("assemblyId", jsonArray.toString());
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject mObj = jsonArray.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<String, String>();
                                    mMap.put("assemblyId", mObj.getString("assemblyId"));
                                    mMap.put("assemblyName", mObj.getString("assemblyName"));
                                    mSpinneAssembly.add(mMap);

                                    Log.d("assemblyId", mObj.getString("assemblyId"));
                                    Log.d("assemblyName", mObj.getString("assemblyName"));

                                }
                                final MyAdapterAssembly adapter_spinner_assembly = new MyAdapterAssembly(mSpinneAssembly);
                                adapter_spinner_assembly.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner_Assembly.setAdapter(adapter_spinner_assembly);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A non-success reply empties the assembly spinner the same way, since
                            // the list was cleared when the fetch started.
                            MyAdapterAssembly adapter_spinner_assembly = new MyAdapterAssembly(mSpinneAssembly);
                            adapter_spinner_assembly.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner_Assembly.setAdapter(adapter_spinner_assembly);

                            Toast.makeText(CorrectionApplyForVoters.this, response.optString("message"), Toast.LENGTH_SHORT).show();

                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CommonUtilities.ShowToastMessage(CorrectionApplyForVoters.this, getResources().getString(R.string.internet_connection));

            }
        });
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Same ordering again: the dialog exists before either callback can dismiss it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();
        // Adding request to volley request queue
        CommonUtilities.requestQueue(this).add(jsonObjReq);

    }

    /**
     * Both radio groups arrive here, and the IDs are tested one after another. Each match shows a
     * toast and stores the button's current text, so the value sent depends on the display
     * language. Relation buttons write relation; gender buttons write gender.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (checkedId == R.id.rbSurveyFather) {
            Toast.makeText(getApplicationContext(), rb_father.getText().toString(),
                    Toast.LENGTH_SHORT).show();
            relation = rb_father.getText().toString();
        }
        if (checkedId == R.id.rbSurveyMother) {
            Toast.makeText(getApplicationContext(), rb_mother.getText().toString(),
                    Toast.LENGTH_SHORT).show();
            relation = rb_mother.getText().toString();
        }
        if (checkedId == R.id.rbSurveyWife) {
            Toast.makeText(getApplicationContext(), rb_wife.getText().toString(),
                    Toast.LENGTH_SHORT).show();
            relation = rb_wife.getText().toString();
        }
        if (checkedId == R.id.rbSurveyHusband) {
            Toast.makeText(getApplicationContext(), rb_husband.getText().toString(),
                    Toast.LENGTH_SHORT).show();
            relation = rb_husband.getText().toString();
        }
        if (checkedId == R.id.rbSurveyOther) {
            Toast.makeText(getApplicationContext(), rb_other.getText().toString(),
                    Toast.LENGTH_SHORT).show();
            relation = rb_other.getText().toString();
        }
        if (checkedId == R.id.rbSurveyMale) {
            Toast.makeText(getApplicationContext(), rb_male.getText().toString(),
                    Toast.LENGTH_SHORT).show();
            gender = rb_male.getText().toString();
        }
        if (checkedId == R.id.rbSurveyFemale) {
            Toast.makeText(getApplicationContext(), rb_female.getText().toString(),
                    Toast.LENGTH_SHORT).show();
            gender = rb_female.getText().toString();
        }
        if (checkedId == R.id.rbOther) {
            Toast.makeText(getApplicationContext(), rb_gender_other.getText().toString(),
                    Toast.LENGTH_SHORT).show();
            gender = rb_gender_other.getText().toString();
        }
    }

    /**
     * Minimal SpinnerAdapter over the state maps. Observer registration is ignored, so the spinner
     * is never told about list changes; the fetch methods install a fresh adapter instead.
     */
    private class MyAdapterGetCategory implements SpinnerAdapter {
        ArrayList<HashMap<String, String>> data;

        public MyAdapterGetCategory(ArrayList<HashMap<String, String>> data) {
            this.data = data;
        }

        /**
         * Exists so that the call sites compile; it does nothing.
         */
        public void setDropDownViewResource(int simpleSpinnerDropdownItem) {
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Drop-down rows use the same view as the closed spinner.
            return getView(position, convertView, parent);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public int getCount() {

            // Reads the live list, so clearing it elsewhere changes the count without notifying
            // the spinner.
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
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call, ignoring convertView, and stores its TextView in
            // the activity's txtView field; the state listener depends on this side effect. A
            // missing "stateName" throws inside the try and leaves the row blank.
            View v = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.spinner_radio, null);
            txtView = (TextView) v.findViewById(R.id.txtBusiness);

            try {
                txtView.setText(data.get(position).get("stateName").toString());

            } catch (Exception e) {
            }

            return v;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the same constant for every row, with a single view type.
            return android.R.layout.simple_spinner_dropdown_item;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            // Reports non-empty even when the list has no entries.
            return false;
        }
    }

    /**
     * Same structure as the state adapter, over the parliamentary maps.
     */
    private class MyAdapterParlimentary implements SpinnerAdapter {
        ArrayList<HashMap<String, String>> data;

        public MyAdapterParlimentary(ArrayList<HashMap<String, String>> data) {
            this.data = data;
        }

        public void setDropDownViewResource(int simpleSpinnerDropdownItem) {
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getView(position, convertView, parent);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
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
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on each call. txtViewPC ends up holding the last rendered row,
            // which the parliamentary listener compares with the selection.
            View v = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.spinner_radio, null);
            txtViewPC = (TextView) v.findViewById(R.id.txtBusiness);

            try {
                txtViewPC.setText(data.get(position).get("pcName").toString());

            } catch (Exception e) {
            }

            return v;
        }

        @Override
        public int getItemViewType(int position) {
            return android.R.layout.simple_spinner_dropdown_item;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }

    /**
     * Same structure again, over the assembly maps.
     */
    private class MyAdapterAssembly implements SpinnerAdapter {
        ArrayList<HashMap<String, String>> data;

        public MyAdapterAssembly(ArrayList<HashMap<String, String>> data) {
            this.data = data;
        }

        public void setDropDownViewResource(int simpleSpinnerDropdownItem) {
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getView(position, convertView, parent);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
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
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on each call and writes its TextView into txtViewAssembly,
            // which the assembly listener reads.
            View v = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.spinner_radio, null);
            txtViewAssembly = (TextView) v.findViewById(R.id.txtBusiness);

            try {
                txtViewAssembly.setText(data.get(position).get("assemblyName").toString());

            } catch (Exception e) {
            }

            return v;
        }

        @Override
        public int getItemViewType(int position) {
            return android.R.layout.simple_spinner_dropdown_item;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }

    /**
     * Two fixed English options whose positions, 0 and 1, are the ones the chooser's click handler
     * acts on. Reordering them would swap camera and gallery.
     */
    private class PopupListAdapter1 extends BaseAdapter {
        private String[] mSourceOptions = {"Camera", "Gallery"};

        @Override
        public int getCount() {
            return mSourceOptions.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the option text.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the list offers one and inflates only when convertView is
            // null.
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.popup_list_display, null);
            }

            TextView tvOption = (TextView) v.findViewById(R.id.txtIncidentsName);
            tvOption.setText(mSourceOptions[position]);

            return v;
        }
    }


    /**
     * Only the submit button is handled. Ticked checkboxes become markers in a fixed order: name,
     * guardian name, gender, age, address, photo, relationship.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comp_submit) {

            names.clear();

            if (checkName.isChecked()) {
                names.add("CName");

            }
            if (checkGName.isChecked()) {
                names.add("CGuardianName");

            }
            if (checkGender.isChecked()) {
                names.add("CGender");

            }
            if (checkAge.isChecked()) {
                names.add("CAge");

            }
            if (checkAddress.isChecked()) {
                names.add("CAddress");

            }
            if (checkPhoto.isChecked()) {
                names.add("CPhoto");

            }
            if (checkRelation.isChecked()) {
                names.add("CRelationship");

            }
            // List.toString joins the markers in brackets: ticking name and age gives "[CName,
            // CAge]", and ticking none gives "[]".
            CheckType = names.toString();

            // Validation comes first, then connectivity. The dialog, which cannot be cancelled,
            // must be showing before saveCorrection, because its callbacks dismiss it.
            if (Validate()) {
                if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {
                    pDialog = new ProgressDialog(CorrectionApplyForVoters.this);
                    pDialog.setMessage(getResources().getString(R.string.loading));
                    pDialog.setCancelable(false);
                    pDialog.show();

                    saveCorrection();

                } else {
                    // When offline nothing is sent and the connection message is shown.
                    CommonUtilities.ShowToastMessage(CorrectionApplyForVoters.this, getResources().getString(R.string.internet_connection));

                }

            }

        }
    }

    /**
     * Finishes the activity, then lets the default back handling run.
     */
    @Override
    public void onBackPressed() {
        finish();

        super.onBackPressed();
    }
}
