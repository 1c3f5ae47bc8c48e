/*
 * Fetches the material center's tab list and passes it to MaterialCenterActivity.showData,
 * toasting the error text on failure.
 */
package com.zalrotro.videocreator.ui.material;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.zalrotro.videocreator.model.MaterialCenterTabBean;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.util.ToastUtil;

public class MaterialCenterTabPresenter extends XPresent<MaterialCenterActivity> {
    /**
     * No token is sent, only a fixed "1", and the request is bound to the activity's lifecycle
     * like the other material calls.
     */
    public void loadMaterCenterTabData() {
        VCApi.getMaterialService()
                .getMaterialTab("1")
                .compose(XApi.<MaterialCenterTabBean>getApiTransformer())
                .compose(XApi.<MaterialCenterTabBean>getScheduler())
                .compose(getV().<MaterialCenterTabBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<MaterialCenterTabBean>() {

                    @Override
                    public void onNext(MaterialCenterTabBean materialCenterTabBean) {
                        getV().showData(materialCenterTabBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(getV(), error.toString());
                    }
                });
    }
}
