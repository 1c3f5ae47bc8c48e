/*
 * Robolectric tests of the template detail screen. Each test opens it with a template id and
 * keyword and waits for the title, and signs in by writing login state straight into the
 * preferences. The tests cover the details and recommendations and the server-side view count,
 * toggling the favourite after a login prompt, the share sheet, and the login and bound-phone
 * checks before recording. They also cover the permission request before recording a free
 * template, and paying for a priced one through PayActivity. Server counters are read through the
 * test backend before and after, so each check stays relative.
 */
package com.zalrotro.videocreator.ui.intelligent;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.alivc.main.Common;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.model.AllDetailBean;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.ui.base.BottomDialog;
import com.zalrotro.videocreator.ui.login.BinderPhoneActivity;
import com.zalrotro.videocreator.ui.login.LoginActivity;
import com.zalrotro.videocreator.ui.pay.PayActivity;
import com.zalrotro.videocreator.ui.vedio.RecodingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.zalrotro.videocreator.backend.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TemplateDetailActivityTest {
    /**
     * A phone number the test backend can log in with, used both for the token and as the stored
     * phone.
     */
    private static final String PHONE = "13800000000";
    /**
     * Passed to the shadow application in the paid test, so that starting to record does not stop
     * for a permission request.
     */
    private static final String[] RECORD_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    /**
     * Always logs in as PHONE to get a real token, but stores the given phone. signIn("")
     * therefore yields a valid session whose phone is empty.
     */
    private static void signIn(String phone) {
        signIn(TestSupport.backend().login(PHONE), phone);
    }

    private static void signIn(String token, String phone) {
        SharePreferenceManager.getInstance().setBoolean("user_isLogin", true);
        SharePreferenceManager.getInstance().setString("user_token", token);
        SharePreferenceManager.getInstance().setString("phone_mob", phone);
    }

    /**
     * Opens a fresh activity with the template id and keyword extras, and returns once the title
     * is non-empty, which shows that the details have loaded.
     */
    private static TemplateDetailActivity open(int templateId, String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateDetailActivity.class)
                .putExtra("templateId", templateId).putExtra("keyWord", key);
        final TemplateDetailActivity activity = Robolectric.buildActivity(TemplateDetailActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> activity.tvTitle.getText().length() > 0);
        return activity;
    }


    /**
     * Waits with peek, which leaves the intent queued, and then takes the next started intent off
     * the queue.
     */
    private static Intent started(Activity activity) {
        final ShadowActivity shadow = shadowOf(activity);
        TestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    /**
     * Reads a counter of template 3 on the backend, whatever template a test opened; a missing
     * field counts as 0.
     */
    private static int counter(String name) {
        JsonObject template = TestSupport.backend().item("template", 3);
        return template.has(name) ? template.get(name).getAsInt() : 0;
    }

    @Test
    public void detailRecommendationsAndTheViewCount() {
        // Baseline taken before opening, since opening the screen adds one view.
        int views = counter("views");
        final TemplateDetailActivity activity = open(3, "毕业");
        assertEquals("智能模板详情", activity.titleCentertextview.getText().toString());
        assertEquals("毕业季相册", activity.tvTitle.getText().toString());
        // The price text starts with a space, and a priced template shows " ￥ 9.9".
        assertEquals(" 免费", activity.tvPrice.getText().toString());
        assertEquals("三段镜头留住毕业时光", activity.tvDesc.getText().toString());
        assertEquals(R.mipmap.cancel_ct_new, shadowOf(activity.iv_template_collect.getDrawable()).getCreatedFromResId());
        assertTrue(activity.imTemplate.getCurrentUrl().toString().endsWith("/media/clip1.mp4"));
        assertEquals(1, activity.mllTagsView.getAdapter().getItemCount());
        assertEquals(3, activity.xrSteps.getAdapter().getItemCount());
        TestSupport.waitFor(() -> activity.xrSteps.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder step = activity.xrSteps.findViewHolderForAdapterPosition(1);
        assertEquals("抛学士帽", ((TextView) step.itemView.findViewById(R.id.tv_make_title)).getText().toString());
        // recommendations: the other smart template tagged 毕业
        TestSupport.waitFor(() -> activity.smartTempItemAdapter != null && activity.smartTempItemAdapter.getItemCount() == 1);
        assertEquals(5, activity.templatesBeans.get(0).getTemplate_id());
        // the view is counted on the template
        TestSupport.waitFor(() -> counter("views") == views + 1);
    }

    @Test
    public void collectAsksForLoginThenTogglesOnTheServer() {
        TemplateDetailActivity activity = open(3, "毕业");
        // Not signed in, so the collect button starts LoginActivity instead of collecting.
        click(activity, R.id.rl_template_collect);
        assertEquals(LoginActivity.class.getName(), started(activity).getComponent().getClassName());

        signIn(PHONE);
        activity = open(3, "毕业");
        click(activity, R.id.rl_template_collect);
        // The icon changes on click, before the server answers; the toast below confirms the
        // server reply.
        assertEquals(R.mipmap.collect_new, shadowOf(activity.iv_template_collect.getDrawable()).getCreatedFromResId());
        TestSupport.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The user's favourites on the backend record the entry as "template:3".
        assertTrue(TestSupport.backend().user(PHONE).getAsJsonArray("favs").toString().contains("template:3"));
        click(activity, R.id.rl_template_collect);
        assertEquals(R.mipmap.cancel_ct_new, shadowOf(activity.iv_template_collect.getDrawable()).getCreatedFromResId());
        TestSupport.waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(TestSupport.backend().user(PHONE).getAsJsonArray("favs").toString().contains("template:3"));
    }

    @Test
    public void shareOpensTheShareSheet() {
        TemplateDetailActivity activity = open(3, "毕业");
        click(activity, R.id.iv_share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomDialog && sheet.isShowing());
        // Choosing QQ in the sheet dismisses it.
        sheet.findViewById(R.id.ll_qq).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void startMakingAsksForLoginThenForABoundPhone() {
        TemplateDetailActivity activity = open(3, "毕业");
        click(activity, R.id.txt_star);
        assertEquals(LoginActivity.class.getName(), started(activity).getComponent().getClassName());
        // A signed-in user with an empty phone is sent to bind a phone before making.
        signIn("");
        activity = open(3, "毕业");
        click(activity, R.id.txt_star);
        assertEquals(BinderPhoneActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void freeTemplateRecordsOnceThePermissionsAreGranted() {
        signIn(PHONE);
        // Baseline for the produce counter, which the start of a recording increases.
        int produces = counter("produces");
        TemplateDetailActivity activity = open(3, "毕业");
        click(activity, R.id.txt_star);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 1001 is the request code the screen uses for the recording permissions.
        assertEquals(1001, request.requestCode);
        // Clears starts made so far, so the null check below reflects only the permission results.
        shadowOf(activity).clearNextStartedActivities();
        // An empty result array counts as not granted and only shows the need-permission toast.
        activity.onRequestPermissionsResult(1001, request.requestedPermissions, new int[0]);
        assertEquals(activity.getString(R.string.need_permission), ShadowToast.getTextOfLatestToast());
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so only the entry set below
        // is denied.
        int[] granted = new int[request.requestedPermissions.length];
        granted[1] = PackageManager.PERMISSION_DENIED; // camera yes, microphone no
        activity.onRequestPermissionsResult(1001, request.requestedPermissions, granted);
        assertEquals(activity.getString(R.string.need_permission), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());

        // Grants the permissions in the shadow application as well as in the result array passed
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        granted[1] = PackageManager.PERMISSION_GRANTED;
        activity.onRequestPermissionsResult(1001, request.requestedPermissions, granted);

        Intent recording = started(activity);
        assertEquals(RecodingActivity.class.getName(), recording.getComponent().getClassName());
        // The whole detail bean is passed on serialized, and "pre" is 0.
        assertEquals(3, ((AllDetailBean) recording.getSerializableExtra("beans")).getResult().getDetail().getTemplate_id());
        assertEquals(0, recording.getIntExtra("pre", -1));
        TestSupport.waitFor(() -> counter("produces") == produces + 1);
        final File mv = new File(new File(Common.getRoot(activity), Common.MV), "mv1");
        // Making downloads the template's files into the mv1 folder under the app root, and the
        // test waits until that folder has entries.
        TestSupport.waitFor(() -> mv.isDirectory() && mv.list().length > 0);
    }

    /**
     * Signs in as a new QQ user whose openid carries System.nanoTime(), so no earlier run has
     * bought template 4 for them, and stores PHONE so that the bound-phone check passes.
     */
    @Test
    public void pricedTemplateIsPaidForThenRecordsAndLaterRecordsAtOnce() {
        // a new buyer (signed in through QQ), so that no other test has bought template 4 for them
        signIn(VCApi.getLoginService().thirdLogin22("qq", "buyer" + System.nanoTime(), "买家", "")
                .blockingFirst().getResult().getToken(), PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_PERMISSIONS);
        TemplateDetailActivity activity = open(4, "爱情");
        assertEquals(" ￥ 9.9", activity.tvPrice.getText().toString());
        click(activity, R.id.txt_star);
        final ShadowActivity shadow = shadowOf(activity);
        // The payment screen is started for a result, and the test waits for that asynchronous
        // start.
        TestSupport.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pay = shadow.getNextStartedActivityForResult();
        // Drops the plain-start copy, so that started() below returns the recording start and not
        // PayActivity.
        shadow.getNextStartedActivity(); // the same start, also listed as a plain one
        assertEquals(PayActivity.class.getName(), pay.intent.getComponent().getClassName());
        // 66 is the request code whose RESULT_OK answer the screen treats as paid.
        assertEquals(66, pay.requestCode);
        assertEquals("9.9", pay.intent.getStringExtra("price"));

        // the provider confirms the payment (only a test can) and PayActivity answers RESULT_OK
        TestSupport.backend().pay(pay.intent.getIntExtra("orderid", 0));
        // Marks the order paid on the backend, then delivers RESULT_OK to the screen as
        // PayActivity would, and the screen goes on to start recording.
        shadow.receiveResult(pay.intent, Activity.RESULT_OK, null);
        assertEquals(RecodingActivity.class.getName(), started(activity).getComponent().getClassName());

        // bought: the next start records without paying again
        activity = open(4, "爱情");
        // A new screen for the same buyer skips payment because the purchase is stored on the
        // server.
        click(activity, R.id.txt_star);
        assertEquals(RecodingActivity.class.getName(), started(activity).getComponent().getClassName());
    }
}
