/*
 * Retrofit endpoint that fetches WeChat pay pre-order data with a parameterless GET.
 */
package com.zalrotro.videocreator.net;

import com.zalrotro.videocreator.wxapi.Bean.WeChatPrePostBean;

import io.reactivex.Flowable;

import retrofit2.http.GET;

public interface SmartTemplateServicePay {
    // 微信支付
    @GET("app/app_pay.php")
    Flowable<WeChatPrePostBean> weChatPay();
}
