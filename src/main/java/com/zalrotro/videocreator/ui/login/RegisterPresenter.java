/*
 * Runs the registration screen's three network calls: sending an SMS code, checking a code, and
 * registering. Each builds an observable from the login service and applies XApi's transformers
 * and the view's lifecycle binding. On success it passes the result to the RegisterActivity method
 * of the same name; on failure it shows the NetError as a toast. The activity calls toCheckCode
 * first and calls toRegister only from its toCheckCode callback, so registration follows a
 * successful code check.
 */
package com.zalrotro.videocreator.ui.login;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.zalrotro.videocreator.model.CodeResultBean;
import com.zalrotro.videocreator.model.NormalBean;
import com.zalrotro.videocreator.model.RegisterBean;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.util.ToastUtil;

/**
 * 描述：注册业务接口
 */

public class RegisterPresenter extends XPresent<RegisterActivity> {

    /**
     * Expects the password already hashed; RegisterActivity passes its MD5 digest.
     */
    public void toRegister(String phone, String password, String code, String nickName) {
        VCApi.getLoginService().newRegister(phone, password, code, nickName)
                .compose(XApi.<RegisterBean>getApiTransformer())
                .compose(XApi.<RegisterBean>getScheduler())
                .compose(getV().<RegisterBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<RegisterBean>() {
                    @Override
                    public void onNext(RegisterBean registerBean) {
                        // Success or failure of registration is decided in the activity from the
                        // bean's result.
                        getV().toRegister(registerBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(getV(), error.toString());
                    }
                });
    }

    /**
     * The activity reads the response's boolean result to decide whether registration goes ahead.
     */
    public void toCheckCode(String phone, String code) {
        VCApi.getLoginService().checkCode(phone, code)
                .compose(XApi.<NormalBean>getApiTransformer())
                .compose(XApi.<NormalBean>getScheduler())
                .compose(getV().<NormalBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NormalBean>() {
                    @Override
                    public void onNext(NormalBean normalBean) {
                        // Forwards the code check reply as-is; the activity reads isResult().
                        getV().toCheckCode(normalBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(getV(), error.toString());
                    }
                });
    }

    /**
     * The activity calls this for any 11-character phone and starts its countdown regardless of
     * the outcome.
     */
    public void getCode(String phone) {
        VCApi.getLoginService().getCode(phone)
                .compose(XApi.<CodeResultBean>getApiTransformer())
                .compose(XApi.<CodeResultBean>getScheduler())
                .compose(getV().<CodeResultBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CodeResultBean>() {
                    @Override
                    public void onNext(CodeResultBean codeResultBean) {
                        getV().getCode(codeResultBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failed send is only toasted, so the activity's countdown keeps
                        // running.
                        ToastUtil.showShort(getV(), error.toString());
                    }
                });
    }
}
