/*
 * Drives the material detail screen: each public method sends one request through the material
 * service and routes the reply to the detail activity returned by getV(). Every request passes
 * through the same chain of API transformer, scheduler and activity lifecycle binding before it
 * subscribes. The detail, guess list, collected state and download replies call the matching view
 * method on success and toast the error text on failure. The view and produce counter updates
 * ignore both outcomes. No state is kept between calls, so the methods can be called in any order.
 */
package com.zalrotro.videocreator.ui.material;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.zalrotro.videocreator.model.MaterialCenterListBean;
import com.zalrotro.videocreator.model.MaterialDetailBean;
import com.zalrotro.videocreator.model.NormalBean2;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.util.ToastUtil;

public class MaterialCenterDetailPresenter extends XPresent<MaterialCenterDetailActivity> {
    /**
     * The reply goes to showData on the activity; a failure shows the NetError text as a short
     * toast instead.
     */
    public void loadMaterialDetail(String token, int materialId) {
        // The transformer comes before the scheduler and the lifecycle binding, so the
        // subscription is tied to the activity's lifecycle as well as to the request.
        VCApi.getMaterialService()
                .getMaterialDetail(token, materialId)
                .compose(XApi.<MaterialDetailBean>getApiTransformer())
                .compose(XApi.<MaterialDetailBean>getScheduler())
                .compose(getV().<MaterialDetailBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<MaterialDetailBean>() {

                    @Override
                    public void onNext(MaterialDetailBean materialDetailBean) {
                        getV().showData(materialDetailBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The activity itself serves as the toast's context, and the message is
                        // the NetError's string form.
                        ToastUtil.showShort(getV(), error.toString());
                    }
                });
    }

    /**
     * Loads the guess list for a material. tag is forwarded unchanged as a string, and the result
     * goes to showGuestListData.
     */
    public void loadMaterCenterGuessListData(String token, int materialId, String tag) {
        VCApi.getMaterialService()
                .getMaterialGuess(token, materialId, tag)
                .compose(XApi.<MaterialCenterListBean>getApiTransformer())
                .compose(XApi.<MaterialCenterListBean>getScheduler())
                .compose(getV().<MaterialCenterListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<MaterialCenterListBean>() {

                    @Override
                    public void onNext(MaterialCenterListBean materialCenterListBean) {
                        // The reply goes to showGuestListData rather than showData, so the guess
                        // list and the detail are drawn by separate view methods.
                        getV().showGuestListData(materialCenterListBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(getV(), error.toString());
                    }
                });
    }

    /**
     * Asks the server for this material's collected state.
     */
    public void isCollect(String token, String type, int materialId, int categoryId) {
        // type and categoryId are forwarded unchanged, and the reply goes to isCollection for the
        // activity to read.
        VCApi.getMaterialService()
                .isCollect(token, type, materialId, categoryId)
                .compose(XApi.<NormalBean2>getApiTransformer())
                .compose(XApi.<NormalBean2>getScheduler())
                .compose(getV().<NormalBean2>bindToLifecycle())
                .subscribe(new ApiSubscriber<NormalBean2>() {

                    @Override
                    public void onNext(NormalBean2 bean2) {
                        getV().isCollection(bean2);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(getV(), error.toString());
                    }
                });

    }

    /**
     * houseId and user_token are forwarded beside token, with a fixed 1 as the last argument, and
     * the reply goes to the activity's downLoad method.
     */
    public void downLoadMater(String token, int houseId, String user_token) {
        VCApi.getMaterialService()
                .downLoadMaterial(token, houseId, user_token, 1)
                .compose(XApi.<NormalBean2>getApiTransformer())
                .compose(XApi.<NormalBean2>getScheduler())
                .compose(getV().<NormalBean2>bindToLifecycle())
                .subscribe(new ApiSubscriber<NormalBean2>() {

                    @Override
                    public void onNext(NormalBean2 bean2) {
                        getV().downLoad(bean2);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(getV(), error.toString());
                    }
                });
    }

    /**
     * Sends the view count update with the platform string "android"; both callbacks are empty, so
     * neither success nor failure reaches the activity or shows a toast.
     */
    public void updateViews(String token, int materialId) {
        VCApi.getMaterialService().updateViews(
                token, materialId, "android"
        ).compose(XApi.<IModel>getApiTransformer())
                .compose(XApi.<IModel>getScheduler())
                .compose(getV().<IModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<IModel>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(IModel iModel) {
                    }
                });
    }

    /**
     * Same shape as updateViews but for the produce counter, so results and errors are dropped in
     * the same way.
     */
    public void updateProduces(String token, int materialId) {
        VCApi.getMaterialService().updateProduces(
                token, materialId, "android"
        ).compose(XApi.<IModel>getApiTransformer())
                .compose(XApi.<IModel>getScheduler())
                .compose(getV().<IModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<IModel>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(IModel iModel) {
                    }
                });
    }

}
