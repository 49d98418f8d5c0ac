/*
 * Lets the user pick a profile picture from the camera or the gallery, shows it in two image
 * views, and keeps it as a Base64 JPEG string. Tapping the first image sets the cameraPhotos and
 * galleryPhotos markers and opens a dialog listing Camera and Gallery through PopupListAdapter1.
 * The chosen row sets REQUEST_CAMERA and SELECT_FILE to 1 and 0, or 0 and 1, before starting the
 * matching activity. onActivityResult compares the returned request code with those two fields to
 * choose a branch, and onSaveInstanceState keeps the fields and markers for a recreated screen.
 */
package com.ralbevia.feedindia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class UpdateProfilePicture extends Activity {
   /**
    * Base64 of the latest JPEG, reset to empty each time a new pick starts.
    */
   String photosBase64String = "";
   String captureImagePath = "";
   String cameraPhotos,galleryPhotos,Picture_not_taken;
   /**
    * Both request codes start at 0 and are reassigned before each launch; the one holding 1 marks
    * the pending source.
    */
   private static int  SELECT_FILE;
   Bitmap mBitmap;
   private static int REQUEST_CAMERA;
    private ImageView imageView1 = null;
    private ImageView imageView2 = null;
    Dialog dialog;
    ListView listview;
    int ImageAttachment;
    private Object imageName=null;
    /**
     * Labels for the picker rows, in the order the click handler expects: row 0 camera, row 1
     * gallery.
     */
    String Camera="Camera",Gallery="Gallery";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera or gallery may answer a recreated screen: take back which one was asked.
        if (savedInstanceState != null) {
            cameraPhotos = savedInstanceState.getString("cameraPhotos");
            galleryPhotos = savedInstanceState.getString("galleryPhotos");
            REQUEST_CAMERA = savedInstanceState.getInt("REQUEST_CAMERA");
            SELECT_FILE = savedInstanceState.getInt("SELECT_FILE");
        }
        setContentView(R.layout.update_profile_picture);
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraPhotos="1";
                galleryPhotos="2";
                AttachedDisplayDialogBox();
                // The dialog and its list view are created inside AttachedDisplayDialogBox, so the
                // adapter can only be set after that call.
                listview.setAdapter(new PopupListAdapter1());
            }
        });
    }
    /**
     * Shows the source picker; each choice first clears the previous bitmap, Base64 string, path
     * and name, then launches its activity and dismisses the dialog.
     */
    void AttachedDisplayDialogBox() {
        dialog = new Dialog(UpdateProfilePicture.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_listview);
        listview = (ListView)dialog.findViewById(R.id.listcity);
        dialog.show();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
                if (position == 0) {
                    try {
                        mBitmap = null;
                        photosBase64String = "";
                        captureImagePath = null;
                        imageName = null;
                        // The request codes are switched so onActivityResult can tell camera from gallery
                        REQUEST_CAMERA = 1;
                        SELECT_FILE = 0;
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes to Photo.jpg at the external storage root through a
                        // FileProvider URI; onActivityResult later finds the file by that same
                        // name.
                        File f = new File(Environment.getExternalStorageDirectory(), "Photo.jpg");
                        Uri photoUri;
                        // Both branches build the same FileProvider URI.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            photoUri = FileProvider.getUriForFile(getApplication(), "com.missingvoters.missingvoters", f);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        }else{
                            photoUri = FileProvider.getUriForFile(getApplication(), "com.missingvoters.missingvoters", f);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);}
                        // Write permission on the URI lets the camera app save into the file.
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        //Start Activty For Result
                        startActivityForResult(intent, REQUEST_CAMERA);
                    } catch (Exception ex) {
                        // A failure to build the URI or start the camera ends in this toast; the
                        // dialog is dismissed either way.
                        Toast.makeText(UpdateProfilePicture.this.getApplicationContext(), "Please Enable Camera Permission" + ex, Toast.LENGTH_LONG).show();}
                    dialog.dismiss();
                }else if(position==1){
                    try {
                        mBitmap = null;
                        photosBase64String = "";
                        captureImagePath = null;
                        imageName = null;
                        REQUEST_CAMERA = 0;
                        SELECT_FILE = 1;
                        // Opens the external images collection in a chooser; the result comes back
                        // under SELECT_FILE.
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        i.setType("image/*");
                        startActivityForResult(Intent.createChooser(i, "Select File"), SELECT_FILE);
                    } catch (Exception ex) {
                        Toast.makeText(UpdateProfilePicture.this.getApplicationContext(), "Please Enable Extenal Storage Permission" + ex.toString(), Toast.LENGTH_LONG).show();}
                    dialog.dismiss();
                }}});}
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPhotos", cameraPhotos);
        outState.putString("galleryPhotos", galleryPhotos);
        outState.putInt("REQUEST_CAMERA", REQUEST_CAMERA);
        outState.putInt("SELECT_FILE", SELECT_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode matches whichever of the two fields was set to 1 when the activity was
        // launched.
        if (requestCode == REQUEST_CAMERA) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    // cameraPhotos is "1" only after the first image was tapped; a result without
                    // that marker is dropped.
                    if(cameraPhotos.equals("1")) {
                        File f = new File(Environment.getExternalStorageDirectory().toString());
                        // Looks for Photo.jpg at the storage root; if none is found, f stays the
                        // directory itself, decoding yields null and the compress call throws into
                        // the catch below.
                        for (File temp : f.listFiles()) {
                            if (temp.getName().equals("Photo.jpg")) {
                                f = temp;
                                break;
                            }
                        }
                        try {
                            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                            // inSampleSize 4 decodes a quarter of each side, so a 4000x3000 photo
                            // becomes 1000x750, a sixteenth of the pixels.
                            bitmapOptions.inSampleSize = 4;
                            bitmapOptions.inJustDecodeBounds = false;
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            mBitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), bitmapOptions);
                            //Compress the image
                            mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                            //Convert the compess bitmap into byte array
                            byte[] imageBytes = baos.toByteArray();
                            //Convert this byte array into Base64 string
                            photosBase64String = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                            Log.v("Base64", ""+photosBase64String);
                            // To convert the image base64 string to real image
                            imageBytes = Base64.decode(photosBase64String, Base64.DEFAULT);
                            // Decodes the string back into a bitmap, so both views show the
                            // quality-50 JPEG that the string holds.
                            Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            imageView1.setVisibility(View.VISIBLE);
                            imageView1.setImageBitmap(decodedImage);
                            imageView2.setVisibility(View.VISIBLE);
                            imageView2.setImageBitmap(decodedImage);
                        }catch (Exception e) {
                            e.printStackTrace();}
                    }}} catch (Exception e) {}}
         else if (requestCode == SELECT_FILE){
            try {
                if (resultCode == Activity.RESULT_OK) {
                    if(galleryPhotos.equals("2")) {
                        // Upper bound of 400 KiB, 409600 bytes, for the compressed gallery image.
                        int MAX_IMAGE_SIZE = 400 * 1024;
                        Uri selectedImageUri = data.getData();
                        String[] projection = { MediaStore.Images.Media.DATA };
                        // Resolves the picked content URI to a file path through the MediaStore
                        // DATA column, taking the first row.
                        Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        captureImagePath = cursor.getString(column_index);
                        Log.v("Image Path : ", ""+captureImagePath);
                        mBitmap = BitmapFactory.decodeFile(captureImagePath);
                        imageView1.setVisibility(View.VISIBLE);
                        imageView1.setImageBitmap(mBitmap);
                        imageView2.setVisibility(View.VISIBLE);
                        imageView2.setImageBitmap(mBitmap);
                        // Only when both sides are at least 1024 pixels is the file decoded again
                        // with a growing inSampleSize until one side drops below 1024; for
                        // 3000x2000, size 2 gives 1500x1000, whose height is under 1024, so the
                        // loop stops at 2.
                        if ((mBitmap.getWidth() >= 1024) && (mBitmap.getHeight() >= 1024)) {
                            BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
                            bmpOptions.inSampleSize = 1;
                            while ((mBitmap.getWidth() >= 1024) && (mBitmap.getHeight() >=1024)) {
                                bmpOptions.inSampleSize++;
                                mBitmap = BitmapFactory.decodeFile(captureImagePath, bmpOptions);
                            }
                            Log.d("Resize: ", ""+bmpOptions.inSampleSize);}
                        // Starts at 104 so the first pass, after subtracting 5, compresses at 99;
                        // each further pass lowers quality by 5 until the JPEG is smaller than
                        // MAX_IMAGE_SIZE.
                        int compressQuality = 104;
                        // streamLength starts equal to the bound so the loop body runs at least
                        // once.
                        int streamLength = MAX_IMAGE_SIZE;
                        while (streamLength >= MAX_IMAGE_SIZE) {
                            ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
                            compressQuality -= 5;
                            Log.d("Quality: ", ""+compressQuality);
                            mBitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
                            byte[] bmpPicByteArray = bmpStream.toByteArray();
                            streamLength = bmpPicByteArray.length;
                            Log.d("Size: ", ""+streamLength);}
                        try {
                            // Writes the final JPEG at the chosen quality into the cache directory
                            // under the picked file's name; a write failure is only logged and the
                            // Base64 step still runs.
                            FileOutputStream bmpFile = new FileOutputStream(new File(getCacheDir(), new File(captureImagePath).getName()));
                            mBitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
                            bmpFile.flush();
                            bmpFile.close();
                        }catch (Exception e) {
                            e.printStackTrace();
                            Log.i("Error on saving file", ""+e);}
                        ByteArrayOutputStream bao = new ByteArrayOutputStream();
                        // Compresses once more at the same quality to produce the bytes for the
                        // Base64 string.
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);
                        photosBase64String = Base64.encodeToString(bao.toByteArray(), Base64.DEFAULT);
                        Log.v("Image Path : ", ""+photosBase64String);
                        System.out.println("Image Path : " + captureImagePath);}
                }
            } catch (Exception | OutOfMemoryError e) {
                // Any failure in the gallery branch, including running out of memory on a large
                // bitmap, ends in this toast.
                Toast.makeText(getApplicationContext(), "Please confirm External storage access", Toast.LENGTH_LONG).show();
            }} else {
            // Reached when the request code matches neither field.
            Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Supplies the two source labels to the picker list; getItem returns the position itself
     * because rows are told apart only by index.
     */
    private class PopupListAdapter1 extends BaseAdapter {
         private String[] mSourceOptions = {Camera,Gallery};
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
            // Recycled row views are reused; the label is set again on every call.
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
