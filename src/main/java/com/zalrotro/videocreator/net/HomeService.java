/*
 * Retrofit endpoint that posts to api/home. The activation value is sent without encoding, so it
 * must already be percent-encoded.
 */
package com.zalrotro.videocreator.net;

import com.zalrotro.videocreator.model.HomeBean;

import io.reactivex.Flowable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeService {

    /**
     * 获取首页数据
     * @param activation
     * @return
     */

    @POST("api/home")
    Flowable<HomeBean> getHome(@Query(value = "activation", encoded = true) String activation);

}
