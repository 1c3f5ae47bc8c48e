/*
 * Issues the four "mine" list requests through the mine center service and forwards each reply to
 * the CusFragment show method for that list. Every call uses the same transformer, scheduler and
 * fragment lifecycle chain. All four onFail handlers are empty, so a failed request shows nothing
 * and leaves the grid with whatever it already held.
 */
package com.zalrotro.videocreator.ui.mine;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.zalrotro.videocreator.model.MaterialCenterListBean;
import com.zalrotro.videocreator.model.SmartTemplateListBean;
import com.zalrotro.videocreator.net.VCApi;

public class CusFragmentPresenter extends XPresent<CusFragment> {
    /**
     * 得到我的模板
     * @param token
     */
    public void loadMySmartTemplateData(String token) {

        // The reply goes to showMyTemplateListData, which is the one show method that also resets
        // the list's margins.
        VCApi.getMineCenterService()
                .getMyTemplateList(token)
                .compose(XApi.<SmartTemplateListBean>getApiTransformer())
                .compose(XApi.<SmartTemplateListBean>getScheduler())
                .compose(getV().<SmartTemplateListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<SmartTemplateListBean>() {

                    @Override
                    public void onNext(SmartTemplateListBean smartTemplateListBean) {
                        getV().showMyTemplateListData(smartTemplateListBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });

    }

    /**
     * 我的素材
     * @param token
     */
    public void loadMyMaterCenterListData(String token) {
        // Own materials go to showMyMaterialData, which fills MyMaterialCenterAdapter with the
        // reply's materials.
        VCApi.getMineCenterService()
                .getMyMaterialList(token)
                .compose(XApi.<MaterialCenterListBean>getApiTransformer())
                .compose(XApi.<MaterialCenterListBean>getScheduler())
                .compose(getV().<MaterialCenterListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<MaterialCenterListBean>() {

                    @Override
                    public void onNext(MaterialCenterListBean materialCenterListBean) {
                        getV().showMyMaterialData(materialCenterListBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    /**
     * Collected materials go to showCollectMyMaterialData, which reuses the material center's
     * MaterialCenterAdapter; CusFragment calls this for the collected-materials label and on the
     * "materialCollect" event.
     */
    public void collectMyMaterCenterListData(String token) {
        VCApi.getMineCenterService()
                .getMyCollectMaterialList(token)
                .compose(XApi.<MaterialCenterListBean>getApiTransformer())
                .compose(XApi.<MaterialCenterListBean>getScheduler())
                .compose(getV().<MaterialCenterListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<MaterialCenterListBean>() {

                    @Override
                    public void onNext(MaterialCenterListBean materialCenterListBean) {
                        getV().showCollectMyMaterialData(materialCenterListBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });

    }

    /**
     * Collected templates go to showCollectMyTemplateData; CusFragment calls this for its
     * collected-templates label and on the "TempList" event.
     */
    public void collectMyTemplateListData(String token) {

        VCApi.getMineCenterService()
                .getMyCollectTemplateList(token)
                .compose(XApi.<SmartTemplateListBean>getApiTransformer())
                .compose(XApi.<SmartTemplateListBean>getScheduler())
                .compose(getV().<SmartTemplateListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<SmartTemplateListBean>() {

                    @Override
                    public void onNext(SmartTemplateListBean smartTemplateListBean) {
                        getV().showCollectMyTemplateData(smartTemplateListBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }
}
