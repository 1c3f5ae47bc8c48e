/*
 * Wraps the single network call behind the template detail screen, connecting the hot-topic
 * service to the activity that owns this presenter.
 */
package com.zalrotro.videocreator.ui.hottopic;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.zalrotro.videocreator.model.TopTemplateDetailBean;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.util.ToastUtil;

public class TopTemplateDetailPresenter extends XPresent<TopTemplateDetailActivity> {

    /**
     * Fetches the template detail for topId and hands it to the activity. A failure only shows a
     * short toast with the error text.
     */
    public void getTopicTemplateDetailData(int topId) {
        // The request passes through the API transformer, then the library's schedulers, then the
        // activity's lifecycle binding, so a response arriving after the activity is destroyed is
        // not delivered. getV() must be attached when this is called.
        VCApi.getHotTopicService().getTopicTemplateDetail(topId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TopTemplateDetailBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(getV(), error.toString());
                    }

                    @Override
                    public void onNext(TopTemplateDetailBean topTemplateDetailBean) {
                        // The parsed bean goes straight to the activity, which does all of the
                        // display work.
                        getV().showTopicTemplateDetailData(topTemplateDetailBean);
                    }
                });
    }
}
