/*
 * Retrofit endpoint that exchanges a WeChat authorization code, plus app id, secret and grant
 * type, for a token, sending all four as GET query parameters.
 */
package com.zalrotro.videocreator.net;

import com.zalrotro.videocreator.wxapi.Bean.WeChatTokenBean;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ThirdLoginService {
    @GET("access_token")
    Flowable<WeChatTokenBean> getWXToken(
            @Query("appid")String appid,
            @Query("secret")String secret,
            @Query("code")String code,
            @Query("grant_type")String grant_type);
}
