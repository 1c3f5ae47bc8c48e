/*
 * Runs the three network calls of the login screen: a registration check for a phone number, a
 * password login and a third-party login. Each call takes an observable from the login service and
 * passes it through XApi's transformers and the view's lifecycle binding. A successful result goes
 * to a matching LoginActivity method, and an error is shown as a short toast. The view must be
 * attached, since getV() is called both while building the chain and in every callback.
 */
package com.zalrotro.videocreator.ui.login;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.zalrotro.videocreator.model.LoginPasswordBean;
import com.zalrotro.videocreator.model.NormalBean;
import com.zalrotro.videocreator.model.ThirdLoginBean;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.util.ToastUtil;

/**
 * 描述：登陆业务接口
 */

public class LoginPresenter extends XPresent<LoginActivity> {

    /**
     * The answer is delivered to LoginActivity.isRegister; nothing is returned here.
     */
    public void isRegisterPhone(String phone) {

        // All three methods compose in the same order: API transformer, scheduler, then the
        // lifecycle binding from the view.
        VCApi.loginService.isRegister(phone)
                .compose(XApi.<NormalBean>getApiTransformer())
                .compose(XApi.<NormalBean>getScheduler())
                .compose(getV().<NormalBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NormalBean>() {
                    @Override
                    public void onNext(NormalBean registerBean) {
                        getV().isRegister(registerBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failure is only toasted with the NetError's text; the view's
                        // isRegister is not called.
                        ToastUtil.showShort(getV(), error.toString());
                    }
                });
    }

    /**
     * The password is sent exactly as passed in; unlike registration, no hashing happens in this
     * class.
     */
    public void toLogin(String phone, String password) {
        VCApi.getLoginService().loginPassword(phone, password)
                .compose(XApi.<LoginPasswordBean>getApiTransformer())
                .compose(XApi.<LoginPasswordBean>getScheduler())
                .compose(getV().<LoginPasswordBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<LoginPasswordBean>() {
                    @Override
                    public void onNext(LoginPasswordBean loginPasswordBean) {
                        getV().toLogin(loginPasswordBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(getV(), error.toString());
                    }


                });
    }

    public void selfMessage(String source, String openId, String nikeName, String img_path) {
        // On every third-party login the last two arguments are fixed to an empty string and "1".
        VCApi.getLoginService().thirdLogin(source, openId, nikeName, img_path, "", "1")
                .compose(XApi.<ThirdLoginBean>getApiTransformer())
                .compose(XApi.<ThirdLoginBean>getScheduler())
                .compose(getV().<ThirdLoginBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<ThirdLoginBean>() {
                    @Override
                    public void onNext(ThirdLoginBean thirdLoginBean) {
                        // The server's reply is handed to getSelfMessage unchanged.
                        getV().getSelfMessage(thirdLoginBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(getV(), error.toString());
                    }
                });

    }
}
