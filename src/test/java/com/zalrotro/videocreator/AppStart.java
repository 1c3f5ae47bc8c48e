/*
 * Runs the app under Robolectric the way a launcher tap would. The stub backend starts once for
 * the class, and the launcher intent resolves the splash activity from the manifest. The clock is
 * then advanced past the splash delay, and the activity the splash started is built as
 * MainActivity. The test waits until the grid's first card and the banner's first page show
 * images, prints the visible texts and renders the window to a PNG. texts is also used by
 * MainActivityTest for its assertions.
 */
package com.zalrotro.videocreator;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotro.videocreator.backend.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README: mvn -q test -Dtest=AppStart): the stub backend, then the app as Android starts
 * it, the Application from the manifest and its LAUNCHER activity; past the splash, the home screen
 * loads its data; prints the screen's texts and saves it as target/screens/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {
    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(activity(launcher), launcher).setup().get();
        // 2500 ms covers the splash delay: LauncherVCActivityTest shows that home starts after
        // 2000 ms and by 2400 ms.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The cast fails if the splash led anywhere other than MainActivity.
        final MainActivity home = (MainActivity) Robolectric.buildActivity(activity(next), next).setup().get();
        // Having data is not enough; the wait lasts until both image views have drawables, so the
        // PNG shows loaded pictures rather than empty slots.
        TestSupport.waitFor(() -> home.xrvTemplate.getChildCount() > 0 && picture(home.xrvTemplate.getChildAt(0), R.id.im_picone)
                && picture(home.bvpHomeFragment.getChildAt(0), R.id.im_picture));
        // An extra second lets work posted after the images arrived run before the screen is
        // drawn.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        View screen = home.getWindow().getDecorView();
        System.out.println("On screen: " + home.getClass().getName());
        System.out.print(texts(screen));
        // The bitmap takes the laid-out size of the decor view, so the whole window is captured.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screens/home.png");
        // mkdirs creates target/screens when it does not yet exist.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    private static boolean picture(View item, int id) {
        // An image is ready once its ImageView has a drawable set.
        return ((ImageView) item.findViewById(id)).getDrawable() != null;
    }

    private static Class<? extends Activity> activity(Intent intent) throws ClassNotFoundException {
        // Turns the component class name of a started intent into a class that Robolectric can
        // build; a name that is not an Activity fails in asSubclass.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /** The texts of the visible TextViews under view, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // The walk is depth-first in child order, and isShown leaves out views hidden themselves
        // or by an ancestor. For example, a group holding visible TextViews "A" and "B" yields
        // "A\nB\n".
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
