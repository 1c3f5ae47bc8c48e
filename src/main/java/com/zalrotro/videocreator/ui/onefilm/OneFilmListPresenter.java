/*
 * Requests one page of templates and hands the parsed response to OneFilmActivity.showData. A
 * failure only shows a short toast with the error text.
 */
package com.zalrotro.videocreator.ui.onefilm;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.zalrotro.videocreator.model.OneFilmListBean;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.util.ToastUtil;

// 一键大片
public class OneFilmListPresenter extends XPresent<OneFilmActivity> {

    /**
     * 一键大片模板列表的数据请求
     */
    public void loadOneFilmData(String token, int tempType, int type, int tempClass, int pageNum) {
        // The caller's token, template type, type, class and page number are forwarded. The fifth
        // argument, 1, and the trailing "1" are the same on every call.
        VCApi.getOneFilmListService().getOneFilmTemplateList(token, tempType, type, tempClass, 1, pageNum, "1")
                .compose(XApi.<OneFilmListBean>getApiTransformer())
                .compose(XApi.<OneFilmListBean>getScheduler())
                .compose(getV().<OneFilmListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<OneFilmListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(getV(), error.toString());
                    }

                    @Override
                    public void onNext(OneFilmListBean oneFilmListBean) {
                        getV().showData(oneFilmListBean);
                    }
                });
    }
}
