/*
 * Runs the three network calls of the password reset screen against VCApi's login service and
 * hands each parsed result back to ForgetPwdActivity. Each call goes through the same chain:
 * XApi's result transformer, XApi's scheduler and the view's lifecycle binding. A subscriber then
 * shows the NetError text on failure or passes the bean to the matching activity callback. The
 * order of calls is set by the activity, which calls toFogetPwd only after a successful
 * toCheckCode result.
 */
package com.zalrotro.videocreator.ui.login;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.zalrotro.videocreator.model.CodeResultBean;
import com.zalrotro.videocreator.model.ForgetBean;
import com.zalrotro.videocreator.model.NormalBean;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.util.ToastUtil;

public class ForgetPwdPresenter extends XPresent<ForgetPwdActivity> {
    //忘记密码接口
    public void toFogetPwd(String phone, String password, String code) {
        // The password arrives here already hashed by the activity, and this method sends it
        // unchanged.
        VCApi.getLoginService()
                .fogetPwd(phone, password, code)
                .compose(XApi.<ForgetBean>getApiTransformer())
                .compose(XApi.<ForgetBean>getScheduler())
                .compose(getV().<ForgetBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<ForgetBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failure only shows the error text; the activity gets no callback, so
                        // the form stays as it was.
                        ToastUtil.showShort(getV(), error.toString());
                    }

                    @Override
                    public void onNext(ForgetBean forgetBean) {
                        getV().toFogetPwd(forgetBean);
                    }
                });
    }


    //检验验证码接口
    public void toCheckCode(String phone, String code) {
        VCApi.getLoginService()
                .checkCode(phone, code)
                .compose(XApi.<NormalBean>getApiTransformer())
                .compose(XApi.<NormalBean>getScheduler())
                .compose(getV().<NormalBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NormalBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(getV(), error.toString());
                    }

                    @Override
                    public void onNext(NormalBean normalBean) {
                        // The activity decides from normalBean.isResult() whether to go on to
                        // toFogetPwd.
                        getV().toCheckCode(normalBean);
                    }
                });
    }

    //获取验证码
    public void getCode(String phone){
        VCApi.getLoginService()
                .getCode(phone)
                .compose(XApi.<CodeResultBean>getApiTransformer())
                .compose(XApi.<CodeResultBean>getScheduler())
                .compose(getV().<CodeResultBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CodeResultBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The same failure handling applies to the code request; the countdown the
                        // activity already started keeps running.
                        ToastUtil.showShort(getV(), error.toString());
                    }

                    @Override
                    public void onNext(CodeResultBean codeResultBean) {
                        getV().getCode(codeResultBean);
                    }
                });
    }

}
