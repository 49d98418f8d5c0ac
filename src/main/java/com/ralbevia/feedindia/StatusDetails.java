/*
 * Displays one application's details passed from StatusActivity's row click. onCreate sets the
 * title and status bar colour, then looks up the edit fields and image views. It reads each value
 * from the launching Intent's string extras and writes the text values into the matching fields.
 */
package com.ralbevia.feedindia;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.iitsw.memory.cache.ImageLoader;

public class StatusDetails extends Activity {

    EditText edt_GuardianName,edt_FullName,edt_EmailAddress,edt_PhoneNumber,edt_Relation,edt_Status,edt_Reason,edt_Comment,edt_Breifly;
    ImageView imageAge,imageAddress,imagePhoto;
    public ImageLoader imageLoader;

    String FullName, GuardianName,Relation,Email,PhoneNo,Status,AgeProof,AddressProof,Photograph,RejectForReason,Comments;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_details);

        ActionBar ab = getActionBar();

        ab.setTitle(getResources().getString(R.string.status_details));
        // Status bar colouring needs Lollipop or later; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }

        // Built from the application context rather than this activity.
        imageLoader = new ImageLoader(getApplicationContext());
        edt_GuardianName = (EditText) findViewById(R.id.comp_cateegory);
        edt_FullName = (EditText) findViewById(R.id.comp_name);
        edt_EmailAddress = (EditText) findViewById(R.id.comp_email_address);
        edt_PhoneNumber = (EditText) findViewById(R.id.comp_phonenumber);
        edt_Relation = (EditText) findViewById(R.id.comp_Relation);
        edt_Status = (EditText) findViewById(R.id.comp_Status);
        edt_Reason = (EditText) findViewById(R.id.comp_reason);
        edt_Comment = (EditText) findViewById(R.id.comp_comment);
        imageAge = (ImageView) findViewById(R.id.image_age);
        imageAddress = (ImageView) findViewById(R.id.image_address);
        imagePhoto = (ImageView) findViewById(R.id.image_photo);


        // Extra keys match those put by StatusActivity's click handler, where "status" carries the
        // ration status. getStringExtra returns null for any key that was not put.
        FullName = getIntent().getStringExtra("fullname");
        GuardianName = getIntent().getStringExtra("guardian");
        Relation = getIntent().getStringExtra("grelation");
        Email = getIntent().getStringExtra("emailaddress");
        PhoneNo = getIntent().getStringExtra("mobileno");
        Status = getIntent().getStringExtra("status");
        AgeProof = getIntent().getStringExtra("aadharfrontsidepath");
        AddressProof = getIntent().getStringExtra("aadharbacksidepath");
        Photograph = getIntent().getStringExtra("profilepic");
        RejectForReason = getIntent().getStringExtra("reason");
        Comments = getIntent().getStringExtra("comments");



        edt_FullName.setText(FullName);
        edt_GuardianName.setText(GuardianName);
        edt_Relation.setText(Relation);
        edt_Status.setText(Status);
        edt_EmailAddress.setText(Email);
        edt_PhoneNumber.setText(PhoneNo);
        edt_Comment.setText(Comments);
        edt_Reason.setText(RejectForReason);
        // String concatenation logs the text "null" when no reason extra was passed.
        Log.d("pcRejectForReasonid", RejectForReason + "");


    }
}
