/*
 * Retrofit endpoints for materials: listing, categories, detail, guesses, view and produce
 * counters, ordering, favourites, and fetching Alipay or WeChat Pay parameters for an order_id.
 * Most calls send the caller's token string unchanged as the Authorization header value, but
 * getMaterialTab sends no header. The activation parameters are sent without encoding, so callers
 * must percent-encode them first.
 */
package com.zalrotro.videocreator.net;

import cn.droidlover.xdroidmvp.net.IModel;

import com.zalrotro.videocreator.model.AliPayBean;
import com.zalrotro.videocreator.model.MaterialCenterListBean;
import com.zalrotro.videocreator.model.MaterialCenterTabBean;
import com.zalrotro.videocreator.model.MaterialDetailBean;
import com.zalrotro.videocreator.model.NormalBean2;
import com.zalrotro.videocreator.model.WechatPayBean;

import io.reactivex.Flowable;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * updateProduces and updateViews return the IModel imported from cn.droidlover.xdroidmvp.net, not
 * this project's model.IModel. downLoadMaterial posts an int item_id to api/payment/order, the
 * same path OrderService.downLoadTemplate uses with a String item_id. isCollect has the same path
 * and parameters as OneFilmListService.isCollect.
 */
public interface MaterialCenterService {


     /**
     * 素材管理 lists
     *
     * @param token
     * @param tag
     * @return
     */
    @POST("api/material/lists")
    Flowable<MaterialCenterListBean> getMaterialList(@Header("Authorization") String token, @Query("tag") String tag,
                                                     @Query(value = "activation", encoded = true) String activation);


    /**
     * 素材管理 tab
     *
     * @return
     */
    @POST("api/material/categories")
    Flowable<MaterialCenterTabBean> getMaterialTab(@Query(value = "activation", encoded = true) String activation);

        /**
         * 修改生成次数
         * @param authorization
         * @param material_id
         * @param plat
         */
     @POST("api/material/update_produces")
     Flowable<IModel> updateProduces(@Header("Authorization") String authorization, @Query("material_id") int material_id, @Query("plat") String plat);

    /**
     * 修改播放量
     * @param authorization
     * @param material_id
     * @param plat
     * @return
     */
     @POST("api/material/update_views")
     Flowable<IModel> updateViews(@Header("Authorization") String authorization, @Query("material_id") int material_id, @Query("plat") String plat);



    /**
     * 获取素材详情
     *
     * @param token
     * @param material_id
     * @return
     */
    @POST("api/material/detail")
    Flowable<MaterialDetailBean> getMaterialDetail(@Header("Authorization") String token, @Query("material_id") int material_id);

    /**
     * 获取素材列表
     *
     * @param token
     * @param material_id
     * @param tag
     * @return
     */
    @POST("api/material/guess")
    Flowable<MaterialCenterListBean> getMaterialGuess(@Header("Authorization") String token, @Query("material_id") int material_id, @Query("tag") String tag);

    /**
     * 下载素材
     *
     * @param token
     * @param item_id
     * @param item_type
     * @param category_id
     * @return
     */
    @POST("api/payment/order")
    Flowable<NormalBean2> downLoadMaterial(@Header("Authorization") String token, @Query("item_id") int item_id, @Query("item_type") String item_type, @Query("category_id") int category_id);

    /**
     * 收藏
     */
    @POST("api/user/fav")
    Flowable<NormalBean2> isCollect(@Header("Authorization") String token, @Query("type") String type, @Query("item_id") int item_id, @Query("category_id") int category_id);


    /**
     * 获取支付宝参数
     */
    @POST("api/alipay_app")
    Flowable<AliPayBean> alipay(@Header("Authorization") String token, @Query("order_id") int order_id);

    /**
     * 获取微信支付参数
     */
    @POST("api/wxpay_app")
    Flowable<WechatPayBean> wechatpay(@Header("Authorization") String token, @Query("order_id") int order_id);

}
