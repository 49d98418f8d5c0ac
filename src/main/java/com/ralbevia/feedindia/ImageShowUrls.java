/*
 * Decides between video and image mode from the "image" extra. Video mode hides the ImageView and
 * hands the URI to the VideoView with media controls. Any other value, a missing extra included,
 * takes the image branch, which downloads the bitmap on a background thread and posts it back to
 * the UI thread.
 */
package com.ralbevia.feedindia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.norratec.utils.CommonUtilities;

import java.io.InputStream;
import java.net.URL;

/** Shows the image ("image" = "Image", extra "thumbPath") or plays the video ("Video", extra "videoPath") at a URL. */
public class ImageShowUrls extends Activity {

    ImageView imageView;
    VideoView videoView;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show_urls);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }

        imageView = (ImageView) findViewById(R.id.image_view);
        videoView = (VideoView) findViewById(R.id.video);

        // The literal comes first, so a null extra compares false instead of throwing and the
        // image branch is taken.
        if ("Video".equalsIgnoreCase(getIntent().getStringExtra("image"))) {
            getActionBar().setTitle("Video");
            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setMediaController(new MediaController(this));
            // String.valueOf on a null extra yields the text "null" rather than null, which
            // Uri.parse accepts but which names no media.
            videoView.setVideoURI(Uri.parse(String.valueOf(getIntent().getStringExtra("videoPath"))));
            videoView.start();
        } else {
            getActionBar().setTitle("Image");
            // A missing thumbPath becomes "null", whose URL then fails in the download and ends in
            // the not-available toast.
            showImage(String.valueOf(getIntent().getStringExtra("thumbPath")));
        }
    }

    /** Downloads the image off the main thread and shows it. */
    private void showImage(final String url) {
        pDialog = new ProgressDialog(ImageShowUrls.this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        // Cancelable, so the user may close it while the download thread keeps running.
        pDialog.setCancelable(true);
        pDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // try-with-resources closes the stream; any failure, such as a malformed URL or a
                // network error, is caught and leaves bitmap null.
                try (InputStream in = new URL(url).openStream()) {
                    // decodeStream returns null for data that is not a decodable image, which also
                    // ends in the toast.
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap image = bitmap;
                // Views may only be touched on the UI thread, hence the hand-off before dismissing
                // and setting the bitmap.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismiss();
                        if (image != null) {
                            imageView.setImageBitmap(image);
                        } else {
                            CommonUtilities.ShowToastMessage(ImageShowUrls.this, "Image not available");
                        }
                    }
                });
            }
        }).start();
    }
}
