/*
 * Starts the app as the launcher would and checks the splash screen. The Application built from
 * the manifest is the app's singleton, with its WeChat API already created. The LAUNCHER intent
 * names LauncherVCActivity, which runs full screen. MainActivity starts, and the splash finishes,
 * only after more than 2000 ms and by 2400 ms.
 */
package com.zalrotro.videocreator.ui;

import android.app.Application;
import android.content.Intent;
import android.view.WindowManager;

import com.zalrotro.videocreator.MainActivity;
import com.zalrotro.videocreator.VideoCreatorAPP;
import com.zalrotro.videocreator.backend.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherVCActivityTest {
    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    @Test
    public void startShowsTheSplashFullScreenThenHome() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the manifest's Application before the test runs, so its instance and
        // mWxApi already exist.
        assertSame(app, VideoCreatorAPP.getInstance());
        assertNotNull(VideoCreatorAPP.mWxApi);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LauncherVCActivity.class.getName(), launcher.getComponent().getClassName());

        LauncherVCActivity splash = Robolectric.buildActivity(LauncherVCActivity.class, launcher).setup().get();
        // The window flags are masked, so the test passes only if FLAG_FULLSCREEN is among them.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // At 2000 ms nothing has started and the splash is still alive; 400 ms more must bring
        // home, which bounds the delay to between 2000 and 2400 ms.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
