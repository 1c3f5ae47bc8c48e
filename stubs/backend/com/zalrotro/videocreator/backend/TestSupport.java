package com.zalrotro.videocreator.backend;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * Test helper: starts the stub backend once per JVM (class loader) on a loopback port and points
 * the app at it through the settings the app reads (vc.api, vc.wx, aliyun.camera.feed). Call
 * backend() before the app's classes are used (e.g. in @BeforeClass).
 * It also turns ButterKnife's clicks back on: after a click they stay off until the main looper
 * runs again, and Robolectric drops that task when a test ends right after a click.
 */
public final class TestSupport {
    private static Backend backend;

    private TestSupport() {
    }

    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("vc.api", backend.url() + "/index.php/v1/");
            System.setProperty("vc.wx", backend.url() + "/");
            System.setProperty("aliyun.camera.feed", new File(Backend.ROOT, "media/camera.mp4").getAbsolutePath());
        }
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return backend;
    }

    /** Idles the main looper until the condition holds; fails after about 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Clicks a view, then idles the main looper: ButterKnife takes no second click until it has run.
     */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Fails unless the view is shown and drawn (its translation included) inside the area and inside its window. */
    public static void assertShownInside(View view, View area) {
        Rect drawn = inWindow(view);
        assertTrue(view.isShown());
        assertTrue(drawn + " outside " + inWindow(area), inWindow(area).contains(drawn));
        assertTrue(drawn + " outside the window", inWindow(view.getRootView()).contains(drawn));
    }

    private static Rect inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
