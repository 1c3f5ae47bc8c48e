/*
 * Robolectric tests of the two film preview screens on smart template 3 of the test backend.
 * Before each test, open() fetches the template detail, downloads its MV, builds a project file
 * from one 2 s clip, starts FilmPreviewActivity with that project and a 1 s duration, reads its
 * private editor, and waits for the filter list to load. The tests press tabs and list items and
 * send touches through touch and drag. They check the editor's last applied ids, play state and
 * stream position, the views added to the paster layer and the timeline, and the intents started
 * or returned. second() opens FilmPreviewActivity2 on the same intent for the last two tests.
 */
package com.zalrotro.videocreator.ui.vedio;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.struct.common.AliyunVideoParam;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.alivc.aliutil.PasterUIGifImpl;
import com.zalrotro.videocreator.alivc.aliutil.PasterUITextImpl;
import com.zalrotro.videocreator.alivc.main.Common;
import com.zalrotro.videocreator.backend.Backend;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.model.AllDetailBean;
import com.zalrotro.videocreator.model.VideoBean;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.util.VideoTools;
import com.zalrotro.videocreator.view.MusicWaveView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import static com.zalrotro.videocreator.backend.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The preview screen of a smart template (template 3 of the stub backend: three steps, one caption,
 * an MV), opened on a project of one clip as SwitchEditActivity opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class FilmPreviewActivityTest {
    /**
     * A new instance is opened by open() before every test.
     */
    private FilmPreviewActivity activity;
    /**
     * The activity's private mAliyunIEditor, read by reflection so the tests can ask what was
     * applied and where playback stands.
     */
    private AliyunIEditor editor;

    @BeforeClass
    public static void startBackend() {
        TestSupport.backend();
    }

    @Before
    public void open() throws Exception {
        // The empty first argument is passed as given.
        AllDetailBean beans = VCApi.getSmartTemplateService().getSmartTemplateDetail("", 3).blockingFirst();
        // the template screen downloads the MV before shooting
        Common.downLoadZipMv(RuntimeEnvironment.getApplication(), beans.getResult().getDetail().getMv_url());
        VideoBean clip = new VideoBean();
        clip.setFilePath(new File(Backend.ROOT, "media/clip1.mp4").getAbsolutePath());
        clip.setDuration(2000);
        AliyunVideoParam param = new AliyunVideoParam.Builder().build();
        final String[] project = new String[1];
        // The intent below reads project[0] straight away, so the callback must already have run
        // by then; otherwise the project extra is null.
        VideoTools.getUri(RuntimeEnvironment.getApplication(), Collections.singletonList(clip), param, uri -> project[0] = uri.getPath());
        // The duration of 1000 is the video's window in ms, which the music test expects the cut
        // track to match.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilmPreviewActivity.class)
                .putExtra("video_param", param)
                .putExtra(FilmPreviewActivity.KEY_PROJECT_JSON_PATH, project[0])
                .putExtra("beans", beans)
                .putExtra("duration", 1000);
        activity = Robolectric.buildActivity(FilmPreviewActivity.class, intent).setup().get();
        // The name must match the activity's private field, or getField fails.
        editor = ReflectionHelpers.getField(activity, "mAliyunIEditor");
        // Tests click filter position 1, so they wait for more than one item.
        TestSupport.waitFor(() -> list(R.id.xr_filter_view).getAdapter().getItemCount() > 1);
    }

    @Test
    public void previewSeeksByTheTimelineAndPlaysInALoop() {
        View play = activity.findViewById(R.id.im_play);
        // placing the template's captions leaves the preview paused at 0
        TestSupport.waitFor(() -> play.getVisibility() == View.VISIBLE);
        assertFalse(editor.isPlaying());
        // A 100 px drag on the thumbnail strip must move the paused preview past position 0.
        drag(list(R.id.xr_vedios_preview_2), 200, 10, 100);
        assertTrue(editor.getCurrentStreamPosition() > 0);

        click(activity, R.id.im_play);
        assertEquals(View.GONE, play.getVisibility());
        // 2.5 s of looper time is longer than the 2 s clip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(editor.isPlaying());
        // 2,000,000 µs is the clip's 2 s. Still playing and still below it after 2.5 s means
        // playback looped rather than stopped at the end.
        assertTrue(editor.getCurrentStreamPosition() < 2000000);
    }

    @Test
    public void templateMvIsApplied() {
        assertEquals(Common.getMVForm(activity, "mv1").getId(), editor.getMVLastApplyId());
    }

    @Test
    public void colourAndAnimationFilters() {
        click(activity, R.id.tv_filter);
        // Clicking position 1 must apply filter id 1.
        list(R.id.xr_filter_view).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, editor.getFilterLastApplyId());

        click(activity, R.id.tv_filter_animation);
        ViewGroup timeline = (ViewGroup) list(R.id.xr_vedios_preview_2).getParent();
        int children = timeline.getChildCount();
        // A long press plays the preview with the effect held, and lifting stops it and adds one
        // timeline child for the effect's range. Cancel removes that child again.
        View item = list(R.id.xr_animation_filter_view).findViewHolderForAdapterPosition(1).itemView;
        item.performLongClick();
        assertTrue(editor.isPlaying());
        touch(item, MotionEvent.ACTION_UP, 0, 10);
        assertFalse(editor.isPlaying());
        assertEquals(children + 1, timeline.getChildCount());
        click(activity, R.id.aliyun_svideo_btn_cancel);
        assertEquals(children, timeline.getChildCount());
    }

    @Test
    public void musicFromTheListIsCutAndApplied() {
        // Storage must be mounted, because the cut track is written to temp_music.mp3 on external
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the download is told from an image by decoding it
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        click(activity, R.id.tv_music);
        RecyclerView music = list(R.id.xr_music_view);
        TestSupport.waitFor(() -> music.getAdapter().getItemCount() > 0);
        // Idling lets the RecyclerView bind its new items, so findViewHolderForAdapterPosition
        // finds position 0.
        shadowOf(Looper.getMainLooper()).idle();
        music.findViewHolderForAdapterPosition(0).itemView.performClick();
        MusicWaveView wave = activity.findViewById(R.id.aliyun_wave_view);
        // the track is downloaded and laid out as a wave
        TestSupport.waitFor(() -> wave.getMusicLayoutWidth() > 0);
        // Dragging the wave's scroll bar moves the part of the track that is cut out.
        drag(activity.findViewById(R.id.aliyun_scroll_bar), 300, 10, 100);
        TestSupport.waitFor(() -> editor.getMusicLastApplyId() == 1);
        // the part picked, as long as the video's window (1 s)
        String cut = new File(Environment.getExternalStorageDirectory(), "temp_music.mp3").getPath();
        // The 1000 ms window is allowed 100 ms either way.
        assertEquals(1000, VideoTools.getVideoDuration(cut), 100);
        // the list's blank entry takes the music off
        music.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Id 0 means no music is applied.
        assertEquals(0, editor.getMusicLastApplyId());
    }

    @Test
    public void stickerIsAddedMovedAndRemoved() {
        click(activity, R.id.tv_sticker);
        RecyclerView stickers = list(R.id.xr_sticker_view);
        TestSupport.waitFor(() -> stickers.getAdapter().getItemCount() > 0);
        ViewGroup layer = activity.findViewById(R.id.pasterView);
        ViewGroup timeline = (ViewGroup) list(R.id.xr_vedios_preview_2).getParent();
        // Taken before the click, so the new sticker is the child at index children.
        int children = layer.getChildCount();
        int overlays = timeline.getChildCount();
        shadowOf(Looper.getMainLooper()).idle();
        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        View sticker = layer.getChildAt(children);
        assertTrue(sticker.getTag() instanceof PasterUIGifImpl);
        // in time edit: its time range shows on the timeline
        assertEquals(overlays + 1, timeline.getChildCount());

        // 100 ms lets the new paster lay out, so its frame has a position and size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View frame = sticker.findViewById(R.id.paster_frame);
        // The drag starts at the frame's centre, so it lands on the sticker.
        float x = frame.getLeft() + frame.getWidth() / 2f;
        float y = frame.getTop() + frame.getHeight() / 2f;
        drag(layer, x, y, x + 40);
        // A 40 px drag must move the frame by 40 px, within 1 px.
        assertEquals(40, frame.getTranslationX(), 1);

        // Deleting must remove both the sticker and its timeline overlay.
        sticker.findViewById(R.id.paster_delete).performClick();
        assertEquals(children, layer.getChildCount());
        assertEquals(overlays, timeline.getChildCount());
    }

    /** On a 360x640 screen, the caption also shows over the video where its centre puts it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void captionsBecomeTextPasters() {
        ViewGroup layer = activity.findViewById(R.id.pasterView);
        // Captions are placed after setup, so the test waits for the first paster.
        TestSupport.waitFor(() -> layer.getChildCount() > 0);
        View caption = layer.getChildAt(0);
        assertTrue(caption.getTag() instanceof PasterUITextImpl);
        assertEquals("我们毕业了", ((TextView) caption.findViewById(R.id.paster_content)).getText().toString());
        // shown for the caption's 2 s from the start (the editor counts in microseconds)
        assertTrue(((PasterUITextImpl) caption.getTag()).isVisibleInTime(1000000));
        assertFalse(((PasterUITextImpl) caption.getTag()).isVisibleInTime(3000000));
        // The paused preview's current position lies inside the caption's range.
        assertTrue(((PasterUITextImpl) caption.getTag()).isVisibleInTime(editor.getCurrentStreamPosition()));
        // With the 360x640 qualifier, the caption text must lie inside the layer's bounds.
        TestSupport.assertShownInside(caption.findViewById(R.id.paster_content), layer);
    }

    @Test
    public void confirmSavesAThumbnailAndOpensPublish() {
        click(activity, R.id.txt_comfirm_preview);
        // The publish screen is started later, so the test waits until an intent is queued.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        assertTrue(new File(publish.getStringExtra(PublishActivity.KEY_PARAM_THUMBNAIL)).isFile());
        // Publish gets the same project path as its config.
        assertEquals(activity.getIntent().getStringExtra(FilmPreviewActivity.KEY_PROJECT_JSON_PATH),
                publish.getStringExtra(PublishActivity.KEY_PARAM_CONFIG));
    }

    @Test
    public void opensWithoutAVideoParamAndClosesWithoutAProject() {
        // A copy, so removing extras leaves the running activity's intent untouched.
        Intent intent = new Intent(activity.getIntent());
        intent.removeExtra("video_param");
        // Without video_param the screen still opens and stays open.
        FilmPreviewActivity opened = Robolectric.buildActivity(FilmPreviewActivity.class, intent).setup().get();
        assertFalse(opened.isFinishing());
        // without a project it closes, with no editor made for it
        intent.removeExtra(FilmPreviewActivity.KEY_PROJECT_JSON_PATH);
        // With no project the screen finishes during create; destroy must then pass, and no toast
        // may appear.
        assertTrue(Robolectric.buildActivity(FilmPreviewActivity.class, intent).create().destroy().get().isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveReturnsOk() {
        click(activity, R.id.txt_save_preview);
        // Save finishes synchronously with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** The second preview screen, opened on the same project. */
    private FilmPreviewActivity2 second() {
        // The same extras as the first screen, so both preview the same project.
        Intent intent = new Intent(activity.getIntent()).setClass(activity, FilmPreviewActivity2.class);
        return Robolectric.buildActivity(FilmPreviewActivity2.class, intent).setup().get();
    }

    @Test
    public void secondPreviewPlacesPastersOnTheShownVideoSize() {
        FilmPreviewActivity2 second = second();
        ViewGroup.LayoutParams shown = second.findViewById(R.id.sf_view).getLayoutParams();
        Object pasters = ReflectionHelpers.getField(second, "mPasterManager");
        // The paster manager's display size must equal the laid-out size of the surface view.
        assertEquals(shown.width, (int) ReflectionHelpers.getField(pasters, "mDisplayWidth"));
        assertEquals(shown.height, (int) ReflectionHelpers.getField(pasters, "mDisplayHeight"));
    }

    @Test
    public void secondPreviewStartsTheMusicWhereTheWaveIsScrolledAndItsBlankEntryTakesItOff() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        FilmPreviewActivity2 second = second();
        AliyunIEditor editor = ReflectionHelpers.getField(second, "mAliyunIEditor");
        click(second, R.id.tv_music);
        RecyclerView music = second.findViewById(R.id.xr_music_view);
        TestSupport.waitFor(() -> music.getAdapter().getItemCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        music.findViewHolderForAdapterPosition(0).itemView.performClick();
        MusicWaveView wave = second.findViewById(R.id.aliyun_wave_view);
        TestSupport.waitFor(() -> wave.getMusicLayoutWidth() > 0);
        HorizontalScrollView bar = second.findViewById(R.id.aliyun_scroll_bar);
        // This scroll of 300 px picks where in the track the music starts.
        bar.scrollTo(300, 0);
        click(second, R.id.txt_music_yes);
        assertEquals(1, editor.getMusicLastApplyId());
        // the wave spans the track: its scroll is a time in the track, applied in microseconds
        long track = VideoTools.getVideoDuration(second.mMusicPath);
        long start = ReflectionHelpers.getField(ReflectionHelpers.getField(editor, "mMusic"), "startTime");
        // The start is scrollX * track ms / scroll width, times 1000 for µs. For example, 300 *
        // 10000 / 1500 = 2000 ms, which is 2,000,000 µs. The long division truncates to whole ms
        // before the multiplication, hence the 1000 µs tolerance.
        assertEquals(bar.getScrollX() * track / wave.getScrollWidth() * 1000, start, 1000);

        click(second, R.id.tv_music);
        // Position 1 is the blank entry, which takes the music off.
        music.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(second, R.id.txt_music_yes);
        assertEquals(0, editor.getMusicLastApplyId());
    }

    private RecyclerView list(int id) {
        // findViewById's generic return type casts to RecyclerView for the caller.
        return activity.findViewById(id);
    }


    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event uses metaState 0, and its down time and event time are both the current
        // uptime.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A finger drag at height y from x = from to x = to, in small steps, then lifted. */
    private static void drag(View view, float from, float y, float to) {
        touch(view, MotionEvent.ACTION_DOWN, from, y);
        for (int i = 1; i <= 10; i++) {
            // Spaces the moves 20 ms apart in event time, so the views see a finger moving over
            // time.
            SystemClock.sleep(20);
            // Step i is i/10 of the way; from 200 to 100, step 5 is at 150.
            touch(view, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y);
        }
        touch(view, MotionEvent.ACTION_UP, to, y);
        // 500 ms of looper time lets scrolling settle and callbacks posted by the drag run before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
