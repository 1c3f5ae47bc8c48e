/*
 * Robolectric tests of the preview screen, which plays a one-clip project through the Aliyun
 * editor. template fetches one-film template 1 through the app's VCApi service and downloads its
 * MV zip. preview builds the project JSON for one 2000 ms clip with VideoTools.getUri and packs it
 * into the intent the screen reads, together with the video parameters, the beans and isOnefilm 1.
 * The tests cover the MV preview and the hand-off to PublishActivity, the close when there is no
 * project, and the placement of a template caption. With isOnefilm 0 they also cover the music
 * picker, where pickMusic picks the first track and scroll taps the scroll bar to start a cut.
 */
package com.zalrotro.videocreator.ui.onefilm;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.struct.common.AliyunVideoParam;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.alivc.aliutil.PasterUITextImpl;
import com.zalrotro.videocreator.alivc.main.Common;
import com.zalrotro.videocreator.backend.Backend;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.model.AllDetailBean;
import com.zalrotro.videocreator.model.VideoBean;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.ui.vedio.PublishActivity;
import com.zalrotro.videocreator.util.VideoTools;
import com.zalrotro.videocreator.view.MusicWaveView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import static com.zalrotro.videocreator.backend.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OneFilmPreviewActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestSupport.backend();
    }

    private static AllDetailBean template() throws Exception {
        // blockingFirst makes the detail request synchronous, so the MV URL is known before the
        // download.
        AllDetailBean beans = VCApi.getOneFilmListService().getOneFilmDetail("", 1, 1).blockingFirst();
        // The MV is downloaded before any screen opens, because the tests look it up by the name
        // mv1 through Common.getMVForm.
        Common.downLoadZipMv(RuntimeEnvironment.getApplication(), beans.getResult().getDetail().getMv_url());
        return beans;
    }

    /** The preview of a project of one clip, as OneFilmDetailActivity starts it. */
    private static Intent preview(AliyunVideoParam param, AllDetailBean beans) throws Exception {
        VideoBean clip = new VideoBean();
        clip.setFilePath(new File(Backend.ROOT, "media/clip1.mp4").getAbsolutePath());
        clip.setDuration(2000);
        // A one-slot array lets the callback hand back the project path, which is read right after
        // getUri returns.
        final String[] project = new String[1];
        VideoTools.getUri(RuntimeEnvironment.getApplication(), Collections.singletonList(clip), new AliyunVideoParam.Builder().build(),
                uri -> project[0] = uri.getPath());
        return new Intent(RuntimeEnvironment.getApplication(), OneFilmPreviewActivity.class)
                .putExtra("video_param", param)
                .putExtra("project_json_path", project[0])
                .putExtra("beans", beans)
                .putExtra("isOnefilm", 1);
    }

    /**
     * Opened as OneFilmDetailActivity opens it (one-film template 1): preview only, with the MV.
     */
    @Test
    public void oneFilmPreviewPlaysWithTheMvAndConfirmOpensPublish() throws Exception {
        Intent intent = preview(new AliyunVideoParam.Builder().build(), template());
        String project = intent.getStringExtra("project_json_path");
        OneFilmPreviewActivity activity = Robolectric.buildActivity(OneFilmPreviewActivity.class, intent).setup().get();
        // mAliyunIEditor is private, so it is read by reflection.
        AliyunIEditor editor = ReflectionHelpers.getField(activity, "mAliyunIEditor");

        // In one-film mode the music button is hidden, playback is already running and the applied
        // MV is mv1.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_music).getVisibility());
        assertTrue(editor.isPlaying());
        assertEquals(Common.getMVForm(activity, "mv1").getId(), editor.getMVLastApplyId());

        activity.findViewById(R.id.txt_comfirm_preview).performClick();
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        // PublishActivity receives the same project path under KEY_PARAM_CONFIG.
        assertEquals(project, publish.getStringExtra(PublishActivity.KEY_PARAM_CONFIG));
    }

    @Test
    public void withoutAProjectTheScreenClosesAndWithoutVideoParamsItStillPlays() throws Exception {
        // preview(null, …) gives an intent with a null video_param. noProject copies it, adds
        // parameters and drops the project path.
        Intent intent = preview(null, template());
        Intent noProject = new Intent(intent).putExtra("video_param", new AliyunVideoParam.Builder().build());
        noProject.removeExtra("project_json_path");
        // Only create runs, because without a project the screen finishes during create and no
        // editor is made.
        OneFilmPreviewActivity activity = Robolectric.buildActivity(OneFilmPreviewActivity.class, noProject).create().get();
        assertTrue(activity.isFinishing());
        assertNull(ReflectionHelpers.getField(activity, "mAliyunIEditor"));

        // The intent with a null video_param must still reach playback.
        activity = Robolectric.buildActivity(OneFilmPreviewActivity.class, intent).setup().get();
        assertTrue(ReflectionHelpers.<AliyunIEditor>getField(activity, "mAliyunIEditor").isPlaying());
    }

    /**
     * The template's caption keeps its place on the surface as resized to the video's output size
     * (720x1280, as OneFilmDetailActivity passes it), and shows there over the video.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void presetCaptionsSitOnTheSurfaceAsShown() throws Exception {
        AllDetailBean beans = template();
        // A single step carrying the captions of the template's first video gives the screen one
        // preset caption to place.
        AllDetailBean.ResultBean.StepsBean step = new AllDetailBean.ResultBean.StepsBean();
        step.setCaptions(beans.getResult().getDetail().getVideos().get(0).getCaptions()); // centre (160, 200) of 320x240
        beans.getResult().setSteps(Collections.singletonList(step));
        AliyunVideoParam param = new AliyunVideoParam.Builder().build();
        // The 720x1280 output is set on a 360x640dp screen, so the surface is resized to fit.
        param.setOutputWidth(720);
        param.setOutputHeight(1280);
        OneFilmPreviewActivity activity = Robolectric.buildActivity(OneFilmPreviewActivity.class, preview(param, beans)).setup().get();
        ViewGroup layer = activity.findViewById(R.id.pasterView);
        TestSupport.waitFor(() -> layer.getChildCount() > 0);
        ViewGroup.LayoutParams surface = activity.findViewById(R.id.sf_view).getLayoutParams();
        PasterUITextImpl caption = (PasterUITextImpl) layer.getChildAt(0).getTag();
        // The caption centre (160, 200) of its 320x240 frame must scale onto the surface: x at
        // half its width and y at 200/240 of its height, within one pixel. On a 360x640 surface,
        // for example, that is (180, 533).
        assertEquals(surface.width / 2, (float) ReflectionHelpers.getField(caption, "mCenterX"), 1);
        assertEquals(surface.height * 200 / 240, (float) ReflectionHelpers.getField(caption, "mCenterY"), 1);
        // isVisibleInTime at the current stream position confirms the caption is active now, and
        // assertShownInside that its content lies within the paster layer.
        assertTrue(caption.isVisibleInTime(ReflectionHelpers.<AliyunIEditor>getField(activity, "mAliyunIEditor").getCurrentStreamPosition()));
        TestSupport.assertShownInside(layer.getChildAt(0).findViewById(R.id.paster_content), layer);
    }

    /** Opened for editing (no isOnefilm): cancelling the music as its window is cut drops it. */
    @Test
    public void musicCancelledWhileItsWindowIsCutIsNotApplied() throws Exception {
        // pickMusic leaves a track chosen with its wave laid out, and the tap below starts cutting
        // its window.
        OneFilmPreviewActivity activity = pickMusic();
        scroll(activity);
        activity.findViewById(R.id.txt_music_return).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the scroll stops: the cut starts
        // mIsCliping marks a cut in progress. Once it clears, no music may be applied, shown by
        // getMusicLastApplyId being 0.
        TestSupport.waitFor(() -> !ReflectionHelpers.<Boolean>getField(activity, "mIsCliping"));
        AliyunIEditor editor = ReflectionHelpers.getField(activity, "mAliyunIEditor");
        assertEquals(0, editor.getMusicLastApplyId());
    }

    @Test
    public void theBlankMusicEntryTakesTheMusicOff() throws Exception {
        OneFilmPreviewActivity activity = pickMusic();
        scroll(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AliyunIEditor editor = ReflectionHelpers.getField(activity, "mAliyunIEditor");
        // Without a cancel, the cut finishes and applies the music with id 1.
        TestSupport.waitFor(() -> editor.getMusicLastApplyId() == 1);
        RecyclerView music = activity.findViewById(R.id.xr_music_view);
        // Position 1 of the music list is the blank entry; picking it sets the applied music id
        // back to 0 at once.
        music.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(0, editor.getMusicLastApplyId());
    }

    private OneFilmPreviewActivity pickMusic() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowBitmapFactory.setAllowInvalidImageData(false); // the download is told from an image by decoding it
        // isOnefilm 0 opens the screen for editing, with the music button, and duration 1000 is
        // passed alongside.
        Intent intent = preview(new AliyunVideoParam.Builder().build(), template()).putExtra("isOnefilm", 0).putExtra("duration", 1000);
        OneFilmPreviewActivity activity = Robolectric.buildActivity(OneFilmPreviewActivity.class, intent).setup().get();
        click(activity, R.id.tv_music);
        RecyclerView music = activity.findViewById(R.id.xr_music_view);
        TestSupport.waitFor(() -> music.getAdapter().getItemCount() > 0);
        // Idling lets the list lay out, so position 0 has a view holder to click.
        shadowOf(Looper.getMainLooper()).idle();
        music.findViewHolderForAdapterPosition(0).itemView.performClick();
        MusicWaveView wave = activity.findViewById(R.id.aliyun_wave_view);
        // The wave gets a width once the picked track is loaded.
        TestSupport.waitFor(() -> wave.getMusicLayoutWidth() > 0);
        return activity;
    }

    private static void scroll(OneFilmPreviewActivity activity) {
        View scrollBar = activity.findViewById(R.id.aliyun_scroll_bar);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time form a tap with no movement on the scroll
        // bar. The 100 ms idle after it is what lets the scroll stop and the cut begin.
        scrollBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        scrollBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
