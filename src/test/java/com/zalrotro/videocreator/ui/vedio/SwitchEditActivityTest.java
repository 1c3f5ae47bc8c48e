/*
 * Robolectric tests of SwitchEditActivity, the segment screen, opened with the extras the record
 * screen sends. Before each test, template 3 is fetched from the stub backend and three segment
 * files are copied into the cache. Each test then clicks one control and checks what it produces:
 * a muted copy, a caption stored in the beans, or the project JSON handed to FilmPreviewActivity
 * after one segment is re-recorded as an image.
 */
package com.zalrotro.videocreator.ui.vedio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.os.Environment;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aliyun.struct.common.AliyunVideoParam;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.zalrotro.videocreator.MainActivity;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.backend.Backend;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.model.AllDetailBean;
import com.zalrotro.videocreator.net.VCApi;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.ArrayList;

import static com.zalrotro.videocreator.backend.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Segment review of template 3 of the stub backend (three steps of 2, 2 and 1.5 s; the first has a
 * caption, the last a blank second before and half a second after), opened as the record screen
 * opens it after the last step.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchEditActivityTest {
    /**
     * A fresh activity for every test, built by open().
     */
    private SwitchEditActivity activity;

    @BeforeClass
    public static void startBackend() {
        TestSupport.backend();
    }

    @Before
    public void open() throws Exception {
        AllDetailBean beans = VCApi.getSmartTemplateService().getSmartTemplateDetail("", 3).blockingFirst();
        ArrayList<String> clips = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // i % 2 + 1 picks clip1, clip2 and clip1 for seg0, seg1 and seg2.
            File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "seg" + i + ".mp4");
            Files.copy(new File(Backend.ROOT, "media/clip" + (i % 2 + 1) + ".mp4").toPath(), clip.toPath());
            clips.add(clip.getAbsolutePath());
        }
        // img_indexs is passed empty. The re-record test later makes segment 2 an image through
        // the record screen's result.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SwitchEditActivity.class)
                .putStringArrayListExtra("temp_file_list", clips)
                .putExtra("video_param", new AliyunVideoParam.Builder().build())
                .putExtra("beans", beans)
                .putIntegerArrayListExtra("img_indexs", new ArrayList<Integer>());
        activity = Robolectric.buildActivity(SwitchEditActivity.class, intent).setup().get();
    }

    @Test
    public void muteWritesASilentCopy() throws Exception {
        // One click writes the muted copy before returning. The temp folder in external storage
        // must then hold exactly one file, and mp4parser must find a single track in it.
        click(activity.tvEditMute);
        File[] muted = new File(Environment.getExternalStorageDirectory(), "temp").listFiles();
        assertEquals(1, muted.length);
        assertEquals(1, MovieCreator.build(muted[0].getAbsolutePath()).getTracks().size());
    }

    @Test
    public void captionsAreEditedInTheDialog() {
        click(activity.tvEditSubtitle);
        // There is one input field, for the one captioned step. Text typed there must land in step
        // 0's first caption once tv_config is clicked.
        LinearLayout fields = ShadowDialog.getLatestDialog().findViewById(R.id.lv_input);
        assertEquals(1, fields.getChildCount());
        ((EditText) fields.getChildAt(0)).setText("毕业快乐");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_config));
        assertEquals("毕业快乐", activity.beans.getResult().getSteps().get(0).getCaptions().get(0).getSubtitle());
        assertEquals("添加字幕成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reRecordedSegmentReplacesItsStepAndConfirmBuildsTheProject() throws Exception {
        // Delete mode shows each segment's iv_del. The wait covers the RecyclerView laying out
        // position 2, the third segment.
        click(activity.tvEditDelect);
        TestSupport.waitFor(() -> activity.xrEditView.findViewHolderForAdapterPosition(2) != null);
        click(activity.xrEditView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_del));
        ShadowActivity.IntentForResult record = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecodingActivity.class.getName(), record.intent.getComponent().getClassName());
        // The re-record request carries pre 3, the value RecodingActivityTest also opens the
        // record screen with.
        assertEquals(3, record.intent.getIntExtra("pre", -1));
        String image = new File(Backend.ROOT, "media/step1.png").getAbsolutePath();
        shadowOf(activity).receiveResult(record.intent, Activity.RESULT_OK,
                new Intent().putExtra("crop_path", image).putExtra("is_image", true));

        // The blank clips in the project are expected to use this path, which the assertions below
        // compare against.
        MainActivity.mImgPath = new File(Backend.ROOT, "media/step2.png").getAbsolutePath(); // MainActivity's blank image
        click(activity.txtEditYes);
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilmPreviewActivity.class.getName(), preview.getComponent().getClassName());
        JsonArray clips = new JsonParser().parse(new FileReader(preview.getStringExtra("project_json_path")))
                .getAsJsonObject().getAsJsonArray("clips");
        // the third step's 1 s blank lead-in, its picture for the step's 1.5 s (not the shown
        // segment's 2 s), then its 0.5 s blank tail
        assertEquals(5, clips.size());
        // Index i + 2 skips the two clips of the first two steps.
        long[] durations = {1000, 1500, 500};
        String[] paths = {MainActivity.mImgPath, image, MainActivity.mImgPath};
        for (int i = 0; i < 3; i++) {
            assertEquals(paths[i], clips.get(i + 2).getAsJsonObject().get("filePath").getAsString());
            assertEquals(durations[i], clips.get(i + 2).getAsJsonObject().get("duration").getAsLong());
            assertTrue(clips.get(i + 2).getAsJsonObject().get("image").getAsBoolean());
        }
        long total = 0;
        // The duration extra must equal the sum over every clip in the JSON, the first two
        // segments included.
        for (int i = 0; i < clips.size(); i++) {
            total += clips.get(i).getAsJsonObject().get("duration").getAsLong();
        }
        assertEquals(total, preview.getIntExtra("duration", 0));
    }

}
