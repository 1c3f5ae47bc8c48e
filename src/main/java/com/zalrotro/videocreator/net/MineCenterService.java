/*
 * Retrofit endpoints for the user's own downloaded and favourited materials and templates. Each is
 * a POST whose only input is the Authorization header.
 */
package com.zalrotro.videocreator.net;

import com.zalrotro.videocreator.model.MaterialCenterListBean;
import com.zalrotro.videocreator.model.SmartTemplateListBean;

import io.reactivex.Flowable;

import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Material lists parse into MaterialCenterListBean and template lists into SmartTemplateListBean,
 * the same beans that MaterialCenterService and OneFilmListService use.
 */
public interface MineCenterService {
    /**
     * 下载的素材本列表
     *
     * @return
     */
    @POST("api/payment/downloadMaterials")
    Flowable<MaterialCenterListBean> getMyMaterialList(@Header("Authorization") String token);


    /**
     * 下载的模板本列表
     *
     * @return
     */
    @POST("api/payment/downloadTemplates")
    Flowable<SmartTemplateListBean> getMyTemplateList(@Header("Authorization") String token);

    /**
     * 收藏的素材列表
     * @return
     */
    @POST("api/user/material")
    Flowable<MaterialCenterListBean> getMyCollectMaterialList(@Header("Authorization") String token);


    /**
     * 收藏的模板列表
     * @return
     */
    @POST("api/user/template")
    Flowable<SmartTemplateListBean> getMyCollectTemplateList(@Header("Authorization") String token);


}
