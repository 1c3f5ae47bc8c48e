/*
 * Robolectric test of a template topic's detail screen for topic 1. It checks the header, tag and
 * template rows, the size of a row's image box, and that clicking a row opens the template detail
 * screen with the template's id.
 */
package com.zalrotro.videocreator.ui.hottopic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.ui.intelligent.TemplateDetailActivity;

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
public class TopTemplateDetailActivityTest {
    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    @Test
    public void topicShowsItsTemplatesAndOneOpensItsDetail() {
        // The server count is read before the screen opens, so the check does not depend on how
        // often earlier tests opened topic 1.
        int views = TestSupport.backend().item("top", 1).get("views_total").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopTemplateDetailActivity.class).putExtra("top_id", 1);
        final TopTemplateDetailActivity activity = Robolectric.buildActivity(TopTemplateDetailActivity.class, intent).setup().get();
        // templateListAdapter stays null until the templates are loaded.
        TestSupport.waitFor(() -> activity.templateListAdapter != null);
        assertEquals("毕业季", activity.tv_top_template_title.getText().toString());
        // The number shown includes the visit made by opening this screen, hence views + 1.
        assertEquals(String.valueOf(views + 1), activity.tv_top_template_number.getText().toString());
        assertEquals("用模板记录毕业的每一刻", activity.tv_top_template_content.getText().toString());
        assertEquals("毕业", text(row(activity.xrl_top_template_tag, 0), R.id.tv_oneFile_detail_theme));
        assertEquals(2, activity.templateListAdapter.getItemCount());

        RecyclerView.ViewHolder first = row(activity.xrl_top_template_list, 0);
        assertEquals("毕业季相册", text(first, R.id.tv_title_one));
        assertEquals("青春映画", text(first, R.id.tv_title1));
        assertEquals("免费", text(first, R.id.tv_price1));
        // 320 x 480 is tall: a 9:16 box
        int width = first.itemView.findViewById(R.id.im_picone).getLayoutParams().height * 9 / 16;
        // Width is worked back from the image height through the 9:16 ratio and must equal half of
        // the screen width minus the x100 dimension, which is a two-column cell. A delta of 1
        // absorbs integer rounding: for example, a height of 266 gives 266 * 9 / 16 = 149, while
        // (320 - 20) / 2 = 150.
        assertEquals((activity.getResources().getDisplayMetrics().widthPixels
                - activity.getResources().getDimensionPixelSize(R.dimen.x100)) / 2, width, 1);

        first.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("templateId", 0));
    }
}
