/*
 * Lets the user pick WeChat or Alipay for an order and start payment, setting RESULT_OK for the
 * caller only when payment succeeds. A caller starts it with openActivity, and initData reads the
 * order id and price, builds the bearer token and registers a broadcast receiver. Confirm checks
 * two runtime permissions, then pay asks PayPresenter for the server's order data, which comes
 * back to wechatPay or alipay. Alipay's result is posted back through mHandler, while WeChat's
 * arrives as a broadcast with the WXPayEntryActivity action, and both paths end by calling finish.
 * mPosition holds the chosen method, read by both showPay and pay.
 */
package com.zalrotro.videocreator.ui.pay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alipay.sdk.app.PayTask;
import com.aliyun.common.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.model.AliPayBean;
import com.zalrotro.videocreator.model.WechatPayBean;
import com.zalrotro.videocreator.pay.PayResult;

import java.util.Map;

public class PayActivity extends XActivity<PayPresenter> {
    public static final int PAY_REQUEST_CODE = 66;

    @BindView(R.id.ivWx)
    ImageView ivWx;
    @BindView(R.id.ivZfb)
    ImageView ivZfb;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    private String token;
    private int mOrderid;
    private String mPrice;

    /**
     * Tapping a method row only records the choice and updates the icons; payment starts only from
     * the confirm row, and tapping the root area closes the screen without setting a result.
     */
    @OnClick({R.id.rl_wx, R.id.rl_zfb, R.id.rl_confirm, R.id.rl_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wx:
                mPosition =0;
                showPay();
                break;
            case R.id.rl_zfb:
                mPosition =1;
                showPay();
                break;
            case R.id.rl_confirm:
                requestPermission();
                break;
            case R.id.rl_root:
                finish();
                break;
        }
    }

    //支付方式   0微信支付  1支付宝支付
    private int mPosition;

    /**
     * mPosition defaults to 0, so confirming without tapping a row pays by WeChat; any value other
     * than 0 or 1 makes this do nothing.
     */
    private void pay() {
        if(mPosition == 0 ){
            getP().wxpay(token,mOrderid);
        }else if (mPosition == 1) {
            getP().alipay(token,mOrderid);
        }
    }

    /**
     * Swaps the two icons so the chosen method shows pay_c and the other shows pay_right; it is
     * not called from initData, so the first icons come from the layout.
     */
    private void showPay() {
        if (mPosition == 0) {
            ivWx.setImageResource(R.mipmap.pay_c);
            ivZfb.setImageResource(R.mipmap.pay_right);
        } else if (mPosition == 1) {
            ivZfb.setImageResource(R.mipmap.pay_c);
            ivWx.setImageResource(R.mipmap.pay_right);
        }
    }

