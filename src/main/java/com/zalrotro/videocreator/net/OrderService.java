/*
 * Retrofit endpoint that posts a template order to api/payment/order and parses the reply as
 * NormalBean2.
 */
package com.zalrotro.videocreator.net;

import com.zalrotro.videocreator.model.NormalBean2;

import io.reactivex.Flowable;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * item_id is a String here, while MaterialCenterService.downLoadMaterial sends it to the same path
 * as an int.
 */
public interface OrderService {

    /**
     * 下载模板
     *
     * @param token
     * @param item_id
     * @param item_type
     * @param category_id
     * @return
     */
    @POST("api/payment/order")
    Flowable<NormalBean2> downLoadTemplate(@Header("Authorization") String token, @Query("item_id") String item_id, @Query("item_type") String item_type, @Query("category_id") int category_id);


}
