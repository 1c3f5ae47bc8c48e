/*
 * Robolectric tests of the crop screen. open() starts it with a clip path and a minimum duration,
 * or with only a minimum, in which case the screen starts a gallery pick. cropped() clicks the
 * title bar's right text, waits for the activity to finish and returns its RESULT_OK intent, whose
 * crop_path and is_image extras the tests check. Other tests cover a clip shorter than the
 * minimum, a file whose cut fails, and the back button.
 */
package com.zalrotro.videocreator.ui.vedio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.net.Uri;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.backend.Backend;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.util.VideoTools;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.zalrotro.videocreator.backend.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The crop screen, fed by the recorder (video_path, the step's seconds as a String) or by the
 * gallery (the SDK's minimum as an int).
 */
@RunWith(RobolectricTestRunner.class)
public class AliyunVideoCropTest {
    /**
     * The tests bound this clip's length. A 1.5 s cut from 0.3 s needs at least 1.8 s of video,
     * and a minimum of 3 s refuses it, so the clip is shorter than 3 s.
     */
    private static final String CLIP = new File(Backend.ROOT, "media/clip1.mp4").getAbsolutePath();

    @BeforeClass
    public static void startBackend() {
        TestSupport.backend();
    }

    private static AliyunVideoCrop open(Intent intent) {
        // setClass lets each test build an intent from its extras alone. setup() runs onCreate,
        // where the clip is checked.
        return Robolectric.buildActivity(AliyunVideoCrop.class,
                intent.setClass(RuntimeEnvironment.getApplication(), AliyunVideoCrop.class)).setup().get();
    }

    private static Intent cropped(AliyunVideoCrop activity) {
        // Clicking the right title text starts the cut, which finishes later, hence the wait.
        click(activity.findViewById(R.id.title_righttextview));
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void cutsTheRecordedClipToTheStepLengthFromAStartOffZero() {
        AliyunVideoCrop activity = open(new Intent().putExtra("video_path", CLIP).putExtra("min_crop_duration", "1.5"));
        ((SeekBar) activity.findViewById(R.id.crop_seek_bar)).setProgress(300);
        // Progress 300 puts the start at 0.3 s, and the window is the step's 1.5 s, so the label
        // reads 0.3s - 1.8s.
        assertEquals("0.3s - 1.8s", ((TextView) activity.findViewById(R.id.crop_range_text)).getText().toString());
        Intent result = cropped(activity);
        assertFalse(result.getBooleanExtra("is_image", true));
        int duration = VideoTools.getVideoDuration(result.getStringExtra("crop_path"));
        // The cut may be 100 ms either side of 1500 ms; the duration is the message, so a failure
        // shows it.
        assertTrue("" + duration, duration >= 1400 && duration <= 1600);
    }

    @Test
    public void takesAnImageFromTheGallery() {
        // An int minimum and no video_path make the screen's first act a gallery pick.
        AliyunVideoCrop activity = open(new Intent().putExtra("min_crop_duration", 3000));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File image = new File(Backend.ROOT, "media/step1.png");
        // receiveResult answers the pick with a file Uri to the image, as the gallery would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Intent result = cropped(activity);
        assertTrue(result.getBooleanExtra("is_image", false));
        // The returned file has the image's exact size.
        assertEquals(image.length(), new File(result.getStringExtra("crop_path")).length());
    }

    @Test
    public void aClipShorterThanTheStepIsRefused() {
        // The clip is shorter than 3 s, so the screen finishes during setup without a cut.
        AliyunVideoCrop activity = open(new Intent().putExtra("video_path", CLIP).putExtra("min_crop_duration", "3"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // The String extra "3" comes back as 3.0 in the toast, so the minimum is read as a decimal
        // number.
        assertEquals("视频时长不足3.0秒", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedCutSaysSo() throws Exception {
        File broken = File.createTempFile("broken", ".mp4");
        // Ten bytes with no playable video; the minimum of 0 stops the length check from refusing
        // the file before the cut is tried.
        Files.write(broken.toPath(), new byte[]{0, 0, 0, 8, 'm', 'o', 'o', 'v', 1, 2});
        AliyunVideoCrop activity = open(new Intent().putExtra("video_path", broken.getPath()).putExtra("min_crop_duration", "0"));
        click(activity.findViewById(R.id.title_righttextview));
        TestSupport.waitFor(() -> "裁剪失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed cut the screen stays open, with only the toast.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backCancels() {
        AliyunVideoCrop activity = open(new Intent().putExtra("video_path", CLIP).putExtra("min_crop_duration", "1"));
        // Back finishes at once with RESULT_CANCELED, with no wait.
        click(activity.findViewById(R.id.title_leftimageview));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
