/*
 * Exercises the articles list and article details, the About Us grid with its pages and contact
 * screen, and the profile picture screen. Most tests reach their screen by tapping a grid tile and
 * building the activity from the intent the tap recorded, using the local open helper. They then
 * run the main looper until server data has filled the views. Gallery picks and camera shots are
 * played through AppTestSupport helpers that write the image file and deliver the activity result
 * to the screen.
 */
package com.ralbevia.feedindia;

import static com.ralbevia.feedindia.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiStandIn;

/** Articles, About Us with its pages and contact info, and the profile picture. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    @Before
    public void setUp() throws Exception {
        // Every screen here is opened as seq id 5 with role "U", after the server has been reset.
        AppTestSupport.startApi();
        AppTestSupport.logIn("5", "U");
    }

    @Test
    public void articlesListOpensAnArticleWhoseThumbnailAndVideoOpenImageShowUrls() {
        // Tile 0 of the main dashboard opens the articles list; loaded() waits until its adapter
        // is set.
        Activity list = open(MainDashboard.class, null, 0);
        ListView listView = AppTestSupport.loaded(list);
        // The server holds two articles, so the list has two rows; row 1 is the second article.
        assertEquals(2, listView.getAdapter().getCount());
        assertEquals("How donors choose families", text(listView.getAdapter().getView(1, null, listView), R.id.titleName));

        // Tapping row 0 passes that article's id, "1", in the articleID extra.
        listView.performItemClick(null, 0, 0);
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals("1", started.getStringExtra("articleID"));
        Activity details = Robolectric.buildActivity(ArticlesDetailsActivity.class, started).setup().get();
        ImageView video = details.findViewById(R.id.imageVideo);
        // The video icon turns visible only after the article's data has arrived and it has a
        // video, so its visibility marks the end of the load.
        AppTestSupport.waitFor(() -> video.getVisibility() == View.VISIBLE);
        assertEquals("Ration kits reach Karol Bagh", text(details.getWindow().getDecorView(), R.id.titleName));
        assertEquals("Volunteers delivered the first kits.", text(details.getWindow().getDecorView(), R.id.txtDescription));
        assertEquals("2020-04-12T10:11:12", text(details.getWindow().getDecorView(), R.id.txtCreatedOn));
        // The article body is loaded into a WebView with loadDataWithBaseURL, whose data the
        // shadow keeps.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.txtContent)).getLastLoadDataWithBaseURL().data.contains("Two hundred families"));
        assertNotNull(((BitmapDrawable) ((ImageView) details.findViewById(R.id.imageViewIcon)).getDrawable()).getBitmap());

        // The thumbnail and the video icon both open ImageShowUrls; the "image" extra says which
        // one, and thumbPath or videoPath carries the address.
        details.findViewById(R.id.imageThumb).performClick();
        Intent image = shadowOf(details).getNextStartedActivity();
        assertEquals(ImageShowUrls.class.getName(), image.getComponent().getClassName());
        assertEquals("Image", image.getStringExtra("image"));
        assertEquals(ApiStandIn.photoUrl("article1.png"), image.getStringExtra("thumbPath"));
        video.performClick();
        Intent played = shadowOf(details).getNextStartedActivity();
        assertEquals("Video", played.getStringExtra("image"));
        assertEquals("https://www.youtube.com/watch?v=ration-kits", played.getStringExtra("videoPath"));
    }

    @Test
    public void articleWithoutVideoShowsOnlyItsThumbnail() {
        // Article 2 has no video, so the wait is on the thumbnail bitmap instead of the video
        // icon.
        Intent intent = new Intent().putExtra("articleID", "2");
        Activity details = Robolectric.buildActivity(ArticlesDetailsActivity.class, intent).setup().get();
        ImageView icon = details.findViewById(R.id.imageViewIcon);
        AppTestSupport.waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
        assertEquals("How donors choose families", text(details.getWindow().getDecorView(), R.id.titleName));
        // Both the video icon and its overlay stay hidden when an article has no video.
        assertEquals(View.GONE, details.findViewById(R.id.imageVideo).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.video_transparent).getVisibility());
    }

    @Test
    public void aboutUsItemsOpenTheirPagesAndFounderIsComingSoon() {
        // titles[i] and pages[i] belong to About Us grid position i; each pages entry is a
        // fragment of that page's text.
        String[] titles = {"About Us", "Private policy", "How to Report", "What to expect", "why this app"};
        String[] pages = {"Volunteers feeding India", "used only to deliver kits", "Apply for a kit", "verifies each", "No family"};
        Activity about = open(MainDashboard.class, null, 9);
        for (int i = 0; i < titles.length; i++) {
            Activity page = open(AboutUsDashboard.class, about, i);
            WebView web = page.findViewById(R.id.textDetails);
            // The page text arrives from the server, so the looper is run until the WebView has
            // been loaded.
            AppTestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
            assertEquals(titles[i], page.getActionBar().getTitle());
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(pages[i]));
        }
        ((GridView) about.findViewById(R.id.grid_view)).performItemClick(null, 5, 5);
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
        // cutNetwork points the proxy at a closed port, so the page requested next fails and the
        // screen must report the missing connection and close its progress dialog.
        AppTestSupport.cutNetwork();
        open(AboutUsDashboard.class, about, 2);
        AppTestSupport.saysItHasNoConnection();
    }

    @Test
    public void contactInfoImagesOpenTheVideosAndItsNumberDials() {
        // Position 6 of About Us is the contact screen; here About Us is built directly rather
        // than from the main dashboard.
        Activity contact = open(AboutUsDashboard.class, Robolectric.buildActivity(AboutUsDashboard.class).setup().get(), 6);
        contact.findViewById(R.id.imgyoutube).performClick();
        assertEquals("https://www.youtube.com/watch?v=kQqs8JyAAak", shadowOf(contact).getNextStartedActivity().getDataString());
        contact.findViewById(R.id.imgtraining).performClick();
        assertEquals("https://www.youtube.com/watch?v=mGMnYT96PoQ", shadowOf(contact).getNextStartedActivity().getDataString());
        contact.findViewById(R.id.txtNumber).performClick();
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI is built from the number the screen shows.
        assertEquals("tel:" + text(contact.getWindow().getDecorView(), R.id.txtNumber), dial.getDataString());
        // After CALL_PHONE is granted, the same tap records ACTION_CALL instead of ACTION_DIAL.
        shadowOf(contact.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        contact.findViewById(R.id.txtNumber).performClick();
        assertEquals(Intent.ACTION_CALL, shadowOf(contact).getNextStartedActivity().getAction());
    }

    @Test
    public void galleryPickShowsInBothImagesAndCameraAnswersEvenARecreatedScreen() throws Exception {
        // Tile 8 of the main dashboard opens the profile picture screen.
        Activity profile = open(MainDashboard.class, null, 8);

        // In the popup, item 1 is the gallery and item 0 the camera.
        chooseFromPopup(profile, 1);
        AppTestSupport.pickFromGallery(profile, shadowOf(profile).getNextStartedActivity());
        Bitmap first = ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
        // 64 is the width of the PNG that pickFromGallery writes, so the shown bitmap is the
        // picked file.
        assertEquals(64, first.getWidth());
        // Both image views show the very same Bitmap.
        assertEquals(first, ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.imageView2)).getDrawable()).getBitmap());

        // A second screen is built directly, so the camera path starts from a fresh screen.
        ActivityController<UpdateProfilePicture> controller = Robolectric.buildActivity(UpdateProfilePicture.class).setup();
        chooseFromPopup(controller.get(), 0);
        Intent camera = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is handed an output URI under that provider authority, which takePhoto writes
        // to.
        assertEquals("com.missingvoters.missingvoters", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        AppTestSupport.takePhoto(controller.get(), camera);
        // The screen is destroyed and rebuilt before the result arrives, so the result handling
        // must find the photo without the earlier instance.
        controller.recreate();
        ImageView shown = controller.get().findViewById(R.id.imageView1);
        Drawable placeholder = shown.getDrawable();
        // Result data is null because the camera wrote to EXTRA_OUTPUT; the image view must still
        // change from its placeholder.
        shadowOf(controller.get()).receiveResult(camera, Activity.RESULT_OK, null);
        assertNotSame(placeholder, shown.getDrawable());
    }

    /** Taps the grid item of the dashboard (built when null) and builds the screen it starts. */
    private static Activity open(Class<? extends Activity> dashboard, Activity shown, int position) {
        // Builds the dashboard only when no screen is passed in, so several taps can reuse one
        // dashboard.
        Activity activity = shown != null ? shown : Robolectric.buildActivity(dashboard).setup().get();
        ((GridView) activity.findViewById(R.id.grid_view)).performItemClick(null, position, position);
        // Consumes the tile's intent and builds whichever screen it names.
        return AppTestSupport.open(shadowOf(activity).getNextStartedActivity());
    }

    private static void chooseFromPopup(Activity profile, int position) {
        // Tapping the first image view opens a dialog whose listcity list holds the choices.
        profile.findViewById(R.id.imageView1).performClick();
        ListView popup = ShadowDialog.getLatestDialog().findViewById(R.id.listcity);
        popup.performItemClick(null, position, position);
    }
}
