/*
 * Robolectric tests of the smart-template screen. Categories from the test backend become titled
 * tabs, and each tab's page is a TemplatesListFragment found by its TAG_ID argument. Rows show
 * name, type, price and a favourite icon, and a click opens the template detail screen. A
 * signed-in test changes a favourite on the server, then checks that a "TempList" event and
 * pull-to-refresh both reload page 1, and that load-more appends nothing when every template fits
 * on page 1.
 */
package com.zalrotro.videocreator.ui.intelligent;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.net.VCApi;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmartTemplateActivityTest {
    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    /**
     * Finds a tab's fragment by its TAG_ID argument, which is the zero-based tab index plus one.
     * It throws AssertionError when no such fragment has been created yet.
     */
    private static TemplatesListFragment page(SmartTemplateActivity activity, int index) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt(TemplatesListFragment.TAG_ID) == index + 1) {
                return (TemplatesListFragment) f;
            }
        }
        throw new AssertionError("no page " + index);
    }

    /**
     * Waits for the holder at the given position without idling the main looper itself, unlike
     * HotTopicActivityTest.row.
     */
    private static RecyclerView.ViewHolder row(final RecyclerView list, final int position) {
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void categoriesBecomeTitledTabsAndBackCloses() {
        final SmartTemplateActivity activity = Robolectric.setupActivity(SmartTemplateActivity.class);
        assertEquals("智能模板", activity.titleCentertextview.getText().toString());
        // Tabs are added only after the categories load.
        TestSupport.waitFor(() -> activity.tablayout.getTabCount() == 3);
        assertEquals("毕业", activity.tablayout.getTabAt(0).getText().toString());
        assertEquals("爱情", activity.tablayout.getTabAt(1).getText().toString());
        assertEquals("旅行", activity.tablayout.getTabAt(2).getText().toString());
        activity.titleLeftimageview.performClick();
        // Runs whatever the click posted to the main looper before the finishing check.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabListsItsTemplatesAndAnItemOpensTheDetail() {
        final SmartTemplateActivity activity = Robolectric.setupActivity(SmartTemplateActivity.class);
        TestSupport.waitFor(() -> activity.tablayout.getTabCount() == 3);
        final TemplatesListFragment graduation = page(activity, 0);
        // Rows are read only after the page holds both of its templates.
        TestSupport.waitFor(() -> graduation.templatesBeans.size() == 2);
        RecyclerView.ViewHolder first = row(graduation.xrTempList, 0);
        assertEquals("毕业季相册", ((TextView) first.itemView.findViewById(R.id.tv_temp_name)).getText().toString());
        assertEquals("青春映画", ((TextView) first.itemView.findViewById(R.id.tv_temp_type)).getText().toString());
        assertEquals("免费", ((TextView) first.itemView.findViewById(R.id.tv_temp_price)).getText().toString());
        // With no user signed in, the like icon shows the not-favourite image.
        assertEquals(R.mipmap.cancel_ct, shadowOf(((ImageView) first.itemView.findViewById(R.id.iv_like)).getDrawable()).getCreatedFromResId());

        // The love page is looked up before the pager is switched to it, so its fragment already
        // exists at this point.
        final TemplatesListFragment love = page(activity, 1);
        TestSupport.waitFor(() -> love.templatesBeans.size() == 1);
        // Showing page 1 lets its list lay out so that a row can be bound.
        activity.viewpager.setCurrentItem(1);
        RecyclerView.ViewHolder priced = row(love.xrTempList, 0);
        // A priced template shows "￥ " before the price, while a free one shows "免费".
        assertEquals("￥ 9.9", ((TextView) priced.itemView.findViewById(R.id.tv_temp_price)).getText().toString());

        first.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("templateId", 0));
        // The keyword passed on is the title of the row's tab.
        assertEquals("毕业", next.getStringExtra("keyWord"));
    }

    @Test
    public void refreshLoadMoreAndTheTempListEventReload() {
        // API calls here take the "Bearer "-prefixed form, while the stored preference keeps the
        // raw token: substring(7) strips the seven characters of "Bearer ".
        String token = "Bearer " + TestSupport.backend().login("13800000000");
        SharePreferenceManager.getInstance().setString("user_token", token.substring(7));
        final SmartTemplateActivity activity = Robolectric.setupActivity(SmartTemplateActivity.class);
        TestSupport.waitFor(() -> activity.tablayout.getTabCount() == 3);
        final TemplatesListFragment graduation = page(activity, 0);
        TestSupport.waitFor(() -> graduation.templatesBeans.size() == 2);
        // The template at index 1 starts out not favourited for this user.
        assertEquals(0, graduation.templatesBeans.get(1).getFav());

        // template 5 favoured elsewhere (its detail screen); coming back from there posts "TempList"
        VCApi.getSmartTemplateService().isCollect(token, "template", 5, 2).blockingFirst();
        // The preceding isCollect call favourites template 5 on the server. The posted "TempList"
        // string makes the page reload, and the row then shows the collect icon.
        EventBus.getDefault().post("TempList");
        TestSupport.waitFor(() -> graduation.templatesBeans.get(1).getFav() == 1);
        assertEquals(R.mipmap.collect, shadowOf(((ImageView) row(graduation.xrTempList, 1).itemView
                .findViewById(R.id.iv_like)).getDrawable()).getCreatedFromResId());

        // pull to refresh reloads page 1
        VCApi.getSmartTemplateService().isCollect(token, "template", 5, 2).blockingFirst();
        // The second isCollect call undoes the favourite, so the refreshed page 1 shows fav 0
        // again.
        graduation.rlTemplatesRefresh.beginRefreshing();
        TestSupport.waitFor(() -> graduation.templatesBeans.get(1).getFav() == 0);

        // load-more appends page 2, empty here: every template fits on page 1
        graduation.rlTemplatesRefresh.beginLoadingMore();
        // Load-more asks for page 2. Each poll advances the main looper 100 ms so that the delayed
        // hiding of the footer can run.
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the footer hides after 300 ms
            return !graduation.rlTemplatesRefresh.isLoadingMore();
        });
        // Page 2 added nothing, so the list still holds the two templates from page 1.
        assertEquals(2, graduation.templatesBeans.size());
    }
}