    /**
     * Starts the screen for a result with request code 66; the caller's onActivityResult gets
     * RESULT_OK after a success and otherwise the default canceled result.
     */
    public static void openActivity(Activity activity,int orderid,String price) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("orderid",orderid);
        intent.putExtra("price",price);
        activity.startActivityForResult(intent, PAY_REQUEST_CODE);
    }

    /**
     * 支付宝
     * @param data
     */
    public void alipay(final AliPayBean data) {
        // Only a response code of 10000 goes on to the Alipay SDK; any other code shows the
        // server's message and leaves the screen open.
        if (data.getCode() == 10000) {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // payV2 blocks until the user leaves the Alipay flow, so it runs on this
                    // worker thread and hands the returned map to mHandler instead of touching the
                    // UI here.
                    PayTask alipay = new PayTask(PayActivity.this);
                    Map<String, String> result = alipay.payV2(data.getResult().getOrder_string(), true);
                    Message msg = mHandler.obtainMessage(PAY_INFO_FLAG);
                    msg.what = PAY_INFO_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            ToastUtil.showToast(this,data.getMessage());
        }
    }


    /**
     * =========================支付宝配置===========================
     */
    private static final int PAY_INFO_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PAY_INFO_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    String msginfo = payResult.getMemo();
                    // Any other status shows the SDK's memo text and sets no result.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast(PayActivity.this,"支付成功");
                        paySuccess();
                    } else {
                        ToastUtil.showToast(PayActivity.this,msginfo);
                    }
                }
                break;
            }
            // Runs for every message, so the screen closes after one Alipay attempt whatever its
            // outcome.
            finish();
        }
    };

    private WechatPayBroadCastReceiver mReceiver;

    /**
     * Registered once from initData and unregistered in onDestroy; only broadcasts carrying this
     * exact action reach the receiver.
     */
    private void registWechat() {
        // 注册
        mReceiver = new WechatPayBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zalrotro.videocreator.wxapi.WXPayEntryActivity");
        registerReceiver(mReceiver, filter);
    }

    public class WechatPayBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.zalrotro.videocreator.wxapi.WXPayEntryActivity".equals(intent.getAction())) {
                // A missing errcode extra reads as 100, which is not 0, so it is treated as a
                // failure and no result is set.
                int errCode = intent.getIntExtra("errcode", 100);
                String msg = intent.getStringExtra("msg");
                if(errCode == 0){
                    paySuccess();
                }
            }
            // Closes the screen for every broadcast received, success or not.
            finish();
        }
    }

    /**
     * 微信开放平台 AppID
     */
    private final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 微信支付
     */
    public void wechatPay(WechatPayBean bean) {
        // As with Alipay, only code 10000 builds a request; any other code shows the server's
        // message and keeps the screen open.
        if (bean.getCode() == 10000) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
            api.registerApp(WX_APP_ID);

            PayReq req = new PayReq();
            req.appId = bean.getResult().getAppid();
            req.partnerId = bean.getResult().getPartnerid();
            req.prepayId = bean.getResult().getPrepayid();
            req.nonceStr = bean.getResult().getNoncestr();
            req.timeStamp = bean.getResult().getTimestamp();
            // packageValue and extData are fixed here; every other field is copied from the
            // server's result.
            req.packageValue = "Sign=WXPay";
            req.sign = bean.getResult().getSign();
            req.extData = "app data"; // optional
            // The outcome is not returned from this call; it arrives later through
            // WechatPayBroadCastReceiver, which sets the result and closes the screen.
            api.sendReq(req);
        }else {
            ToastUtil.showToast(this,bean.getMessage());
        }
    }

    private void paySuccess(){
        // Only sets the result; the Alipay handler and the WeChat receiver each close the screen
        // themselves.
        setResult(RESULT_OK);
    }


    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 turns off the enter and exit animations for this close.
        overridePendingTransition(0, 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        token = "Bearer "+ SharePreferenceManager.getInstance().getString("user_token","");
        // The order id falls back to 0 when the extra is absent, and that value is still sent to
        // the server.
        mOrderid = getIntent().getIntExtra("orderid",0);
        mPrice = getIntent().getStringExtra("price");
        tvPrice.setText(mPrice);
        // Registered before any payment can start, so a WeChat result broadcast has a receiver
        // waiting.
        registWechat();
    }

    @Override
    public PayPresenter newP() {
        return new PayPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    private void requestPermission() {
        // Payment starts at once only when both permissions are already granted; otherwise the
        // answer comes back through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //权限已经获取，
            pay();
        } else {
            //申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // An empty result array means the request was interrupted, so nothing happens and the
            // user must tap confirm again.
            if (grantResults.length == 0) {
                //没有权限
            } else {
                for (int grantResult : grantResults) {
                    // A single denied permission stops here without paying or telling the user.
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        return;
                    }
                }
                //权限通过，开始
                pay();
            }
        }
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because unregistering a receiver that was never registered throws.
        if(mReceiver!=null){
            unregisterReceiver(mReceiver);
        }
    }
}
