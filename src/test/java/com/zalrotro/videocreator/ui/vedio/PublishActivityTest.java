/*
 * Robolectric tests of PublishActivity, each opening it with a thumbnail path and a project config
 * path. project() writes that config from two 2000 ms backend clips through VideoTools.getUri.
 * Each test then waits on the screen's widgets and checks one of three things: the composed film
 * in DCIM with its media-scan broadcast, the toast when the compose fails, or the activities the
 * return link starts. TestSupport.backend() runs once for the class, before any test.
 */
package com.zalrotro.videocreator.ui.vedio;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.aliyun.struct.common.AliyunVideoParam;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.backend.Backend;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.model.VideoBean;
import com.zalrotro.videocreator.util.VideoTools;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static com.zalrotro.videocreator.backend.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The publish screen composing a project of the backend's two 2 s clips.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestSupport.backend();
    }

    /**
     * setup() takes the activity through create, start and resume before get() returns it. The
     * config extra is either the path that project() returns or a file that does not exist.
     */
    private static PublishActivity open(String config) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class)
                .putExtra(PublishActivity.KEY_PARAM_THUMBNAIL, new File(Backend.ROOT, "media/step1.png").getAbsolutePath())
                .putExtra(PublishActivity.KEY_PARAM_CONFIG, config);
        // the window never takes focus, so the compose answers first
        return Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
    }

    /**
     * The one-element array lets the lambda store the callback's path. The value is read as soon
     * as getUri returns, so it is null if the callback has not run by then. The two clips of 2000
     * ms each are why the composed film is expected to last about 4000 ms.
     */
    private static String project() {
        VideoBean first = new VideoBean();
        first.setFilePath(new File(Backend.ROOT, "media/clip1.mp4").getAbsolutePath());
        first.setDuration(2000);
        VideoBean second = new VideoBean();
        second.setFilePath(new File(Backend.ROOT, "media/clip2.mp4").getAbsolutePath());
        second.setDuration(2000);
        final String[] path = new String[1];
        VideoTools.getUri(RuntimeEnvironment.getApplication(), Arrays.asList(first, second),
                new AliyunVideoParam.Builder().build(), uri -> path[0] = uri.getPath());
        return path[0];
    }

    @Test
    public void composesTheFilmIntoTheAlbumAndPlaysIt() {
        PublishActivity activity = open(project());
        // Polls until the progress text ends in 100% and the player is shown. Only then are the
        // dialog, the output file and the broadcast checked.
        TestSupport.waitFor(() -> activity.composeProgressText.getText().toString().endsWith("100%")
                && activity.jcVideoPlay.getVisibility() == View.VISIBLE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Only names of the form output_<digits>.mp4 count, and exactly one such file must exist
        // after a single compose.
        File[] outputs = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM)
                .listFiles((dir, name) -> name.matches("output_\\d+\\.mp4"));
        assertEquals(1, outputs.length);
        // 4000 ms is the sum of the two 2000 ms clips, with 100 ms allowed either way.
        assertEquals(4000, VideoTools.getVideoDuration(outputs[0].getAbsolutePath()), 100);
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(broadcasts.size() - 1).getAction());
        assertEquals(outputs[0].getAbsolutePath(), broadcasts.get(broadcasts.size() - 1).getData().getPath());
    }

    @Test
    public void aComposeErrorIsShown() {
        // The config names a file under filesDir that no test writes, so composing fails and the
        // progress text ends up hidden.
        PublishActivity activity = open(new File(RuntimeEnvironment.getApplication().getFilesDir(), "none.json").getAbsolutePath());
        TestSupport.waitFor(() -> activity.composeProgressText.getVisibility() == View.GONE);
        assertEquals("合成失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksGoHomeAndOn() {
        PublishActivity activity = open(project());
        click(activity.findViewById(R.id.return_onefilm));
        // One click starts two activities, read here in the order they were started:
        // OneFilmActivity first, then MainActivity. The publish screen itself must finish.
        assertEquals("com.zalrotro.videocreator.ui.onefilm.OneFilmActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zalrotro.videocreator.MainActivity", home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

}
