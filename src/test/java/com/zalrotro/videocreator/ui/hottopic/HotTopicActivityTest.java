/*
 * Robolectric tests of the hot-topic list screen, run against the test backend that TestSupport
 * starts once per class. The test reads the first topic's title and view count, then checks that
 * clicking a topic starts a different detail screen depending on the topic, with its id passed as
 * "top_id". It also checks that the toolbar's first child closes the screen. The row and text
 * helpers here are imported by the other hot-topic tests.
 */
package com.zalrotro.videocreator.ui.hottopic;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.backend.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HotTopicActivityTest {
    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    /**
     * Polls until the list has a view holder bound at the given adapter position, and returns it.
     * Each poll idles the paused main looper for 20 ms so that RecyclerView gets a layout pass;
     * without that step the holder would never appear.
     */
    static RecyclerView.ViewHolder row(final RecyclerView list, final int position) {
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame: the list lays out
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Reads the text of the TextView with the given id inside a row; the cast fails if the view is
     * not a TextView.
     */
    static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void topicsOpenTheirScreenByLinkTypeAndBackCloses() {
        final HotTopicActivity activity = Robolectric.setupActivity(HotTopicActivity.class);
        // Topics arrive asynchronously, so the test waits for all three before it asks for rows.
        TestSupport.waitFor(() -> activity.adapter.getItemCount() == 3);
        RecyclerView.ViewHolder template = row(activity.xrl_hot, 0);
        assertEquals("毕业季", text(template, R.id.tv_hot_title));
        assertEquals("120", text(template, R.id.tv_hot_eyeCount));

        template.itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so the second click's start is the
        // next one read.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopTemplateDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("top_id", 0));
        row(activity.xrl_hot, 1).itemView.performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopMaterialDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("top_id", 0));

        // The first child of tbl_hot is the back control.
        activity.tbl_hot.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
