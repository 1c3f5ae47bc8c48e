/*
 * Drives the registration screen against the shared test backend and checks its input rules in the
 * order the test reaches them: phone number, then SMS code, then password format, then a wrong
 * code that only the server rejects. A login screen is already open before registration starts. A
 * successful sign-up must finish that login screen as well as the register screen, store the
 * session and nickname in shared preferences, and leave the server holding an MD5 of the password
 * rather than the password itself.
 */
package com.zalrotro.videocreator.ui.login;

import static com.zalrotro.videocreator.backend.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.util.SecureUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @BeforeClass
    public static void startBackend() {
        // Touches the shared backend before any activity is built, so it is there when the screens
        // under test send their requests.
        TestSupport.backend();
    }

    /** The title bar's view showing this text. */
    public static View titleText(ViewGroup bar, String text) {
        // Only direct children of the bar are scanned, so a label nested deeper is not found.
        // contentEquals compares against the CharSequence, which also matches styled text. If
        // nothing matches, the AssertionError carries the wanted text so the failure names it.
        for (int i = 0; i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        throw new AssertionError(text);
    }

    @Test
    public void checksThenRegistersAndClosesTheLoginScreen() {
        // The login screen is built first so the test can later check that a successful
        // registration also finishes it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.et_register_phone);
        EditText password = activity.findViewById(R.id.et_register_password);

        // Ten digits fails the phone check. The eleven-digit number below passes it and stops at
        // the still-empty code instead.
        phone.setText("2390000001");
        click(activity, R.id.btn_register);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000001");
        click(activity, R.id.btn_register);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        // Requesting a code relabels the button at once, but the backend only records the code
        // once its asynchronous request lands, hence the wait.
        click(activity, R.id.tv_register_sendCode);
        assertTrue(((TextView) activity.findViewById(R.id.tv_register_sendCode)).getText().toString().startsWith("验证码已发送"));
        TestSupport.waitFor(() -> TestSupport.backend().smsCode("13900000001") != null);
        EditText code = activity.findViewById(R.id.et_register_code);
        // The typed code is wrong, yet the toast is about the password. The password format is
        // checked on the device before anything reaches the server.
        code.setText("000000");
        password.setText("12");
        // The confirm action is a text view in the title bar rather than a button id, so it is
        // found by its label and reused for both submissions.
        final View confirm = titleText(activity.findViewById(R.id.tbl_register), "确定");
        confirm.performClick();
        assertEquals("请输入正确格式的密码", ShadowToast.getTextOfLatestToast());

        // a wrong typed code is refused, though the server sent one
        password.setText("abc123");
        ((EditText) activity.findViewById(R.id.et_register_nickname)).setText("新用户");
        // With a valid password and a nickname the request goes to the server, which rejects the
        // code. The toast comes back asynchronously, so the test waits for it and then checks that
        // no user was created.
        confirm.performClick();
        TestSupport.waitFor(() -> "请输入正确的验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TestSupport.backend().user("13900000001"));

        // Typing the code the backend actually issued lets the same form succeed through the
        // register button.
        code.setText(TestSupport.backend().smsCode("13900000001"));
        click(activity, R.id.btn_register);
        // Finishing is the sign that registration completed, so the toast and stored state are
        // checked only after it.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        SharePreferenceManager prefs = SharePreferenceManager.getInstance();
        assertTrue(prefs.getBoolean("user_isLogin", false));
        assertEquals("新用户", prefs.getString("user_name", null));
        assertEquals("13900000001", prefs.getString("phone_mob", null));
        // The backend is expected to store the MD5 digest of the password, so its field is
        // compared against SecureUtils' encoding of the same text.
        assertEquals(SecureUtils.encodeByMD5("abc123"),
                TestSupport.backend().user("13900000001").get("password").getAsString());
    }
}
