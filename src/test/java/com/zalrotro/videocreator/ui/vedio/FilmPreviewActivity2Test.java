package com.zalrotro.videocreator.ui.vedio;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.struct.common.AliyunVideoParam;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.backend.Backend;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.model.VideoBean;
import com.zalrotro.videocreator.util.VideoTools;
import com.zalrotro.videocreator.view.MusicWaveView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Collections;

import static com.zalrotro.videocreator.backend.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The second preview screen, opened on a project of one 2 s clip with a 1 s music window.
 */
@RunWith(RobolectricTestRunner.class)
public class FilmPreviewActivity2Test {
    private FilmPreviewActivity2 activity;
    private AliyunIEditor editor;

    @BeforeClass
    public static void startBackend() {
        TestSupport.backend();
    }

    @Before
    public void open() {
        VideoBean clip = new VideoBean();
        clip.setFilePath(new File(Backend.ROOT, "media/clip1.mp4").getAbsolutePath());
        clip.setDuration(2000);
        AliyunVideoParam param = new AliyunVideoParam.Builder().build();
        final String[] project = new String[1];
        VideoTools.getUri(RuntimeEnvironment.getApplication(), Collections.singletonList(clip), param, uri -> project[0] = uri.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilmPreviewActivity2.class)
                .putExtra("video_param", param)
                .putExtra(FilmPreviewActivity2.KEY_PROJECT_JSON_PATH, project[0])
                .putExtra("duration", 1000);
        activity = Robolectric.buildActivity(FilmPreviewActivity2.class, intent).setup().get();
        editor = ReflectionHelpers.getField(activity, "mAliyunIEditor");
    }

    @Test
    public void pastersArePlacedOnTheShownVideoSize() {
        ViewGroup.LayoutParams shown = activity.findViewById(R.id.sf_view).getLayoutParams();
        Object pasters = ReflectionHelpers.getField(activity, "mPasterManager");
        assertEquals(shown.width, (int) ReflectionHelpers.getField(pasters, "mDisplayWidth"));
        assertEquals(shown.height, (int) ReflectionHelpers.getField(pasters, "mDisplayHeight"));
    }

    @Test
    public void musicStartsWhereTheWaveIsScrolledAndTheBlankEntryTakesItOff() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the download is told from an image by decoding it
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        click(activity, R.id.tv_music);
        RecyclerView music = activity.findViewById(R.id.xr_music_view);
        TestSupport.waitFor(() -> music.getAdapter().getItemCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        music.findViewHolderForAdapterPosition(0).itemView.performClick();
        MusicWaveView wave = activity.findViewById(R.id.aliyun_wave_view);
        TestSupport.waitFor(() -> wave.getMusicLayoutWidth() > 0);
        HorizontalScrollView bar = activity.findViewById(R.id.aliyun_scroll_bar);
        bar.scrollTo(300, 0);
        shadowOf(Looper.getMainLooper()).idle();
        click(activity, R.id.txt_music_yes);
        assertEquals(1, editor.getMusicLastApplyId());
        // the wave spans the track: its scroll is a time in the track, applied in microseconds
        long track = VideoTools.getVideoDuration(activity.mMusicPath);
        long start = ReflectionHelpers.getField(ReflectionHelpers.getField(editor, "mMusic"), "startTime");
        assertEquals(bar.getScrollX() * track / wave.getScrollWidth() * 1000, start, 1000);

        click(activity, R.id.tv_music);
        music.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(activity, R.id.txt_music_yes);
        assertEquals(0, editor.getMusicLastApplyId());
    }
}
