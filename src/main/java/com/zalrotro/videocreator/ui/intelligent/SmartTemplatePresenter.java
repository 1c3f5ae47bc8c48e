/*
 * Loads one page of smart templates for TemplatesListFragment and passes the result to its
 * showListData, or shows the error text in a toast. The request is tied to the fragment's
 * lifecycle through bindToLifecycle, so a response that arrives after that binding has ended is
 * not delivered.
 */
package com.zalrotro.videocreator.ui.intelligent;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.zalrotro.videocreator.model.SmartTemplateListBean;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.util.ToastUtil;

public class SmartTemplatePresenter extends XPresent<TemplatesListFragment> {
    /**
     * Only token, categoryId, seconds, tag and page vary. The 1 before page and the trailing "1"
     * are the same on every request.
     */
    public void loadSmartTemplateData(String token,int categoryId,int seconds,String tag,int page){

        VCApi.getSmartTemplateService()
                .getSmartTemplateList(token, categoryId, seconds, tag, 1,page,"1")
                .compose(XApi.<SmartTemplateListBean>getApiTransformer())
                .compose(XApi.<SmartTemplateListBean>getScheduler())
                .compose(getV().<SmartTemplateListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<SmartTemplateListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The toast takes the fragment's host activity as its context, because the
                        // fragment itself is not a Context.
                        ToastUtil.showShort(getV().getActivity(), error.toString());
                    }

                    @Override
                    public void onNext(SmartTemplateListBean bean) {
                        getV().showListData(bean);
                    }
                });
    }
}
