/*
 * Requests the tab data for SmartTemplateActivity and passes the TemplateBean to the activity's
 * showTab. A failed request shows its error text in a short toast instead.
 */
package com.zalrotro.videocreator.ui.intelligent;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.zalrotro.videocreator.model.TemplateBean;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.util.ToastUtil;

public class SmartTemplateTabPresenter extends XPresent<SmartTemplateActivity> {

    public void loadSmartTemplateTabData() {

        // The argument "1" is the same on every call, so the method takes no parameters and each
        // call repeats an identical request, tied to the activity's lifecycle.
        VCApi.getSmartTemplateService()
                .getTemplate("1")
                .compose(XApi.<TemplateBean>getApiTransformer())
                .compose(XApi.<TemplateBean>getScheduler())
                .compose(getV().<TemplateBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<TemplateBean>() {

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(getV(), error.toString());
                    }

                    @Override
                    public void onNext(TemplateBean bean) {
                        getV().showTab(bean);
                    }
                });
    }
}
