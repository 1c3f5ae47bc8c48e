/*
 * Robolectric tests of the login screen against the test backend. The tests check that a correct
 * password stores the profile and token and closes the screen, and that a wrong one shows the
 * server's message and stores nothing. They check that QQ and WeChat login fail with a toast when
 * those apps are absent, and that the links open the agreement, forgotten-password and register
 * screens while back closes the screen.
 */
package com.zalrotro.videocreator.ui.login;

import static com.zalrotro.videocreator.backend.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.ui.mine.H5Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestSupport.backend();
    }

    /** Clicks, then lets the frame pass: ButterKnife takes one click per frame. */

    private LoginActivity login(String phone, String password) {
        // Builds a fresh screen, types the credentials and clicks login, then returns without
        // waiting, so each test waits for its own outcome.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        click(activity, R.id.btn_login);
        return activity;
    }

    @Test
    public void rightPasswordSignsInAndCloses() {
        // Credentials the test backend accepts for this phone.
        LoginActivity activity = login("13800000000", "123456");
        TestSupport.waitFor(activity::isFinishing);
        SharePreferenceManager prefs = SharePreferenceManager.getInstance();
        assertTrue(prefs.getBoolean("user_isLogin", false));
        assertEquals("小明", prefs.getString("user_name", null));
        assertEquals("记录生活", prefs.getString("user_sign", null));
        assertEquals("13800000000", prefs.getString("phone_mob", null));
        // The stored token must be non-empty; its value is not checked.
        assertFalse(prefs.getString("user_token", "").isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity activity = login("13800000000", "654321");
        // Waits for any toast and then checks that its text is the server's error message.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(SharePreferenceManager.getInstance().getBoolean("user_isLogin", false));
    }

    @Test
    public void qqLoginWithoutQqSaysAuthorisationFailed() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, R.id.iv_logon_qq);
        // The toast is read straight after the click, with no wait.
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatLoginWithoutWeChatSaysItIsNotInstalled() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, R.id.iv_logon_weChat);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksOpenAgreementForgottenPasswordAndRegisterAndBackCloses() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, R.id.tv_user_agree);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), agreement.getComponent().getClassName());
        // goin_type 1 selects the user agreement page in H5Activity.
        assertEquals(1, agreement.getIntExtra("goin_type", 0));
        click(activity, R.id.tv_login_forgetPassword);
        assertEquals(ForgetPwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.tv_login_register);
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The back control finishes the screen at once, so the check needs no wait.
        click(activity, R.id.iv_login_back);
        assertTrue(activity.isFinishing());
    }
}
