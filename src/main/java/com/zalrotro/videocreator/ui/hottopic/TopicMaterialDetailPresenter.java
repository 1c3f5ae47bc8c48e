/*
 * Drives the material detail screen with two calls against the hot-topic service. Each call passes
 * through the same transformer, scheduler and lifecycle chain before its result goes to a matching
 * display method on the activity.
 */
package com.zalrotro.videocreator.ui.hottopic;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.zalrotro.videocreator.model.TopMaterialDetailBean;
import com.zalrotro.videocreator.model.TopMaterialsBean;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.util.ToastUtil;

/**
 * Both loads take the same topic id but run as separate requests. One can fail and toast while
 * the other still fills its part of the screen.
 */
public class TopicMaterialDetailPresenter extends XPresent<TopMaterialDetailActivity> {

    /**
     * Loads the main material detail for topId and passes it to showTopicMaterialDetailData. Its
     * result never touches the related list that getTopicMaterialGuess fills.
     */
    public void getTopicMaterialDetailData(int topId) {
        // The lifecycle step binds to the activity at call time, so the view must be attached, and
        // a response that arrives after the activity is destroyed is dropped.
        VCApi.getHotTopicService().getTopicMaterialDetail(topId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TopMaterialDetailBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The toast shows the error's toString text as it is, and nothing retries
                        // the request.
                        ToastUtil.showShort(getV(), error.toString());
                    }

                    @Override
                    public void onNext(TopMaterialDetailBean topicMaterialDetailBean) {
                        getV().showTopicMaterialDetailData(topicMaterialDetailBean);
                    }
                });
    }

    /**
     * Loads the related-materials list for topId. Failure only toasts and leaves that list
     * unchanged.
     */
    public void getTopicMaterialGuess(int topId) {
        // Same chain as the detail call, but it emits a materials list bean, which is handed to
        // showTopicMaterialGuess.
        VCApi.getHotTopicService().getTopicMaterialGuess(topId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TopMaterialsBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(getV(), error.toString());
                    }

                    @Override
                    public void onNext(TopMaterialsBean topMaterialsBean) {
                        getV().showTopicMaterialGuess(topMaterialsBean);
                    }
                });
    }
}
