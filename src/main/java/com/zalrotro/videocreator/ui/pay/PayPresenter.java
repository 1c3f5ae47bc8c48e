/*
 * Fetches payment order data from the server for PayActivity. Each method calls the VCApi material
 * service with the token and order id, runs the response through the library's API and scheduler
 * transformers, binds it to the activity's lifecycle, and hands the bean to the activity's
 * matching method, which checks its code. Network failures only show a short toast.
 */
package com.zalrotro.videocreator.ui.pay;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.zalrotro.videocreator.model.AliPayBean;
import com.zalrotro.videocreator.model.WechatPayBean;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.util.ToastUtil;

public class PayPresenter extends XPresent<PayActivity> {
    /**
     * 支付宝支付
     * token
     */
    public void alipay(String token,int orderid) {
        // Binding to the lifecycle stops delivery once the activity ends, so onNext does not call
        // into a finished screen.
        VCApi.getMaterialService()
                .alipay(token,orderid)
                .compose(XApi.<AliPayBean>getApiTransformer())
                .compose(XApi.<AliPayBean>getScheduler())
                .compose(getV().<AliPayBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<AliPayBean>() {
                    @Override
                    public void onNext(AliPayBean data) {
                        // The bean is passed on whatever its code; PayActivity.alipay decides
                        // between paying and showing the message.
                        getV().alipay(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The toast shows the error's string form, and the screen stays open so
                        // the user can confirm again.
                        ToastUtil.showShort(getV(),error.toString());
                    }
                });
    }

    /**
     * 微信支付
     * token
     */
    public void wxpay(String token,int orderid) {
        VCApi.getMaterialService()
                .wechatpay(token,orderid)
                .compose(XApi.<WechatPayBean>getApiTransformer())
                .compose(XApi.<WechatPayBean>getScheduler())
                .compose(getV().<WechatPayBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<WechatPayBean>() {
                    @Override
                    public void onNext(WechatPayBean data) {
                        // Same path as alipay, ending in PayActivity.wechatPay, which starts the
                        // WeChat request.
                        getV().wechatPay(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(getV(),error.toString());
                    }
                });
    }

}
