/*
 * Requests the hot topic list for HotTopicActivity, running it through the library's API
 * transformer and scheduler and the activity's lifecycle binding. Success hands the bean to
 * showHotTopicListData; failure shows the error text as a short toast.
 */
package com.zalrotro.videocreator.ui.hottopic;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.zalrotro.videocreator.model.HotTopicListBean;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.util.ToastUtil;

public class HotTopicPresenter extends XPresent<HotTopicActivity> {


    // 获取专题列表数据
    public void getHotTopicListData(){

        // Called from the activity's initData, after which the subscription is tied to that
        // activity's lifecycle.
        VCApi.getHotTopicService().getHotTopicList()
                .compose(XApi.<HotTopicListBean>getApiTransformer())
                .compose(XApi.<HotTopicListBean>getScheduler())
                .compose(getV().<HotTopicListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<HotTopicListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(getV(), error.toString());
                    }

                    @Override
                    public void onNext(HotTopicListBean hotTopicListBean) {
                        getV().showHotTopicListData(hotTopicListBean);
                    }
                });


    }
}
