/*
 * FirstActivity, launched with the API running, is expected to show the Login and Register labels,
 * the number 9000000000 and eleven rows in its list.
 */
package com.ralbevia.feedindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StartApp;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsLoginRegisterNumberAndPressRows() throws Exception {
        AppTestSupport.startApi();
        Activity activity = Robolectric.buildActivity(FirstActivity.class).setup().visible().get();
        // visible() attaches the window, so StartApp.texts can gather every text under the decor
        // view.
        List<String> texts = StartApp.texts(activity.getWindow().getDecorView());
        assertTrue(texts.contains("Login"));
        assertTrue(texts.contains("Register"));
        assertTrue(texts.contains("9000000000"));
        assertEquals(11, ((ListView) activity.findViewById(R.id.listviewArticle)).getAdapter().getCount());
    }
}
