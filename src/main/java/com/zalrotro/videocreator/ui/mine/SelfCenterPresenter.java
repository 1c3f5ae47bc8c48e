/*
 * Runs the profile screen's three requests against the user service, each sending the token as
 * "Bearer " plus the token. Every call goes through the API transformer, the scheduler transform
 * and the activity's lifecycle binding. It then hands the reply to one activity method:
 * loadUserMessage to showUserData, setUserMessage to setUserData and saveAvatarMessage to
 * saveAvatarData. A network error only shows a toast with the error text, and the activity gets no
 * callback.
 */
package com.zalrotro.videocreator.ui.mine;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.zalrotro.videocreator.model.PerfectInfoBean;
import com.zalrotro.videocreator.model.UserAvatarBean;
import com.zalrotro.videocreator.model.UserDetailBean;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.util.ToastUtil;

import java.util.Map;

public class SelfCenterPresenter extends XPresent<SelfCenterActivity> {

    public void loadUserMessage(String token){
        VCApi.getUserSearvice().getUserMessage("Bearer "+token)
                .compose(XApi.<UserDetailBean>getApiTransformer())
                .compose(XApi.<UserDetailBean>getScheduler())
                .compose(getV().<UserDetailBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserDetailBean>() {
                    @Override
                    public void onNext(UserDetailBean userDetailBean) {
                        getV().showUserData(userDetailBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(getV(),error.toString());
                    }
                });
    }

    public void setUserMessage(String token, String user_name, String portrait, String email, String birthday, String gender, String city, String hobbies, String profession, String signature){
        // The arguments go to the service in the same order the activity passes them, and empty
        // strings are sent unchanged.
        VCApi.getUserSearvice().ModifyUserMessage("Bearer "+token, user_name, portrait, email, birthday, gender, city, hobbies, profession, signature)
                .compose(XApi.<PerfectInfoBean>getApiTransformer())
                .compose(XApi.<PerfectInfoBean>getScheduler())
                .compose(getV().<PerfectInfoBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<PerfectInfoBean>() {
                    @Override
                    public void onNext(PerfectInfoBean perfectInfoBean) {
                        getV().setUserData(perfectInfoBean);
                    }

                    @Override
                    protected void onFail(NetError netError) {
                        ToastUtil.showShort(getV(),netError.toString());
                    }
                });
    }

    public void saveAvatarMessage(String token, Map<String, String> params){
        // params holds the plat and img_data entries built in saveAvatarURL.
        VCApi.getUserSearvice().saveAvatar("Bearer "+token, params)
                .compose(XApi.<UserAvatarBean>getApiTransformer())
                .compose(XApi.<UserAvatarBean>getScheduler())
                .compose(getV().<UserAvatarBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserAvatarBean>() {
                    @Override
                    public void onNext(UserAvatarBean userAvatarBean) {
                        getV().saveAvatarData(userAvatarBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(getV(),error.toString());
                    }
                });
    }

}
