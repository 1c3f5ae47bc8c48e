/*
 * Retrofit endpoint that reads a WeChat user's profile by GET, sending an access token and openid
 * as query parameters.
 */
package com.zalrotro.videocreator.net;

import com.zalrotro.videocreator.wxapi.Bean.WeChatSelfMessageBean;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ThirdLoginMessageService {
    /**
     * The path is relative, so with VCApi's default base it resolves to sns/userinfo.
     */
    @GET("userinfo")
    Flowable<WeChatSelfMessageBean> getWXSelfMessage(@Query("access_token")String access_token,
                                                 @Query("openid")String openid);
}
