/*
 * Robolectric test of a material topic's detail screen, opened with topic id 2. It checks the
 * header texts and the tag, and checks that a material opens the material-center detail screen
 * with its id and the topic tag. It also checks that the related list holds the one other material
 * topic and that it reopens this screen for topic 3.
 */
package com.zalrotro.videocreator.ui.hottopic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.ui.material.MaterialCenterDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zalrotro.videocreator.ui.hottopic.HotTopicActivityTest.row;
import static com.zalrotro.videocreator.ui.hottopic.HotTopicActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopMaterialDetailActivityTest {
    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    @Test
    public void topicShowsItsMaterialsAndRelatedTopics() {
        // Topic 2 is the topic that HotTopicActivityTest sees open TopMaterialDetailActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopMaterialDetailActivity.class).putExtra("top_id", 2);
        final TopMaterialDetailActivity activity = Robolectric.buildActivity(TopMaterialDetailActivity.class, intent).setup().get();
        // Both lists are filled asynchronously, so the header and rows are read only after both
        // adapters are set.
        TestSupport.waitFor(() -> activity.xrl_top_material_theme.getAdapter() != null && activity.xrl_top_material_list.getAdapter() != null);
        assertEquals("星空素材", activity.tv_top_material_title.getText().toString());
        assertEquals("点亮夜空的素材", activity.tv_top_material_content.getText().toString());
        assertEquals("星空", text(row(activity.xrl_top_martial_tag, 0), R.id.tv_oneFile_detail_theme));

        RecyclerView.ViewHolder material = row(activity.xrl_top_material_theme, 1);
        material.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MaterialCenterDetailActivity.class.getName(), next.getComponent().getClassName());
        // The material's id travels as "templateId", and the topic's tag travels as "tag".
        assertEquals(3, next.getIntExtra("templateId", 0));
        assertEquals("星空", next.getStringExtra("tag"));

        // related: the other material topic
        assertEquals(1, activity.xrl_top_material_list.getAdapter().getItemCount());
        // The related list leaves out the topic being shown, so one topic remains.
        RecyclerView.ViewHolder related = row(activity.xrl_top_material_list, 0);
        assertEquals("城市印象", text(related, R.id.tv_hot_title));
        related.itemView.performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopMaterialDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("top_id", 0));
    }
}
