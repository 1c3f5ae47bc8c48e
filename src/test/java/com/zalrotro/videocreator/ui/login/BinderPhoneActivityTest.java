/*
 * Robolectric test of binding a phone to a signed-in QQ user. A wrong SMS code keeps the screen
 * open with an error toast. The real code then binds the phone, stores it in the preferences and
 * creates a backend user for it.
 */
package com.zalrotro.videocreator.ui.login;

import static com.zalrotro.videocreator.ui.login.ForgetPwdActivityTest.enterPhoneAndCode;
import static com.zalrotro.videocreator.ui.login.ForgetPwdActivityTest.post;
import static com.zalrotro.videocreator.backend.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;
import android.widget.TextView;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.manager.SharePreferenceManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class BinderPhoneActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestSupport.backend();
    }

    @Test
    public void bindsThePhoneOfASignedInUserAfterAWrongCode() throws IOException {
        // a QQ user has no phone yet
        String token = post("api/thirdvalidlogin?source=QQ&openid=qq-bind&nickname=qq&head_img=&unionid=&activation=1")
                .getAsJsonObject("result").get("token").getAsString();
        // The QQ login's token becomes the session without any phone being stored.
        SharePreferenceManager.getInstance().setBoolean("user_isLogin", true);
        SharePreferenceManager.getInstance().setString("user_token", token);
        String phone = "13900000003";

        BinderPhoneActivity activity = Robolectric.buildActivity(BinderPhoneActivity.class).setup().get();
        enterPhoneAndCode(activity, phone);
        // Keeps the code the server sent, because the field is overwritten next.
        String code = ((EditText) activity.findViewById(R.id.et_register_code)).getText().toString();
        // The send button's text changes once the code is sent, and the test waits for that before
        // it submits.
        TestSupport.waitFor(() -> ((TextView) activity.findViewById(R.id.tv_register_sendCode)).getText().toString().startsWith("验证码已发送"));
        ((EditText) activity.findViewById(R.id.et_register_password)).setText("abc123");
        ((EditText) activity.findViewById(R.id.et_register_code)).setText(code.equals("111111") ? "222222" : "111111");
        // The code just typed differs from the real one in every case: 222222 when the real code
        // is 111111, and 111111 otherwise.
        click(activity, R.id.btn_register);
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_register_code)).setText(code);
        click(activity, R.id.btn_register);
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The bound phone is saved locally as phone_mob.
        assertEquals(phone, SharePreferenceManager.getInstance().getString("phone_mob", null));
        assertNotNull(TestSupport.backend().user(phone));
    }
}
