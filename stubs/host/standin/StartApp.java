// The start: the stand-in for the device. Starts the API stand-in and runs the manifest's launcher
// activity (FirstActivity) under Robolectric, prints the texts on its screen and saves a screenshot
// to target/start.png. Run it with the README's start command.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralbevia.feedindia.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiStandIn.start();
        Activity activity = Robolectric.buildActivity(FirstActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Title: " + activity.getActionBar().getTitle());
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    /** The texts of every shown TextView (buttons included) under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                texts.addAll(texts(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
