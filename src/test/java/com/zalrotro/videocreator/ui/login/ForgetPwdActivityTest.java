/*
 * Robolectric test of resetting a password. It registers a user straight through the backend API,
 * resets the password on the forgot-password screen with the SMS code the server issued, and
 * checks that the new password then signs in. It also holds the post and enterPhoneAndCode helpers
 * that BinderPhoneActivityTest imports.
 */
package com.zalrotro.videocreator.ui.login;

import static com.zalrotro.videocreator.backend.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.util.SecureUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestSupport.backend();
    }

    /** POSTs to the backend as the app does (query parameters) and answers the reply. */
    public static JsonObject post(String pathAndQuery) throws IOException {
        // The base URL comes from the vc.api system property, and the path and query are appended
        // to it with no request body. A non-2xx reply makes getInputStream throw an IOException.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("vc.api") + pathAndQuery).openConnection();
        c.setRequestMethod("POST");
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** Types the phone, asks for the code and types the code the server sent. */
    static void enterPhoneAndCode(android.app.Activity activity, String phone) {
        ((EditText) activity.findViewById(R.id.et_register_phone)).setText(phone);
        // After the send-code click, the helper polls until the backend holds a code for this
        // phone, then types that code.
        click(activity, R.id.tv_register_sendCode);
        TestSupport.waitFor(() -> TestSupport.backend().smsCode(phone) != null);
        ((EditText) activity.findViewById(R.id.et_register_code)).setText(TestSupport.backend().smsCode(phone));
    }

    @Test
    public void resetsThePasswordAndTheNewOneLogsIn() throws IOException {
        // A phone used only by this test, registered here first so that it has an old password.
        String phone = "13900000002";
        post("api/sendsms?phone_mob=" + phone);
        String code = TestSupport.backend().smsCode(phone);
        // The password goes to the server as an MD5 hash.
        post("api/register?phone_mob=" + phone + "&code=" + code + "&password=" + SecureUtils.encodeByMD5("old123"));

        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        enterPhoneAndCode(activity, phone);
        ((EditText) activity.findViewById(R.id.et_register_password)).setText("new456");
        // Submits the phone, code and new password; the screen finishes on success.
        click(activity, R.id.btn_register);
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("new456");
        click(login, R.id.btn_login);
        // LoginActivity finishing shows that the new password was accepted.
        TestSupport.waitFor(login::isFinishing);
    }
}
