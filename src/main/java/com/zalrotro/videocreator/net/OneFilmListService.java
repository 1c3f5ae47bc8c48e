/*
 * Retrofit endpoints for film templates: a paged list filtered by category, seconds, tag, v and
 * page, template detail, recommendations, and the favourite toggle. Each call sends the caller's
 * token as the Authorization header. The list call's activation value is sent without encoding.
 */
package com.zalrotro.videocreator.net;

import com.zalrotro.videocreator.model.AllDetailBean;
import com.zalrotro.videocreator.model.NormalBean2;
import com.zalrotro.videocreator.model.OneFilmListBean;
import com.zalrotro.videocreator.model.SmartTemplateListBean;

import io.reactivex.Flowable;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getOneFilmDetail takes template_id before category_id, while getOneFilmRecommend takes
 * category_id before template_id. Both are ints, so a swapped argument still compiles. Detail
 * returns AllDetailBean, whose nested caption type OneFilmDetailMakeBean stores.
 */
public interface OneFilmListService {
    /**
     * 单片列表
     * @param token
     * @param category_id
     * @param seconds
     * @param tag
     * @param page
     * @return
     */
    @POST("api/template/lists")
    Flowable<OneFilmListBean> getOneFilmTemplateList(@Header("Authorization") String token,@Query("category_id") int category_id, @Query("seconds") int seconds, @Query("tag") int tag,@Query("v") int v, @Query("page") int page,
                                                     @Query(value = "activation", encoded = true) String activation);


    //单片模板详情列表
    @POST("api/template/detail")
    Flowable<AllDetailBean> getOneFilmDetail(@Header("Authorization") String token, @Query("template_id") int template_id, @Query("category_id") int category_id);


    //单片模板详情推荐列表

    @POST("api/template/guess")
    Flowable<SmartTemplateListBean> getOneFilmRecommend(@Header("Authorization") String token, @Query("category_id") int category_id, @Query("template_id") int template_id);

    /**
     * 收藏
     */
    @POST("api/user/fav")
    Flowable<NormalBean2> isCollect(@Header("Authorization") String token, @Query("type") String type, @Query("item_id") int item_id, @Query("category_id") int category_id);

}
