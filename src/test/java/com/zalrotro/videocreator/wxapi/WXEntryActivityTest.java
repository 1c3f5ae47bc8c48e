/*
 * Robolectric test of the WeChat sign-in return path. A SendAuth response is packed into a bundle
 * and sent through the SDK's MMessageActV2, and the activity intent this starts is used to build
 * WXEntryActivity. The test waits for that activity to finish, then checks that the login screen
 * finished too and that the saved preferences hold the signed-in flag, the name and the avatar URL
 * served by the stub backend.
 */
package com.zalrotro.videocreator.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.ui.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestSupport.backend();
    }

    @Test
    public void authorisationCodeSignsInAndClosesTheLoginScreen() {
        // The login screen is opened first so that the sign-in can be seen closing it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // what WeChat sends back after the user agreed: a SendAuth.Resp for the app's WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        resp.state = "VC_wx_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric records the intent that MMessageActV2 started instead of launching it, and
        // that intent becomes WXEntryActivity's launch intent.
        Intent intent = shadowOf(app).getNextStartedActivity();

        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        TestSupport.waitFor(activity::isFinishing);
        assertTrue(login.isFinishing());
        SharePreferenceManager prefs = SharePreferenceManager.getInstance();
        assertTrue(prefs.getBoolean("user_isLogin", false));
        assertEquals("微信用户", prefs.getString("user_name", null));
        assertEquals(TestSupport.backend().url() + "/media/avatar.png", prefs.getString("user_icon", null));
    }
}
