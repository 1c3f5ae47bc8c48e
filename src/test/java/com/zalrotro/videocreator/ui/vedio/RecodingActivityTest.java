/*
 * Robolectric tests of RecodingActivity, the record screen, driven by clicks and by advancing the
 * main looper's clock. Most tests fetch template 4 from the stub backend with every step cut to 1
 * s and open the screen with pre and pos extras. They record by tapping txtRecoding twice, with
 * film() letting time pass in between. They then check the crop or segment screen that is started,
 * the result handed back, a toast, or the media-scan broadcast. The template-step test also runs
 * the real crop screen and feeds its result back, as the system would.
 */
package com.zalrotro.videocreator.ui.vedio;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.aliyun.common.utils.StorageUtils;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.backend.Backend;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.model.AllDetailBean;
import com.zalrotro.videocreator.net.VCApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.zalrotro.videocreator.backend.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The record screen on the virtual camera (its feed is the backend's 3 s camera.mp4), with template 4
 * of the stub backend (two steps).
 */
@RunWith(RobolectricTestRunner.class)
public class RecodingActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestSupport.backend();
    }

    /** Template 4's steps, shortened to 1 s: a step must be exceeded and the feed lasts only 2 s. */
    private static AllDetailBean template() {
        // blockingFirst() waits for the stub backend's first answer, so the beans are complete
        // before the loop rewrites each step's seconds.
        AllDetailBean beans = VCApi.getSmartTemplateService().getSmartTemplateDetail("", 4).blockingFirst();
        for (AllDetailBean.ResultBean.StepsBean step : beans.getResult().getSteps()) {
            step.setSeconds("1");
        }
        return beans;
    }

    /**
     * pos is put only when it is not -1, so in that case the activity gets no pos extra at all.
     * beans may be null, which the free-camera test uses.
     */
    private static RecodingActivity open(AllDetailBean beans, int pre, int pos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecodingActivity.class)
                .putExtra("beans", beans).putExtra("pre", pre);
        if (pos != -1) {
            intent.putExtra("pos", pos);
        }
        return Robolectric.buildActivity(RecodingActivity.class, intent).setup().get();
    }

    private static void film(long ms) {
        // Advances the main looper's clock by ms and runs whatever falls due in that time. This is
        // how recording time passes between two taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Records one clip and stops it; answers the crop screen's intent that follows. */
    private static Intent recordClip(RecodingActivity activity) {
        // Starts recording, lets 1500 ms pass (more than a 1 s step), then stops. The crop request
        // arrives after the stop, hence the wait. getNextStartedActivityForResult then takes that
        // request off the queue.
        click(activity.txtRecoding);
        film(1500);
        click(activity.txtRecoding);
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void recordsAStepAndOpensTheCropScreen() {
        RecodingActivity activity = open(template(), 0, -1);
        assertEquals("1/2", activity.whatmany.getText().toString());
        click(activity.txtRecoding);
        film(600);
        // After 600 ms the elapsed time shows as 0s of the step's 1s, so the display counts whole
        // seconds.
        assertEquals("0s/1s", activity.aliyunRecordDuration.getText().toString());
        // too short: the tap does not stop
        click(activity.txtRecoding);
        assertEquals("视频录制时间不够", ShadowToast.getTextOfLatestToast());
        // 600 + 900 = 1500 ms now exceeds the 1 s step, so this tap stops the recording and the
        // crop screen is requested.
        film(900);
        click(activity.txtRecoding);
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AliyunVideoCrop.class.getName(), crop.getComponent().getClassName());
        // The recorded file must exist and have content. min_crop_duration carries the step's
        // seconds as a string.
        assertTrue(new File(crop.getStringExtra("video_path")).length() > 0);
        assertEquals("1", crop.getStringExtra("min_crop_duration"));
    }

    @Test
    public void cameraControlsToggle() {
        RecodingActivity activity = open(template(), 0, -1);
        // Each control is checked only after its click: the camera switch goes from activated to
        // not, beauty ends up not activated, and mute ends up activated.
        assertTrue(activity.tvSwitchCamera.isActivated());
        click(activity.tvSwitchCamera);
        assertFalse(activity.tvSwitchCamera.isActivated());
        click(activity.tvSwitchBeauty);
        assertFalse(activity.tvSwitchBeauty.isActivated());
        click(activity.tvSwitchMute);
        assertTrue(activity.tvSwitchMute.isActivated());
        click(activity.tvSwitchGetview);
        assertEquals(View.VISIBLE, activity.aliyun_rate_bar.getVisibility());
        click(activity.aliyun_rate_double_power2);
        // A selected rate button is recognised by this exact ARGB text colour.
        assertEquals(0xFFFF6E19, activity.aliyun_rate_double_power2.getCurrentTextColor());
        click(activity.txtMeterialCentent);
        assertEquals("com.zalrotro.videocreator.ui.material.MaterialCenterActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.titleLeftimageview);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gesturesOnThePreviewSwitchFilterAndExposure() {
        // Two folders, a and b, are created under the cache's VC_Creator/filter before the
        // activity opens, so that they exist when the screen is built.
        File filters = new File(StorageUtils.getCacheDirectory(RuntimeEnvironment.getApplication()), "VC_Creator/filter");
        new File(filters, "a").mkdirs();
        new File(filters, "b").mkdirs();
        RecodingActivity activity = open(template(), 0, -1);
        // The ratio is a private field, so it is read by reflection before and after the gesture.
        float ratio = ReflectionHelpers.getField(activity, "mExposureCompensationRatio");
        // An upward drag: x stays at 100 while y goes from 300 to 200 over 300 ms. The ratio must
        // grow.
        swipe(activity.aliGlView, 100, 300, 100, 200, 300);
        assertTrue((float) ReflectionHelpers.getField(activity, "mExposureCompensationRatio") > ratio);
        // A quick horizontal drag from x 20 to x 300 at y 200, taking 20 ms, must leave the filter
        // index at 1.
        swipe(activity.aliGlView, 20, 200, 300, 200, 20);
        assertEquals(1, (int) ReflectionHelpers.getField(activity, "mFilterIndex"));
    }

    /** One finger from (x1, y1) to (x2, y2) in the given time. */
    private static void swipe(View view, float x1, float y1, float x2, float y2, long ms) {
        // All events share the down time t and the four moves fall at quarter steps. For example,
        // from (100, 300) to (100, 200) in 300 ms, the moves reach y 275, 250, 225 and 200 at t +
        // 75, 150, 225 and 300, and the up event repeats the end point.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + ms * i / 4, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void freeCameraAddsTheClipToTheAlbumAndCloses() {
        // No beans and pre 2 give the free camera, in which the import button is hidden.
        RecodingActivity activity = open(null, 2, -1);
        assertEquals(View.GONE, activity.txtAddLocal.getVisibility());
        click(activity.txtRecoding);
        film(500);
        // Here a stop after 500 ms is accepted: the screen saves the clip and finishes, which the
        // wait polls for.
        click(activity.txtRecoding);
        TestSupport.waitFor(activity::isFinishing);
        // The last broadcast must be the media-scanner request, and the file it names must not be
        // empty.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(new File(scan.getData().getPath()).length() > 0);
    }

    @Test
    public void templateStepsGoThroughTheCropScreenIntoSegmentEditing() {
        RecodingActivity activity = open(template(), 0, -1);
        // Each pass runs a real AliyunVideoCrop on the intent the record screen started and
        // confirms it with the title's right text. It then hands the crop's result code and intent
        // back to the record screen, as the system would.
        for (int step = 0; step < 2; step++) {
            Intent cropIntent = recordClip(activity);
            AliyunVideoCrop crop = Robolectric.buildActivity(AliyunVideoCrop.class, cropIntent).setup().get();
            click(crop.findViewById(R.id.title_righttextview));
            TestSupport.waitFor(crop::isFinishing);
            ShadowActivity cropShadow = shadowOf(crop);
            shadowOf(activity).receiveResult(cropIntent, cropShadow.getResultCode(), cropShadow.getResultIntent());
        }
        // After the second step, the record screen starts SwitchEditActivity with both clips in
        // temp_file_list and finishes.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SwitchEditActivity.class.getName(), next.getComponent().getClassName());
        List<String> clips = next.getStringArrayListExtra("temp_file_list");
        assertEquals(2, clips.size());
        assertTrue(new File(clips.get(1)).length() > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void importsALocalImageForAStep() {
        RecodingActivity activity = open(template(), 0, -1);
        click(activity.txtAddLocal);
        // The import also goes through the crop screen, with request code 3001 and count 0 on the
        // first step.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AliyunVideoCrop.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(3001, started.requestCode);
        assertEquals(0, started.intent.getIntExtra("count", -1));
        String image = new File(Backend.ROOT, "media/step1.png").getAbsolutePath();
        // Answering with an image marked is_image completes step one, so the counter moves from
        // 1/2 to 2/2.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("crop_path", image).putExtra("is_image", true));
        assertEquals("2/2", activity.whatmany.getText().toString());
    }

    @Test
    public void reRecordingHandsTheCropBackToTheSegmentScreen() {
        AllDetailBean beans = template();
        // Only the first step is kept. pre 3 is the value the segment screen sends when it asks to
        // re-record a segment, as SwitchEditActivityTest checks.
        beans.getResult().getSteps().remove(1);
        RecodingActivity activity = open(beans, 3, 0);
        Intent cropIntent = recordClip(activity);
        // The crop result goes straight back to the caller: the screen finishes with RESULT_OK and
        // a crop_path.
        shadowOf(activity).receiveResult(cropIntent, Activity.RESULT_OK,
                new Intent().putExtra("crop_path", "/sdcard/x.mp4").putExtra("is_image", false));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(shadowOf(activity).getResultIntent().getStringExtra("crop_path"));
    }

    @Test
    public void oneFilmRowGetsItsClipBackWithItsPosition() {
        // one-film template 1: the detail screen makes a step of each video before recording
        AllDetailBean beans = VCApi.getSmartTemplateService().getSmartTemplateDetail("", 1).blockingFirst();
        // Each video becomes a 1 s step that carries that video's URL.
        List<AllDetailBean.ResultBean.StepsBean> steps = new ArrayList<>();
        for (AllDetailBean.ResultBean.DetailBean.VideosBean video : beans.getResult().getDetail().getVideos()) {
            AllDetailBean.ResultBean.StepsBean step = new AllDetailBean.ResultBean.StepsBean();
            step.setSeconds("1");
            step.setVideo_url(video.getUrl());
            steps.add(step);
        }
        beans.getResult().setSteps(steps);
        // pos 1 selects the second step, hence the counter 2/2.
        RecodingActivity activity = open(beans, 1, 1);
        assertEquals("2/2", activity.whatmany.getText().toString());
        Intent cropIntent = recordClip(activity);
        // In this mode min_crop_duration is "2", not the step's "1".
        assertEquals("2", cropIntent.getStringExtra("min_crop_duration"));
        shadowOf(activity).receiveResult(cropIntent, Activity.RESULT_OK, new Intent().putExtra("crop_path", "/sdcard/x.mp4"));
        assertTrue(activity.isFinishing());
        // The returned intent carries the same pos that was sent in, so the caller can tell which
        // row the clip belongs to.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("pos", -1));
    }

}
