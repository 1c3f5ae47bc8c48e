package com.zalrotro.videocreator.ui.material;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.backend.TestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The material centre: category tabs over a pager of material grids.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialCenterActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestSupport.backend();
    }

    @After
    public void resetBackend() throws Exception {
        TestSupport.backend().reset();
    }

    private static MaterialCenterActivity open() {
        final MaterialCenterActivity activity = Robolectric.setupActivity(MaterialCenterActivity.class);
        final ViewGroup tabs = activity.findViewById(R.id.tab_material_center);
        TestSupport.waitFor(() -> tabs.getChildCount() == 2);
        return activity;
    }

    static TextView text(View item, int id) {
        return item.findViewById(id);
    }

    @Test
    public void tabsFromTheCategoriesSwitchThePagesAndBackCloses() {
        MaterialCenterActivity activity = open();
        ViewGroup tabs = activity.findViewById(R.id.tab_material_center);
        ViewPager pager = activity.findViewById(R.id.vp_material_center);
        assertEquals("星空", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("城市", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(2, pager.getAdapter().getCount());

        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());

        ((ViewGroup) activity.findViewById(R.id.tl_material_center)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTabShowsItsMaterialsReloadsOnTheEventAndOpensTheDetail() {
        MaterialCenterActivity activity = open();
        final RecyclerView grid = activity.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.xrv_material_center_tab);
        TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2
                && grid.findViewHolderForAdapterPosition(1) != null);
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("星空粒子", text(first, R.id.tv_title_one).getText().toString());
        assertEquals("特效", text(first, R.id.tv_title1).getText().toString());
        assertEquals("免费", text(first, R.id.tv_price1).getText().toString());
        assertEquals("流星划过", text(second, R.id.tv_title_one).getText().toString());

        // The server renames a material; the "material" event reloads the list.
        TestSupport.backend().item("material", 1).addProperty("material_name", "星空粒子二");
        EventBus.getDefault().post("material");
        TestSupport.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null
                && "星空粒子二".equals(text(grid.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title_one).getText().toString()));

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MaterialCenterDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("templateId", 0));
        assertEquals("星空", detail.getStringExtra("tag"));
    }

    @Test
    public void tabsKeepTheRecordingModeWhenTheScreenIsRecreated() {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("recoding_in", 1);
        ActivityController<MaterialCenterActivity> controller = Robolectric.buildActivity(MaterialCenterActivity.class, intent).setup();
        TestSupport.waitFor(() -> !controller.get().getSupportFragmentManager().getFragments().isEmpty());
        MaterialCenterActivity activity = controller.recreate().get();
        assertEquals(1, ((MaterialCenterTabFragment) activity.getSupportFragmentManager().getFragments().get(0)).intRecoding);
    }
}
