/*
 * Robolectric tests of the one-key film list, run against the shared test backend, which is reset
 * after each test so edits to its templates do not leak into the next. open waits for the template
 * adapter to hold two entries, item waits for a row to be bound, and text reads a TextView. One
 * test checks a template row, the banner page and the templateId each click passes to the detail
 * screen. The other drives load-more, the oneFilm EventBus message and pull-to-refresh, and checks
 * that the list stays at two entries.
 */
package com.zalrotro.videocreator.ui.onefilm;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The one-key film list: a banner header over a grid of the one-film templates.
 */
@RunWith(RobolectricTestRunner.class)
public class OneFilmActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestSupport.backend();
    }

    @After
    public void resetBackend() throws Exception {
        TestSupport.backend().reset();
    }

    private static OneFilmActivity open() {
        final OneFilmActivity activity = Robolectric.setupActivity(OneFilmActivity.class);
        // The screen counts as loaded only once the adapter holds both templates from the backend.
        TestSupport.waitFor(() -> activity.tempItemAdapter.getItemCount() == 2);
        return activity;
    }

    private static View item(final RecyclerView list, final int position) {
        // findViewHolderForAdapterPosition gives null until the row is laid out, so it is polled
        // first.
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheTemplatesUnderTheBannersAndOpensTheirDetails() {
        OneFilmActivity activity = open();
        // The first template sits at list position 1 but at index 0 of templatesBeanList, as the
        // later checks show, because position 0 of the list holds the header.
        View first = item(activity.xrvFilm, 1);
        assertEquals("生日快乐", text(first, R.id.tv_temp_name));
        assertEquals("影像工坊", text(first, R.id.tv_temp_type));
        assertEquals("免费", text(first, R.id.tv_temp_price));
        first.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OneFilmDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Clicking that row must open the detail screen for template 1.
        assertEquals(1, detail.getIntExtra("templateId", 0));

        final BannerViewPager banner = activity.loopViewpager;
        // The banner holds one page, for the priced template 2. The page must be laid out with a
        // non-zero height, not merely attached.
        TestSupport.waitFor(() -> banner.getChildCount() == 1);
        View page = banner.getChildAt(0);
        assertTrue(page.isShown() && page.getHeight() > 0);
        assertEquals("旅行日记", text(page, R.id.tv_title));
        assertEquals("￥ 6.6", text(page, R.id.tv_price));
        page.findViewById(R.id.im_picture).performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("templateId", 0));
    }

    @Test
    public void refreshLoadMoreAndTheOneFilmEventReloadWithoutRepeats() {
        final OneFilmActivity activity = open();
        // Asks for page 2, which the backend answers empty.
        activity.rlModulenameRefresh.beginLoadingMore();
        // The footer hides 300 ms after the (empty) second page has arrived.
        TestSupport.waitFor(() -> {
            // Each poll advances the main looper by 100 ms, so the 300 ms delay passes within a
            // few rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !activity.rlModulenameRefresh.isLoadingMore();
        });
        // The empty page must leave the count unchanged.
        assertEquals(2, activity.tempItemAdapter.getItemCount());

        // The server renames a template; the event from a detail screen reloads page 1.
        TestSupport.backend().item("template", 2).addProperty("template_name", "旅行日记二");
        EventBus.getDefault().post("oneFilm");
        // The renamed template 2 appears at index 1. The count staying at 2 shows that the reload
        // replaced page 1 rather than appending it.
        TestSupport.waitFor(() -> "旅行日记二".equals(activity.templatesBeanList.get(1).getTemplate_name()));
        assertEquals(2, activity.tempItemAdapter.getItemCount());

        TestSupport.backend().item("template", 1).addProperty("template_name", "生日快乐二");
        // Pull-to-refresh must also replace page 1, picking up template 1's new name at index 0.
        activity.rlModulenameRefresh.beginRefreshing();
        TestSupport.waitFor(() -> "生日快乐二".equals(activity.templatesBeanList.get(0).getTemplate_name()));
        assertEquals(2, activity.tempItemAdapter.getItemCount());
    }
}
