/*
 * Receives WeChat SDK callbacks for payments. It forwards a pay result as a broadcast with action
 * ACTION, carrying the result code as "errcode" and the text as "msg". Any response closes the
 * activity, whether it was a payment or not, and requests are ignored.
 */
package com.zalrotro.videocreator.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat calls this back with the result of a payment; it passes errcode and msg on to
 * PayActivity by broadcast and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Receivers must register for this action to hear pay results; its value equals this class's
     * full name.
     */
    public static final String ACTION = "com.zalrotro.videocreator.wxapi.WXPayEntryActivity";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A reused instance handles the new intent as well, after setIntent keeps getIntent()
        // current.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are forwarded; other response types just close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(ACTION);
            intent.putExtra("errcode", resp.errCode);
            intent.putExtra("msg", resp.errStr);
            sendBroadcast(intent);
        }
        finish();
    }
}
