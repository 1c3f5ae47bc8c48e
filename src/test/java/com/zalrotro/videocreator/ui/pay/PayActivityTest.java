/*
 * Robolectric tests of the payment screen against the test backend. Before each test a fresh buyer
 * is signed in, and open() asks the backend for an order on template 4 and starts PayActivity on
 * that order id at a price of 9.9. The tests choose Alipay or WeChat and confirm by clicks, then
 * read the outcome from whether the activity finishes, its result code and its toasts. The WeChat
 * test ends the flow by starting WXPayEntryActivity with a successful PayResp, so the pay screen's
 * result depends on that activity reaching it while the test waits.
 */
package com.zalrotro.videocreator.ui.pay;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.backend.TestSupport;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.zalrotro.videocreator.backend.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    /**
     * Holds "Bearer " plus the token from signIn and is passed as-is to backend calls, while the
     * stored preference keeps only the part after the prefix.
     */
    private String token;

    @BeforeClass
    public static void backend() {
        // Runs once for the class, before any signIn reaches the backend.
        TestSupport.backend();
    }

    @Before
    public void signIn() {
        // a new buyer (signed in through QQ), so that no other test has bought template 4 for them
        token = "Bearer " + VCApi.getLoginService().thirdLogin22("qq", "buyer" + System.nanoTime(), "买家", "")
                .blockingFirst().getResult().getToken();
        // substring(7) drops the seven characters of "Bearer ", so the screen reads the bare
        // token.
        SharePreferenceManager.getInstance().setString("user_token", token.substring(7));
        // Granting these up front lets the screen's permission checks pass without a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The order of the priced template 4, made as TemplateDetailActivity makes it. */
    private PayActivity open() {
        // A fresh buyer asking for template 4 gets a new order id; "template" and 2 are passed as
        // the service expects.
        int orderId = VCApi.getMaterialService().downLoadMaterial(token, 4, "template", 2)
                .blockingFirst().getResult().getOrder_id();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderid", orderId).putExtra("price", "9.9");
        // setup() takes the activity through create, start and resume, so its views are ready when
        // it is returned.
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }


    @Test
    public void alipayEndsUnpaidWithTheMemo() {
        final PayActivity pay = open();
        assertEquals("9.9", pay.tvPrice.getText().toString());
        click(pay, R.id.rl_zfb);
        // The chosen option shows pay_c and the other shows pay_right.
        assertEquals(R.mipmap.pay_c, shadowOf(pay.ivZfb.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.pay_right, shadowOf(pay.ivWx.getDrawable()).getCreatedFromResId());
        click(pay, R.id.rl_confirm);
        // Confirming ends asynchronously, so waitFor polls until the activity is finishing.
        TestSupport.waitFor(pay::isFinishing);
        // An Alipay order is never marked paid here, so the result must be anything but RESULT_OK,
        // with a toast shown.
        assertNotEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertTrue(ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void wechatResultFromEntryActivityPays() {
        final PayActivity pay = open();
        // Picking Alipay first checks that WeChat takes the selection back.
        click(pay, R.id.rl_zfb);
        click(pay, R.id.rl_wx);
        assertEquals(R.mipmap.pay_c, shadowOf(pay.ivWx.getDrawable()).getCreatedFromResId());
        click(pay, R.id.rl_confirm);

        // What WeChat hands back after a paid order (only a test can make one succeed).
        PayResp resp = new PayResp();
        // 0 is the success code the pay flow treats as paid.
        resp.errCode = 0;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://pay";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", 0x27000d00);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        // The checksum is computed over the same content, version and package as the extras above,
        // so all three must change together.
        extras.putByteArray("_mmessage_checksum",
                com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000d00, "com.tencent.mm"));
        ActivityController<WXPayEntryActivity> entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)).setup();
        // The entry activity passes the result on, and the pay screen then finishes with
        // RESULT_OK.
        TestSupport.waitFor(pay::isFinishing);
        assertTrue(entry.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    @Test
    public void tapOutsideCloses() {
        PayActivity pay = open();
        // Clicking the root layout finishes the screen synchronously, so no waitFor is needed.
        click(pay, R.id.rl_root);
        assertTrue(pay.isFinishing());
    }
}
