/*
 * Contact and help screen: two image buttons open fixed video links through ACTION_VIEW, and
 * tapping the number text places a call to whatever that text shows, using the action returned by
 * CommonUtilities.callAction.
 */
package com.ralbevia.feedindia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratec.utils.CommonUtilities;

public class ContactInfoActivity extends Activity {

    ImageView youtube, training;
    TextView txtNumber;
    String telePhone;
    String stryoutube, strtraining;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_info);

        youtube = (ImageView) findViewById(R.id.imgyoutube);
        training = (ImageView) findViewById(R.id.imgtraining);
        txtNumber = (TextView) findViewById(R.id.txtNumber);

        youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is assigned on each tap and passed to any app that handles viewing the
                // URI.
                stryoutube = "https://www.youtube.com/watch?v=kQqs8JyAAak";
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube)));
            }
        });

        training.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strtraining = "https://www.youtube.com/watch?v=mGMnYT96PoQ";
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strtraining)));
            }
        });

        txtNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the number from the view at tap time, so the dialed value always matches
                // what the layout displays.
                telePhone = txtNumber.getText().toString();
                Intent dialIntent = new Intent(CommonUtilities.callAction(ContactInfoActivity.this));
                dialIntent.setData(Uri.parse("tel:" + telePhone));
                startActivity(dialIntent);
            }
        });

    }
}
