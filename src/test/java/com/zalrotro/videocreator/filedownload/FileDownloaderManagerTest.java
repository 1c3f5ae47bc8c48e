/*
 * Downloads from the stub backend's /media/ path through FileDownloaderManager: first one file
 * with callbacks, then a queue of two files into a folder. The library's separate-process download
 * service is bound in this process, so its requests are served inside Robolectric. Each download
 * is checked by size against its source under Backend.ROOT. waitWithClock advances the main looper
 * 20 ms per poll so that the library's delayed messages arrive.
 */
package com.zalrotro.videocreator.filedownload;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.zalrotro.videocreator.backend.Backend;
import com.zalrotro.videocreator.backend.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderManagerTest {

    @BeforeClass
    public static void startBackend() {
        TestSupport.backend();
    }

    @Test
    public void downloadsOneFileWithCallbacksAndAQueue() {
        Application app = RuntimeEnvironment.getApplication();
        // What Android does for the library's download service: bind it in this process.
        ComponentName service = new ComponentName(app, FileDownloadService.SeparateProcessService.class);
        // Anyone who binds that component gets this service's binder, so the library's bindService
        // succeeds without a second process.
        shadowOf(app).setComponentNameAndServiceForBindService(service,
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(new Intent().setComponent(service)));
        String media = TestSupport.backend().url() + "/media/";
        final File single = new File(app.getCacheDir(), "single.mp4");
        // A one-element array lets the anonymous callback record the outcome. null means pending,
        // and an error is stored as text so a failed assertion shows it.
        final String[] result = {null};
        FileDownloaderManager.getInstance().startDownLoadFileSingle(media + "clip1.mp4", single.getPath(), new FileDownLoaderCallBack() {
            public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            public void downLoadError(BaseDownloadTask task, Throwable e) {
                result[0] = "error " + e;
            }

            public void downLoadComplated(BaseDownloadTask task) {
                result[0] = "completed";
            }
        });
        waitWithClock(() -> result[0] != null);
        assertEquals("completed", result[0]);
        // Matching the length of the backend's file shows the whole body was written.
        assertEquals(new File(Backend.ROOT, "media/clip1.mp4").length(), single.length());

        // a queue of two fills a folder with two files
        final File queued = new File(app.getCacheDir(), "queued");
        // startDownLoadFileMult takes no callback, so completion is judged from the folder's
        // contents.
        FileDownloaderManager.getInstance().startDownLoadFileMult(new ArrayList<>(Arrays.asList(media + "mat1.png", media + "clip2.mp4")), queued.getPath());
        final long both = new File(Backend.ROOT, "media/mat1.png").length() + new File(Backend.ROOT, "media/clip2.mp4").length();
        // listFiles returns null until the folder exists, and names ending in ".temp" are left out
        // of the sum. The wait ends only when the sizes add up exactly; for example, sources of
        // 100 and 900 bytes need 1000 bytes in the folder.
        waitWithClock(() -> queued.listFiles((dir, name) -> !name.endsWith(".temp")) != null
                && Arrays.stream(queued.listFiles((dir, name) -> !name.endsWith(".temp"))).mapToLong(File::length).sum() == both);
    }

    /** The library delivers its messages a few milliseconds later: let the clock run too. */
    private static void waitWithClock(final java.util.function.BooleanSupplier condition) {
        TestSupport.waitFor(() -> {
            // Each poll moves the clock forward 20 ms and runs any messages that are due before
            // the condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }
}
