/*
 * Robolectric tests of four helpers: DateUtils.formatLongToTimeStr, MediaTools.appendMp4List,
 * DownloadUtils.downloadBaseFile and IconSetUtil.CutForPhoto. The join and download tests use the
 * backend's media files. The download test also starts its own loopback server that breaks off in
 * the middle of a body.
 */
package com.zalrotro.videocreator.util;

import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.zalrotro.videocreator.backend.Backend;
import com.zalrotro.videocreator.backend.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

/**
 * The helpers that no screen reaches today: durations, joining clips, a plain download and the
 * photo crop.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void durationsCarryAtSixtySecondsAndSixtyMinutes() {
        // The argument is in seconds. 60 gives the minutes-and-seconds form 01'00''. From 3600 on,
        // hours are shown: 3630 is 1 h 0 min 30 s, giving 01:00:30. The Integer overload must
        // agree with the Long one.
        assertEquals("01'00''", DateUtils.formatLongToTimeStr(60L));
        assertEquals("01:00:00", DateUtils.formatLongToTimeStr(3600L));
        assertEquals("01:00:30", DateUtils.formatLongToTimeStr(3630L));
        assertEquals("01'00''", DateUtils.formatLongToTimeStr(Integer.valueOf(60)));
        assertEquals("01:00:59", DateUtils.formatLongToTimeStr(Integer.valueOf(3659)));
    }

    @Test
    public void joiningOverALongerOldFileLeavesNoneOfIt() throws IOException {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        String[] clips = {new File(Backend.ROOT, "media/clip1.mp4").getPath(), new File(Backend.ROOT, "media/clip2.mp4").getPath()};
        File fresh = new File(dir, "fresh.mp4");
        // The join returns the output path it was given.
        assertEquals(fresh.getPath(), MediaTools.appendMp4List(Arrays.asList(clips), fresh.getPath()));
        File old = new File(dir, "old.mp4");
        // The stale file is made 1000 bytes longer than a fresh join, so any leftover bytes would
        // show as a larger length after the second join.
        try (RandomAccessFile longer = new RandomAccessFile(old, "rw")) {
            longer.setLength(fresh.length() + 1000);
        }
        MediaTools.appendMp4List(Arrays.asList(clips), old.getPath());
        assertEquals(fresh.length(), old.length());
    }

    @Test
    public void aDownloadCutShortLeavesNoFileSoTheNextOneRuns() throws Exception {
        HttpServer cut = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cut.createContext("/", ex -> {
            // A length of 0 makes the JDK server send a chunked body. After 2048 bytes the handler
            // throws, so the client never receives a complete body.
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write(new byte[2048]);
            ex.getResponseBody().flush();
            throw new IOException("connection lost");
        });
        cut.start();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "base.mp4");
        try {
            DownloadUtils.downloadBaseFile("http://" + cut.getAddress().getHostString() + ":" + cut.getAddress().getPort() + "/clip1.mp4", file.getPath());
            fail("the cut download reported success");
        } catch (IOException expected) {
            // A failed download must not leave the partial file behind.
            assertFalse(file.exists());
        } finally {
            cut.stop(0);
        }
        // Downloading again to the same path must then fetch the whole clip from the stub backend.
        DownloadUtils.downloadBaseFile(TestSupport.backend().url() + "/media/clip1.mp4", file.getPath());
        assertEquals(new File(Backend.ROOT, "media/clip1.mp4").length(), file.length());
    }

    @Test
    public void thePhotoCropCutsThePickedPhoto() {
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The crop intent must carry the picked URI as its data.
        assertEquals(picked, IconSetUtil.CutForPhoto(picked).getData());
    }
}
