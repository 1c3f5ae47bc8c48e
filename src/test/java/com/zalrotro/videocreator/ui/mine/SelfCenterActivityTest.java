/*
 * Robolectric tests of the profile editor, run against the backend from TestSupport. They check
 * that the signed-in user's profile loads into the form, and that edits to name, sex, birthday and
 * signature are saved. They also check that a camera shot, cropped to a file, is uploaded as the
 * avatar and saved with the profile. signIn registers a fresh phone through the SMS and register
 * endpoints and stores the token in SharePreferenceManager. It returns the backend's own user
 * record, so a test can seed fields before the screen loads and read saved values from it
 * afterwards. Each test uses its own phone number, so the accounts never collide.
 */
package com.zalrotro.videocreator.ui.mine;

import static com.zalrotro.videocreator.ui.login.ForgetPwdActivityTest.post;
import static com.zalrotro.videocreator.ui.login.RegisterActivityTest.titleText;
import static com.zalrotro.videocreator.backend.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.util.SecureUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SelfCenterActivityTest {

    @BeforeClass
    public static void startBackend() {
        // Called once per class, before any test sends a request to the backend.
        TestSupport.backend();
    }

    /** Registers a user with this phone, signs in as it and answers its stored profile. */
    static JsonObject signIn(String phone) throws IOException {
        post("api/sendsms?phone_mob=" + phone);
        // The SMS code is read back from the backend for this phone and then used, together with
        // the MD5 of the password, to register. The response's result.token is the session token.
        String code = TestSupport.backend().smsCode(phone);
        String token = post("api/register?phone_mob=" + phone + "&code=" + code + "&user_name=u" + phone
                + "&password=" + SecureUtils.encodeByMD5("abc123")).getAsJsonObject("result").get("token").getAsString();
        // Both preferences are written so that screens built afterwards see a signed-in user with
        // this token.
        SharePreferenceManager.getInstance().setBoolean("user_isLogin", true);
        SharePreferenceManager.getInstance().setString("user_token", token);
        // The returned object is the backend's stored record. Edits to it change what the server
        // answers, and the screen's saves show up in it.
        return TestSupport.backend().user(phone);
    }

    @Test
    public void loadsTheProfileAndSavesTheEdits() throws IOException {
        JsonObject user = signIn("13900000011");
        // These fields are added to the stored profile before the screen is built, so the load
        // must return them; gender 0 is expected to show as 女.
        user.addProperty("city", "杭州");
        user.addProperty("gender", "0");
        SelfCenterActivity activity = Robolectric.buildActivity(SelfCenterActivity.class).setup().get();
        // waitFor polls until the asynchronous profile request has filled the city field.
        TestSupport.waitFor(() -> "杭州".equals(((EditText) activity.findViewById(R.id.et_self_city)).getText().toString()));
        assertEquals("女", ((TextView) activity.findViewById(R.id.tv_self_sex)).getText().toString());

        click(activity, R.id.ll_self_sex);
        AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the sex dialog shows 男, which the save later sends as gender 1.
        shadowOf(sex).clickOnItem(0);
        assertEquals("男", ((TextView) activity.findViewById(R.id.tv_self_sex)).getText().toString());
        click(activity, R.id.ll_self_birthday);
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so (1990, 0, 2) must appear as 1990-01-02.
        birthday.updateDate(1990, 0, 2);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so any work posted by the positive button runs before the label is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("1990-01-02", ((TextView) activity.findViewById(R.id.tv_self_birthday)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_self_name)).setText("新名字");
        ((EditText) activity.findViewById(R.id.et_self_signature)).setText("新签名");
        // The save is started from the title bar's 确定 text, which titleText finds.
        titleText(activity.findViewById(R.id.tbl_self_center), "确定").performClick();

        // The activity finishes once the save has answered. By then the name and signature are
        // also cached locally under user_name and user_sign.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新名字", SharePreferenceManager.getInstance().getString("user_name", null));
        assertEquals("新签名", SharePreferenceManager.getInstance().getString("user_sign", null));
        assertEquals("1", user.get("gender").getAsString());
        assertEquals("1990-01-02", user.get("birthday").getAsString());
        assertEquals("新签名", user.get("signature").getAsString());
    }

    @Test
    public void cameraPhotoBecomesTheAvatarSavedWithTheProfile() throws IOException {
        JsonObject user = signIn("13900000012");
        // With gender removed from the stored record, the screen is expected to fall back to
        // showing 男.
        user.remove("gender");
        // Camera and storage permissions are granted up front, so the camera entry goes straight
        // to the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SelfCenterActivity activity = Robolectric.buildActivity(SelfCenterActivity.class).setup().get();
        TestSupport.waitFor(() -> ("u13900000012").equals(((EditText) activity.findViewById(R.id.et_self_name)).getText().toString()));
        assertEquals("男", ((TextView) activity.findViewById(R.id.tv_self_sex)).getText().toString());

        click(activity, R.id.iv_icon_mine);
        // popupWindow is the chooser opened by the avatar click; its camera entry starts the
        // capture.
        activity.popupWindow.getContentView().findViewById(R.id.tv_self_camera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The capture output must be a content Uri, not a file path.
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        // The camera result carries no data intent, so the screen must rely on the output Uri it
        // chose when it starts the crop.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop target is a file Uri, so its path is written directly, with an 8x8 PNG as the
        // crop result.
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(cropped.getPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        // portrait becomes the uploaded file's address under /media/avatars/ once the upload
        // answers.
        TestSupport.waitFor(() -> activity.portrait != null && activity.portrait.contains("/media/avatars/"));

        titleText(activity.findViewById(R.id.tbl_self_center), "确定").performClick();
        TestSupport.waitFor(activity::isFinishing);
        // The save sends that same address as the profile's portrait.
        assertEquals(activity.portrait, user.get("portrait").getAsString());
    }
}
