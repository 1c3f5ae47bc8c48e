/*
 * Loads the main screen's home data and the signed-in user's details for MainActivity. Each
 * request is composed with the library's API transformer and scheduler, then bound to the
 * activity's lifecycle so it stops with it, and an ApiSubscriber routes success to a MainActivity
 * display method and failure to a toast. A failed user lookup also sends the user to login and
 * wipes stored preferences.
 */
package com.zalrotro.videocreator.ui.home;

import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.zalrotro.videocreator.MainActivity;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.model.HomeBean;
import com.zalrotro.videocreator.model.UserDetailBean;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.ui.login.LoginActivity;
import com.zalrotro.videocreator.util.ToastUtil;

public class HomePresenter extends XPresent<MainActivity> {

    // 获取主界面数据
    public void loadHomeData(){
        // The request argument is a fixed "1"; the response must carry a non-null result object,
        // since onNext dereferences it without checks.
        VCApi.getHomeService().getHome("1")
                .compose(XApi.<HomeBean>getApiTransformer())
                .compose(XApi.<HomeBean>getScheduler())
                .compose(getV().<HomeBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<HomeBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(getV(), error.toString());
                    }

                    @Override
                    public void onNext(HomeBean homeBean) {
                        Log.i("home~json", homeBean.toString() + "");
                        // Splits one response into two display calls: image and detail feed the
                        // loop display, while templates and image_templates feed the template
                        // display.
                        getV().showLoopData(homeBean.getResult().getImage(),homeBean.getResult().getDetail());
                        getV().showTemplateData(homeBean.getResult().getTemplates(),homeBean.getResult().getImage_templates());
                    }
                });


    }

    // 获取用户信息
    public void loadUserMessage(String token){
        // The token is prefixed with "Bearer ", so a token "abc" is sent as "Bearer abc".
        VCApi.getUserSearvice().getUserMessage("Bearer " + token)
                .compose(XApi.<UserDetailBean>getApiTransformer())
                .compose(XApi.<UserDetailBean>getScheduler())
                .compose(getV().<UserDetailBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserDetailBean>() {

                    @Override
                    protected void onFail(NetError error) {
                        Log.i("user_error......", error.toString());
                        ToastUtil.showShort(getV(), error.toString());
                        LoginActivity.openActivity(getV());
                        // 回退到登陆界面之后，应该把之前的数据都清除
                        SharePreferenceManager.getInstance().clearAll();
                    }

                    @Override
                    public void onNext(UserDetailBean userDetailBean) {
                        getV().showUserData(userDetailBean);
                    }
                });
    }
}
