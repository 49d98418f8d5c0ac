package com.ralbevia.feedindia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.ApiStandIn;

/** What the tests share: the API stand-in, the prefs LoginActivity writes, and waiting for Volley. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the stand-in (once) and forgets what earlier tests sent it. */
    public static void startApi() throws Exception {
        ApiStandIn.start();
        ApiStandIn.reset();
        // FileProvider keeps each authority's roots in a static cache, but every test gets a new
        // external storage folder: forget the roots of the earlier tests.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Stores the prefs LoginActivity writes for a logged-in user. */
    public static void logIn(String seqId, String role) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("seqId", 0).edit().putString("seq_Id", seqId).commit();
        context.getSharedPreferences("RoleEmployee", 0).edit().putString("Role_Emp", role).commit();
        context.getSharedPreferences("CommonPrefs", 0).edit().putString("Language", "en").commit();
    }

    /** Posts a JSON body to the stand-in through the proxy setting, as the app's requests go; returns its answer. */
    public static JSONObject post(String endpoint, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiStandIn.BASE_URL + endpoint).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Does what a camera app does: writes a JPEG to the EXTRA_OUTPUT URI of the intent the screen started. */
    public static void takePhoto(Activity activity, Intent camera) throws Exception {
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Does what a gallery does for the pick intent the screen started: answers with a PNG in the shared
     * pictures folder, named by the media row of its URI; then checks that the screen left that file as it was.
     */
    public static void pickFromGallery(Activity activity, Intent pick) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "family.png");
        file.getParentFile().mkdirs();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(file.toPath(), png.toByteArray());
        Uri uri = Uri.parse("content://com.example.gallery/images/7");
        shadowOf(activity.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public int getColumnIndexOrThrow(String column) {
                return 0;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return file.getPath();
            }
        });
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertArrayEquals("the picked file is left as it was", png.toByteArray(), Files.readAllBytes(file.toPath()));
    }

    /** Points the proxy setting at a closed port, so that the app's requests fail as without a network. */
    public static void cutNetwork() {
        System.setProperty("http.proxyPort", "1");
    }

    /** Waits for the toast that asks for a connection, then checks that no progress dialog is left open. */
    public static void saysItHasNoConnection() {
        String message = RuntimeEnvironment.getApplication().getString(R.string.internet_connection);
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Builds the screen an intent starts, as the system would. */
    public static Activity open(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds the screen an intent starts, checking that it is the given screen. */
    public static Activity open(Intent intent, Class<? extends Activity> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen's list (listviewArticle) once its answer has arrived. */
    public static ListView loaded(Activity activity) {
        ListView list = activity.findViewById(R.id.listviewArticle);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Taps the row at that position of the screen's list (listviewArticle); gives the intent it started. */
    public static Intent click(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.listviewArticle);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of the TextView with that id on the screen. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with that id under the view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with that id in the list's row at that position. */
    public static String text(ListView list, int position, int id) {
        return text(list.getAdapter().getView(position, null, list), id);
    }

    /** Runs the main looper until the condition holds (Volley answers arrive there), 10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                return;
            }
            SystemClock.sleep(20);
        }
    }
}
