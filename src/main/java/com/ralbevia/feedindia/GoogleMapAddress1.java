/*
 * Gets one GPS fix and reverse-geocodes it into an address line and postal code for the caller.
 * onCreate wires Confirm and builds a Geocoder in the default locale. It then either starts GPS
 * updates at once, if fine location is already granted, or asks for that permission, and
 * onRequestPermissionsResult starts them on a grant. The first onLocationChanged stops updates,
 * geocodes the position and stores the results in strAddress and strPincode, which Confirm
 * returns. onDestroy removes the listener as well, so no update arrives after the screen closes.
 */
package com.ralbevia.feedindia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.norratec.utils.CommonUtilities;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The address picker ApplyForRationKit starts for result (request 5) when GPS is on: the device's current
 * GPS location, turned into an address and postal code by the Geocoder, is shown, and Confirm returns them
 * as extras "Address" and "Pincode" with RESULT_OK. Back returns RESULT_CANCELED with no data.
 */
public class GoogleMapAddress1 extends Activity implements LocationListener {

    TextView txtAddress, txtPincode;
    Button btnOk;
    LocationManager locationManager;
    Geocoder geocoder;
    /**
     * Set only by a successful geocode; Confirm sends whatever they hold, so before a fix both
     * extras are null.
     */
    String strAddress, strPincode;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_map_address1);
        getActionBar().setTitle("Your Address");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }

        txtAddress = (TextView) findViewById(R.id.txtAddress);
        txtPincode = (TextView) findViewById(R.id.txtPincode);
        btnOk = (Button) findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("Address", strAddress);
                data.putExtra("Pincode", strPincode);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        geocoder = new Geocoder(this, Locale.getDefault());
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With the permission already granted updates start now; otherwise the answer to the
        // request decides.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            // Request code 1 is not checked in onRequestPermissionsResult, which treats every
            // result alike.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial or an empty result (an interrupted request) leaves updates off, so no address
        // ever appears.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
    }

    /**
     * The lint suppression is backed by both callers, which reach this only after the permission
     * is confirmed granted.
     */
    @SuppressLint("MissingPermission")
    private void startLocation() {
        // Minimum time 0 ms and minimum distance 0 m ask for every GPS update, delivered to this
        // activity.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
    }

    /** The first GPS fix: its address and postal code are shown and Confirm is enabled. */
    @Override
    public void onLocationChanged(Location location) {
        // Removing updates first makes this the only fix handled, even when geocoding then fails.
        locationManager.removeUpdates(this);
        try {
            // getFromLocation with maxResults 1 is synchronous and throws IOException when the
            // geocoding service can't be reached.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                CommonUtilities.ShowToastMessage(this, "No address found for your location");
                return;
            }
            // The first address line and its postal code; getPostalCode may return null when the
            // geocoder has none.
            strAddress = addresses.get(0).getAddressLine(0);
            strPincode = addresses.get(0).getPostalCode();
            txtAddress.setText(strAddress);
            txtPincode.setText(strPincode);
            btnOk.setEnabled(true);
        } catch (IOException e) {
            // No retry follows, since updates were already removed.
            CommonUtilities.ShowToastMessage(this, "Address not available, please try again");
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    protected void onDestroy() {
        // Stops updates in case no fix arrived before the screen closed.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }
}
