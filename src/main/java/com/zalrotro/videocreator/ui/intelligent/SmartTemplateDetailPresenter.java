/*
 * Issues the detail screen's network requests for one smart template and passes each result to
 * TemplateDetailActivity. Every method follows the same chain: take an Observable from a VCApi
 * service, apply XApi's response transformer and scheduler, tie it to the view's lifecycle, then
 * subscribe with an ApiSubscriber whose onNext calls a matching view method. The detail,
 * recommendation, collection, downTemplate2 and addOrder requests show a failure's text as a short
 * toast, while downTemplate, updateViews and updateProduces ignore failures. No state is kept
 * between calls. The view must be attached, since each call uses getV() before subscribing.
 */
package com.zalrotro.videocreator.ui.intelligent;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.zalrotro.videocreator.model.AllDetailBean;
import com.zalrotro.videocreator.model.NormalBean2;
import com.zalrotro.videocreator.model.SmartTemplateListBean;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.util.ToastUtil;

public class SmartTemplateDetailPresenter extends XPresent<TemplateDetailActivity> {


    /**
     * 获取模板详情
     *
     * @param templateId 模板id
     */
    public void loadSmartTemplateDetail(String token, final int templateId) {

        // token and templateId are passed to the service in that order. The whole AllDetailBean
        // goes to showData.
        VCApi.getSmartTemplateService()
                .getSmartTemplateDetail(token, templateId)
                .compose(XApi.<AllDetailBean>getApiTransformer())
                .compose(XApi.<AllDetailBean>getScheduler())
                .compose(getV().<AllDetailBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<AllDetailBean>() {

                    @Override
                    protected void onFail(NetError error) {
                        // The toast shows the NetError text as is.
                        ToastUtil.showShort(getV(), error.toString());
                    }

                    @Override
                    public void onNext(AllDetailBean bean) {
                        getV().showData(bean);
                    }
                });
    }

    /**
     * 相关推荐
     */
    public void loadSmartTemplateGuessRecommend(String token, int templateId, String tag) {


        // Same chain as the detail request, but the result goes to showGuseeListData. The two
        // requests are independent, so their results can reach the view in either order.
        VCApi.getSmartTemplateService()
                .getSmartTemplateGuessRecommend(token, templateId, tag)
                .compose(XApi.<SmartTemplateListBean>getApiTransformer())
                .compose(XApi.<SmartTemplateListBean>getScheduler())
                .compose(getV().<SmartTemplateListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<SmartTemplateListBean>() {

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(getV(), error.toString());
                    }

                    @Override
                    public void onNext(SmartTemplateListBean bean) {
                        getV().showGuseeListData(bean);
                    }
                });
    }

    /**
     * 是否被收藏
     */
    public void isCollect(String token, String type, int itemId, int categoryId) {

        // token, type, itemId and categoryId are forwarded unchanged. isCollection receives the
        // raw response and decides the state.
        VCApi.getSmartTemplateService().isCollect(token, type, itemId, categoryId)
                .compose(XApi.<NormalBean2>getApiTransformer())
                .compose(XApi.<NormalBean2>getScheduler())
                .compose(getV().<NormalBean2>bindToLifecycle())
                .subscribe(new ApiSubscriber<NormalBean2>() {

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(getV(), error.toString());
                    }

                    @Override
                    public void onNext(NormalBean2 bean) {
                        getV().isCollection(bean);
                    }
                });
    }


    /**
     * 判断是否已下载
     */
    public void downTemplate2(String uid, String id, String orderId, int type) {
        // Sends the same arguments as downTemplate, but through the order service instead of the
        // smart template service, and a failure here is shown to the user. Both deliver to the
        // view's downTemplate, so the view cannot tell which request answered.
        VCApi.getOrderSearvice().downLoadTemplate(uid, id, orderId, type)
                .compose(XApi.<NormalBean2>getApiTransformer())
                .compose(XApi.<NormalBean2>getScheduler())
                .compose(getV().<NormalBean2>bindToLifecycle())
                .subscribe(new ApiSubscriber<NormalBean2>() {
                    @Override
                    protected void onFail(NetError error) {
                        // getV() is cast to Context for this toast; the toasts in the first three
                        // request methods pass it without the cast.
                        ToastUtil.showShort((Context) getV(), error.toString());
                    }

                    @Override
                    public void onNext(NormalBean2 bean) {
                        getV().downTemplate(bean);
                    }
                });
    }

    /**
     * 判断是否已下载
     */
    public void downTemplate(String uid, String id, String orderId, int type) {
        VCApi.getSmartTemplateService().downLoadTemplate(uid, id, orderId, type)
                .compose(XApi.<NormalBean2>getApiTransformer())
                .compose(XApi.<NormalBean2>getScheduler())
                .compose(getV().<NormalBean2>bindToLifecycle())
                .subscribe(new ApiSubscriber<NormalBean2>() {
                    // Failures are dropped here, so when this request fails the view's
                    // downTemplate is never called and the view gets no signal at all.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(NormalBean2 bean) {
                        bean.getCode();
                        getV().downTemplate(bean);
                    }
                });
    }

    /**
     * 补充order和down
     */
    public void addOrder(String materialId, int type,String userId) {
        // materialId, type and userId are forwarded in that order, followed by a fixed 2 on every
        // call.
        VCApi.getMaterialService().downLoadMaterial(materialId, type, userId,2)
                .compose(XApi.<NormalBean2>getApiTransformer())
                .compose(XApi.<NormalBean2>getScheduler())
                .compose(getV().<NormalBean2>bindToLifecycle())
                .subscribe(new ApiSubscriber<NormalBean2>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort((Context) getV(), error.toString());
                    }

                    @Override
                    public void onNext(NormalBean2 bean) {
                        getV().addOrderResult(bean);
                    }
                });
    }

    /**
     * 更新浏览量
     */
    public void updateViews(String token, int templateId) {
        // The device value is fixed, so every view-count update sends the same platform string.
        String device = "android";
        VCApi.getSmartTemplateService().updateViews(token, templateId, device)
                .compose(XApi.<IModel>getApiTransformer())
                .compose(XApi.<IModel>getScheduler())
                .compose(getV().<IModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<IModel>() {
                    // Both callbacks are empty, so this is fire-and-forget: neither success nor
                    // failure reaches the view or the user.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(IModel bean) {
                    }
                });
    }

    /**
     * 更新下载量
     */
    public void updateProduces(String token, int templateId) {
        String device = "android";
        // Same fire-and-forget pattern and the same fixed device string as updateViews; only the
        // service method differs.
        VCApi.getSmartTemplateService().updateProduces(token, templateId, device)
                .compose(XApi.<IModel>getApiTransformer())
                .compose(XApi.<IModel>getScheduler())
                .compose(getV().<IModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<IModel>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(IModel bean) {
                    }
                });
    }
}
