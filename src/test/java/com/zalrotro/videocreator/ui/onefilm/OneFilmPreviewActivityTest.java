package com.zalrotro.videocreator.ui.onefilm;

import android.content.Intent;
import android.view.View;

import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.struct.common.AliyunVideoParam;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.alivc.main.Common;
import com.zalrotro.videocreator.backend.Backend;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.model.AllDetailBean;
import com.zalrotro.videocreator.model.VideoBean;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.ui.vedio.PublishActivity;
import com.zalrotro.videocreator.util.VideoTools;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OneFilmPreviewActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestSupport.backend();
    }

    /**
     * Opened as OneFilmDetailActivity opens it (one-film template 1): preview only, with the MV.
     */
    @Test
    public void oneFilmPreviewPlaysWithTheMvAndConfirmOpensPublish() throws Exception {
        AllDetailBean beans = VCApi.getOneFilmListService().getOneFilmDetail("", 1, 1).blockingFirst();
        Common.downLoadZipMv(RuntimeEnvironment.getApplication(), beans.getResult().getDetail().getMv_url());
        VideoBean clip = new VideoBean();
        clip.setFilePath(new File(Backend.ROOT, "media/clip1.mp4").getAbsolutePath());
        clip.setDuration(2000);
        AliyunVideoParam param = new AliyunVideoParam.Builder().build();
        final String[] project = new String[1];
        VideoTools.getUri(RuntimeEnvironment.getApplication(), Collections.singletonList(clip), param, uri -> project[0] = uri.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneFilmPreviewActivity.class)
                .putExtra("video_param", param)
                .putExtra("project_json_path", project[0])
                .putExtra("beans", beans)
                .putExtra("isOnefilm", 1);
        OneFilmPreviewActivity activity = Robolectric.buildActivity(OneFilmPreviewActivity.class, intent).setup().get();
        AliyunIEditor editor = ReflectionHelpers.getField(activity, "mAliyunIEditor");

        assertEquals(View.GONE, activity.findViewById(R.id.tv_music).getVisibility());
        assertTrue(editor.isPlaying());
        assertEquals(Common.getMVForm(activity, "mv1").getId(), editor.getMVLastApplyId());

        activity.findViewById(R.id.txt_comfirm_preview).performClick();
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(project[0], publish.getStringExtra(PublishActivity.KEY_PARAM_CONFIG));
    }
}
