/*
 * Loads the material list for one industry tab and hands it to the owning tab fragment, using the
 * same transformer, scheduler and lifecycle chain as the other presenters but bound to the
 * fragment's lifecycle.
 */
package com.zalrotro.videocreator.ui.material;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.zalrotro.videocreator.model.MaterialCenterListBean;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.util.ToastUtil;

public class MaterialCenterPresenter extends XPresent<MaterialCenterTabFragment> {
    /**
     * industry is sent as given with a fixed "1" as the third argument; MaterialCenterTabFragment
     * calls this from initData and again on a "material" event.
     */
    public void loadMaterCenterListData(String token, String industry) {
        VCApi.getMaterialService()
                .getMaterialList(token, industry, "1")
                .compose(XApi.<MaterialCenterListBean>getApiTransformer())
                .compose(XApi.<MaterialCenterListBean>getScheduler())
                .compose(getV().<MaterialCenterListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<MaterialCenterListBean>() {

                    @Override
                    public void onNext(MaterialCenterListBean materialCenterListBean) {
                        getV().showData(materialCenterListBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The fragment is not a Context, so its host activity is used for the
                        // toast.
                        ToastUtil.showShort(getV().getActivity(), error.toString());
                    }
                });
    }

}
