/*
 * Sends the detail screen's three requests (the detail content, the collection toggle and adding
 * to an order) and passes each reply to OneFilmDetailActivity. Each method builds the same chain.
 * It makes the service call, applies the API and scheduler transformers, ties the subscription to
 * the activity's lifecycle, and then subscribes. On failure the subscriber shows a toast with the
 * error text, and on success it passes the parsed bean to a view callback.
 */
package com.zalrotro.videocreator.ui.onefilm;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.zalrotro.videocreator.model.AllDetailBean;
import com.zalrotro.videocreator.model.NormalBean2;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.util.ToastUtil;

public class OneFilmDetailPresenter extends XPresent<OneFilmDetailActivity> {
    /**
     * 一键大片详细内容列表
     * @param token
     * @param id
     * @param pageNum
     */
    public void loadOneFilmData(String token,int id,int pageNum){
        // The lifecycle transformer ties this subscription to the activity, whose getV() the
        // callbacks below use.
        VCApi.getOneFilmListService().getOneFilmDetail(token, id, pageNum)
                .compose(XApi.<AllDetailBean>getApiTransformer())
                .compose(XApi.<AllDetailBean>getScheduler())
                .compose(getV().<AllDetailBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<AllDetailBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failure shows only a short toast of the error text, and showData is
                        // not called.
                        ToastUtil.showShort(getV(), error.toString());
                    }
                    @Override
                    public void onNext(AllDetailBean allDetailBean) {
                        // The whole parsed reply goes to showData unchanged.
                        getV().showData(allDetailBean);
                    }
                });
    }

    /**
     * 是否收藏
     * @param token
     * @param type
     * @param id
     * @param state
     */
    public void isCollect(String token, String type, int id, final int state) {

        // The type, id and state values are passed straight to the service, and the reply goes to
        // isCollection unchanged.
        VCApi.getOneFilmListService().isCollect(token, type, id, state)
                .compose(XApi.<NormalBean2>getApiTransformer())
                .compose(XApi.<NormalBean2>getScheduler())
                .compose(getV().<NormalBean2>bindToLifecycle())
                .subscribe(new ApiSubscriber<NormalBean2>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(getV(), error.toString());
                    }
                    @Override
                    public void onNext(NormalBean2 normalBean2) {
                        getV().isCollection(normalBean2);
                    }
                });
    }

    /**
     * 添加到订单中
     *
     * @param token
     * @param mold
     * @param list
     */
    public void addOrder(String token, int mold, String list) {

        // Uses the material service's download call with the caller's mold and list string and a
        // fixed trailing 2. The reply goes to addOrderResult.
        VCApi.getMaterialService().downLoadMaterial(token, mold, list, 2)
                .compose(XApi.<NormalBean2>getApiTransformer())
                .compose(XApi.<NormalBean2>getScheduler())
                .compose(getV().<NormalBean2>bindToLifecycle())
                .subscribe(new ApiSubscriber<NormalBean2>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(getV(), error.toString());
                    }

                    @Override
                    public void onNext(NormalBean2 normalBean) {
                        getV().addOrderResult(normalBean);
                    }
                });
    }
}
