/*
 * Tests the personal page, whose tab fragments (CusFragment) each show one backend list. It covers
 * the owned template and material lists, the favourite lists and the card page. open() signs a
 * user in and adds bought items and two favourites straight into the backend's user JSON before
 * the activity is built, so the first loads see them. list() finds a tab's fragment by its title
 * argument and waits for a row, which shown() reads. Other tests cover reloading only one list
 * after returning from a detail screen, tabs coming back after recreation, logging out through the
 * settings screen, and the Mine2 variant with a placeholder avatar.
 */
package com.zalrotro.videocreator.ui.mine;

import static com.zalrotro.videocreator.backend.TestSupport.click;
import static com.zalrotro.videocreator.ui.mine.SelfCenterActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.ui.intelligent.TemplateDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestSupport.backend();
    }

    /** The list of this tab once its item at this position shows. */
    private static RecyclerView list(FragmentActivity activity, String tab, int position) {
        // A one-element array lets the lambda store the list it finds, since a lambda cannot
        // assign a local variable.
        RecyclerView[] list = new RecyclerView[1];
        TestSupport.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Fragments are matched by the tab title in their arguments. If several match, the
                // last one in the manager's list is used.
                if (f instanceof CusFragment && tab.equals(f.getArguments().getString(CusFragment.ARGUMENT))) {
                    list[0] = ((CusFragment) f).xrl_cus;
                }
            }
            // The condition holds only once the tab's fragment exists and the wanted row has been
            // laid out.
            return list[0] != null && list[0].findViewHolderForAdapterPosition(position) != null;
        });
        return list[0];
    }

    /** The text of the view with this id in the item at this position of the tab's list. */
    private static String shown(FragmentActivity activity, String tab, int position, int id) {
        View item = list(activity, tab, position).findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static MineActivity open(String phone, String... bought) throws IOException {
        // signIn returns the backend's JSON for the user, and changes to it are what the backend
        // serves.
        JsonObject user = signIn(phone);
        for (String item : bought) {
            user.getAsJsonArray("downloads").add(item);
        }
        // Every user opened this way gets template 3 and material 3 as favourites, which the
        // favourite tabs show.
        user.getAsJsonArray("favs").add("template:3");
        user.getAsJsonArray("favs").add("material:3");
        return Robolectric.buildActivity(MineActivity.class).setup().get();
    }

    @Test
    public void headerAndTabsShowTheUsersLists() throws IOException {
        SharePreferenceManager.getInstance().setString("user_name", "小红");
        // The avatar URL points at the test backend's media so the image can really load.
        SharePreferenceManager.getInstance().setString("user_icon", TestSupport.backend().url() + "/media/avatar.png");
        MineActivity activity = open("13900000021", "template:1", "material:2");
        assertEquals("小红", ((TextView) activity.findViewById(R.id.tv_mine_name)).getText().toString());
        assertEquals("个性签名", ((TextView) activity.findViewById(R.id.tv_mine_signature)).getText().toString());
        ImageView head = activity.findViewById(R.id.iv_mine_head);
        // the circle-cropped avatar replaces the placeholder (cross-fading in unless Glide had it in memory)
        TestSupport.waitFor(() -> head.getDrawable() instanceof GlideBitmapDrawable || head.getDrawable() instanceof TransitionDrawable);
        ViewPager pager = activity.findViewById(R.id.vp_material_center);

        assertEquals("生日快乐", shown(activity, "我的模板", 0, R.id.tv_temp_name));
        assertEquals("影像工坊", shown(activity, "我的模板", 0, R.id.tv_temp_type));
        // My-material is pager page 1, and its label turns orange while the template label turns
        // gray.
        click(activity, R.id.ll_mine_myMaterial);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.orange), ((TextView) activity.findViewById(R.id.tv_mine_myMaterial)).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.gray_9), ((TextView) activity.findViewById(R.id.tv_mine_myTemplate)).getCurrentTextColor());
        assertEquals("城市延时", shown(activity, "我的素材", 0, R.id.tv_title_one));
        assertEquals("￥3.0", shown(activity, "我的素材", 0, R.id.tv_price1));
        // Collection shows the favourite sub-tabs starting on the template favourites, the
        // material favourites are page 3, and the card page is 4, where the sub-tabs hide again.
        click(activity, R.id.ll_mine_collection);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_mine_collect).getVisibility());
        assertEquals("毕业季相册", shown(activity, "收藏的模板", 0, R.id.tv_temp_name));
        click(activity, R.id.tv_mine_material);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("流星划过", shown(activity, "收藏的素材", 0, R.id.tv_title_one));
        click(activity, R.id.ll_mine_myCard);
        assertEquals(4, pager.getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_mine_collect).getVisibility());
    }

    @Test
    public void anItemOpensItsDetailAndComingBackReloadsOnlyItsList() throws IOException {
        MineActivity activity = open("13900000022", "template:1", "material:2");
        // Posting this event before anything changed must leave the material list showing the same
        // row.
        EventBus.getDefault().post("MyMaterialCollect");
        assertEquals("城市延时", shown(activity, "我的素材", 0, R.id.tv_title_one));
        click(activity, R.id.ll_mine_myMaterial);
        shown(activity, "我的素材", 0, R.id.tv_title_one);
        click(activity, R.id.ll_mine_myTemplate);
        shown(activity, "我的模板", 0, R.id.tv_temp_name);

        list(activity, "我的模板", 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A new download is added while the detail screen is open, so only a reload after
        // returning can show it.
        TestSupport.backend().user("13900000022").getAsJsonArray("downloads").add("template:5");
        Activity template = Robolectric.buildActivity(TemplateDetailActivity.class, detail).setup().get();
        click(template, R.id.title_leftimageview);

        // Coming back reloads the template list, which now has the added template at position 1,
        // while the material list keeps its row.
        assertEquals("毕业旅行", shown(activity, "我的模板", 1, R.id.tv_temp_name));
        assertEquals("城市延时", shown(activity, "我的素材", 0, R.id.tv_title_one));
    }

    @Test
    public void tabsComeBackWhenThePageIsRecreated() throws IOException {
        open("13900000025", "template:1");
        // A second activity is built and recreated, and its restored tabs must still load the
        // user's list.
        MineActivity activity = Robolectric.buildActivity(MineActivity.class).setup().recreate().get();
        assertEquals("生日快乐", shown(activity, "我的模板", 0, R.id.tv_temp_name));
    }

    @Test
    public void logoutFromTheSettingsIconClosesThePage() throws IOException {
        MineActivity activity = open("13900000023");
        ViewGroup bar = activity.findViewById(R.id.tbl_mine);
        // Scans from the end down to index 1 and taps the last visible image, which opens the
        // settings screen.
        for (int i = bar.getChildCount() - 1; i > 0; i--) {
            if (bar.getChildAt(i) instanceof ImageView && bar.getChildAt(i).getVisibility() == View.VISIBLE) {
                bar.getChildAt(i).performClick();
                break;
            }
        }
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        // Settings is opened for a result with request code 100.
        assertEquals(100, settings.requestCode);
        MineSettingActivity setting = Robolectric.buildActivity(MineSettingActivity.class, settings.intent).setup().get();
        click(setting, R.id.ll_minSetting_quit);
        // The settings screen's own result is delivered back, and logging out there must finish
        // this page.
        shadowOf(activity).receiveResult(settings.intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mine2OpensWithTheHeaderAndTheFirstList() throws IOException {
        // This user has no avatar stored, so Mine2 should show the icon_mine placeholder.
        signIn("13900000024").getAsJsonArray("downloads").add("template:1");
        SharePreferenceManager.getInstance().setString("user_name", "小蓝");
        // A plain activity serves as the caller so openActivity's intent can be captured and used
        // to build Mine2.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Mine2Activity.openActivity(home);
        Mine2Activity activity = Robolectric.buildActivity(Mine2Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("小蓝", ((TextView) activity.findViewById(R.id.tv_mine_name)).getText().toString());
        assertEquals(R.mipmap.icon_mine, shadowOf(((ImageView) activity.findViewById(R.id.iv_mine_head)).getDrawable()).getCreatedFromResId());
        assertEquals("生日快乐", shown(activity, "我的模板", 0, R.id.tv_temp_name));
    }
}
