/*
 * Runs the two login-service calls for BinderPhoneActivity and hands each result back to it. Each
 * request passes through the API transformer, the scheduler transformer and the view's lifecycle
 * binding. An ApiSubscriber then sends success to onNext and errors to onFail.
 */
package com.zalrotro.videocreator.ui.login;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.zalrotro.videocreator.model.CodeResultBean;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.util.ToastUtil;

public class BinderPhonePresenter extends XPresent<BinderPhoneActivity> {

    public void toBinder(String token,String phone,String verifyCode,String password){
        // The caller passes the raw stored token, and the "Bearer " prefix is added here.
        VCApi.getLoginService().bindPhone("Bearer "+token, phone, verifyCode, password)
                .compose(XApi.<CodeResultBean>getApiTransformer())
                .compose(XApi.<CodeResultBean>getScheduler())
                .compose(getV().<CodeResultBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CodeResultBean>() {
                    @Override
                    public void onNext(CodeResultBean codeResultBean) {
                        getV().toBinder(codeResultBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Sending failure to bindFail lets the activity re-enable its submit
                        // button.
                        getV().bindFail();
                    }
                });
    }
    public void getCode(String phone){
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
                        // On failure the error text is shown in a toast directly, and the
                        // activity's countdown is never started.
                        ToastUtil.showShort(getV(),error.toString());
                    }
                });
    }

}
