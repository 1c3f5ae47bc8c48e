/*
 * Retrofit endpoints for hot topics: a list with no parameters, plus detail and guess calls keyed
 * by an int top_id. Each call returns an RxJava Flowable that emits the parsed response bean.
 */
package com.zalrotro.videocreator.net;

import com.zalrotro.videocreator.model.HotTopicListBean;
import com.zalrotro.videocreator.model.TopMaterialDetailBean;
import com.zalrotro.videocreator.model.TopMaterialsBean;
import com.zalrotro.videocreator.model.TopTemplateDetailBean;

import io.reactivex.Flowable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getTopicTemplateDetail and getTopicMaterialDetail post the same top_id to the same
 * api/top/detail path. They differ only in the bean the response is parsed into.
 */
public interface HotTopicService {

    /**
     * 热门话题列表
     * @return
     */
    @POST("api/top/lists")
    Flowable<HotTopicListBean> getHotTopicList();

    /**
     * 热门话题模板详情列表
     * @param top_id
     * @return
     */
    @POST("api/top/detail")
    Flowable<TopTemplateDetailBean> getTopicTemplateDetail(@Query("top_id") int top_id);

    /**
     * 热门话题素材详情列表
     * @param top_id
     * @return
     */
    @POST("api/top/detail")
    Flowable<TopMaterialDetailBean> getTopicMaterialDetail(@Query("top_id") int top_id);

    /**
     * 热门话题素材列表
     * @param top_id
     * @return
     */
    @POST("api/top/guess")
    Flowable<TopMaterialsBean> getTopicMaterialGuess(@Query("top_id") int top_id);
}
