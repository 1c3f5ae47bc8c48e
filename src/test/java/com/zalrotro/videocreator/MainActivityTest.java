/*
 * Tests the home screen against the stub backend, started once per class. It covers the banner and
 * grid content, where taps on items and buttons lead, and the camera's permission check. It also
 * covers the mine button's three outcomes by stored login state, the first-launch reset of a
 * stored login, and the press-back-twice exit. home() builds MainActivity and waits for both lists
 * to fill, and next() reads the class name of the next started activity. Where MainActivity's
 * start-up reads preferences, the tests set them before calling home().
 */
package com.zalrotro.videocreator;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import com.google.gson.JsonParser;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.ui.hottopic.HotTopicActivity;
import com.zalrotro.videocreator.ui.intelligent.SmartTemplateActivity;
import com.zalrotro.videocreator.ui.intelligent.TemplateDetailActivity;
import com.zalrotro.videocreator.ui.login.LoginActivity;
import com.zalrotro.videocreator.ui.material.MaterialCenterActivity;
import com.zalrotro.videocreator.ui.mine.MineActivity;
import com.zalrotro.videocreator.ui.onefilm.OneFilmActivity;
import com.zalrotro.videocreator.ui.onefilm.OneFilmDetailActivity;
import com.zalrotro.videocreator.ui.vedio.RecodingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.zalrotro.videocreator.backend.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * These are the four permissions the camera button checks. Granting or denying all of them
     * selects which path a click takes.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    private static SharePreferenceManager prefs() {
        return SharePreferenceManager.getInstance();
    }

    /** Opens the home screen and waits until the banner and the grid hold the backend's data. */
    static MainActivity home() {
        // setup runs the create-to-resume lifecycle. The wait then polls until the banner pager
        // and the grid both have child views, that is, until the backend replies are bound.
        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> home.bvpHomeFragment.getChildCount() > 0
                && home.xrvTemplate.getChildCount() > 0);
        return home;
    }

    private static String next(MainActivity home) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Returns null when nothing was started. getNextStartedActivity also consumes the intent,
        // so each call sees only the next one.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void homeShowsBannerAndTemplatesOfTheBackend() {
        MainActivity home = home();
        // The expected counts and strings come from the stub backend's data: two banners and two
        // templates.
        assertEquals("VC短视频", home.titleCentertextview.getText().toString());
        assertEquals(2, home.bvpHomeFragment.getAdapter().getCount());
        assertEquals(2, home.xrvTemplate.getAdapter().getItemCount());
        // Each line is one visible TextView of the first banner page, in layout order.
        assertEquals("生日快乐\n免费\n一键大片\n", AppStart.texts(home.bvpHomeFragment.getChildAt(0)));
        // The grid's two cards give three lines each, six in all.
        assertEquals("毕业季相册\n三段镜头\n免费\n旅行日记\n一段旅途\n￥6.6\n", AppStart.texts(home.xrvTemplate));
    }

    @Test
    public void bannerAndCardTapsOpenTheDetailOfTheirLinkType() {
        MainActivity home = home();
        // The banner item and the grid card lead to different detail screens, each carrying its
        // own item's id (1 and 3).
        click(home.bvpHomeFragment.getChildAt(0).findViewById(R.id.im_picture));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(OneFilmDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("templateId", 0));

        click(home.xrvTemplate.getChildAt(0));
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(TemplateDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("templateId", 0));
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity home = home();
        // next() consumes each intent, so each assertion sees only the screen opened by the click
        // just before it.
        click(home.tvHomeOneKey);
        assertEquals(OneFilmActivity.class.getName(), next(home));
        click(home.tvHomeIntelligent);
        assertEquals(SmartTemplateActivity.class.getName(), next(home));
        click(home.tvHomeMaterial);
        assertEquals(MaterialCenterActivity.class.getName(), next(home));
        click(home.llMainFirst);
        assertEquals(HotTopicActivity.class.getName(), next(home));
    }

    @Test
    public void cameraRecordsWithThePermissionsAndToastsWithoutThem() {
        MainActivity home = home();
        // With every permission granted, the click goes straight to RecodingActivity with extra
        // pre = 2.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        click(home.llMainCamera);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(RecodingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("pre", 0));

        // Once the permissions are denied, the click requests all four. A result with one grant
        // and three refusals still gives the need_permission toast, so a partial grant is not
        // enough.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        click(home.llMainCamera);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(4, asked.requestedPermissions.length);
        int[] refused = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // The permission result is delivered by hand with the request's own code, standing in for
        // the user's answer.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        assertEquals(home.getString(R.string.need_permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineOpensLoginWhenLoggedOut() {
        // isnew is set first because, as firstLaunchClearsAStoredLogin shows, without it the home
        // screen wipes the stored login.
        prefs().setBoolean("isnew", true);
        prefs().setBoolean("user_isLogin", false);
        MainActivity home = home();
        click(home.llMainMine);
        assertEquals(LoginActivity.class.getName(), next(home));
    }

    @Test
    public void mineFetchesTheProfileWhenLoggedIn() throws Exception {
        // A real login against the stub backend yields a token that the backend accepts for the
        // profile fetch.
        HttpURLConnection login = (HttpURLConnection) new URL(TestSupport.backend().url()
                + "/index.php/v1/api/login?user_name=13800000000&password=e14fcd72fc01736928c70c08a0328de5").openConnection();
        login.setRequestMethod("POST");
        String token = new JsonParser().parse(new InputStreamReader(login.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("result").get("token").getAsString();
        // The preferences now look logged in, so the mine button fetches the profile instead of
        // opening login.
        prefs().setBoolean("isnew", true);
        prefs().setBoolean("user_isLogin", true);
        prefs().setString("user_token", token);
        final MainActivity home = home();
        click(home.llMainMine);
        // The fetch is asynchronous; peek waits without consuming the intent that next() reads
        // afterwards.
        TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(MineActivity.class.getName(), next(home));
        // The profile reply ends up under the same preference keys that WXEntryActivity writes
        // after a WeChat login.
        assertEquals("小明", prefs().getString("user_name", null));
        assertEquals("13800000000", prefs().getString("phone_mob", null));
        assertEquals("杭州", prefs().getString("user_city", null));
    }

    @Test
    public void mineFallsBackToLoginAndClearsPrefsWhenTheFetchFails() {
        prefs().setBoolean("isnew", true);
        prefs().setBoolean("user_isLogin", true);
        // A token the stub backend does not accept makes the profile fetch fail.
        prefs().setString("user_token", "expired");
        final MainActivity home = home();
        click(home.llMainMine);
        TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), next(home));
        assertTrue(ShadowToast.shownToastCount() > 0);
        // A failed fetch removes the token and resets isnew, so the next start takes the
        // first-launch path that clears the stored login.
        assertNull(prefs().getString("user_token", null));
        assertFalse(prefs().getBoolean("isnew", false));
    }

    @Test
    public void firstLaunchClearsAStoredLogin() {
        // Without isnew, starting home sets it to true and drops the login flag and the stored
        // phone.
        prefs().setBoolean("user_isLogin", true);
        prefs().setString("phone_mob", "13800000000");
        home();
        assertTrue(prefs().getBoolean("isnew", false));
        assertFalse(prefs().getBoolean("user_isLogin", true));
        assertNull(prefs().getString("phone_mob", null));
    }

    @Test
    public void backTwiceSendsTheAppToTheBackground() {
        MainActivity home = home();
        // One ACTION_UP event is reused for both presses, and each press returns true.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        assertTrue(home.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        // With the clock not advanced between presses, the first press only shows the toast and
        // the second moves the task to the back.
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(home).isTaskMovedToBack());
        assertTrue(home.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertTrue(shadowOf(home).isTaskMovedToBack());
    }
}
