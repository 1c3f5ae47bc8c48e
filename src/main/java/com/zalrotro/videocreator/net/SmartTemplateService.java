package com.zalrotro.videocreator.net;

import cn.droidlover.xdroidmvp.net.IModel;

import com.zalrotro.videocreator.model.AllDetailBean;
import com.zalrotro.videocreator.model.NormalBean2;
import com.zalrotro.videocreator.model.SmartTemplateListBean;
import com.zalrotro.videocreator.model.TemplateBean;

import io.reactivex.Flowable;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述: 聪明相册Api服务接口
 */
public interface SmartTemplateService {
    // 获取相册分类
    @POST("api/template/categories")
    Flowable<TemplateBean> getTemplate(@Query(value = "activation", encoded = true) String activation
    );

    // 获取相册列表
    @POST("api/template/lists")
    Flowable<SmartTemplateListBean> getSmartTemplateList(
            @Header("Authorization") String Authorization,
            @Query("category_id") int categoryId,
            @Query("seconds") int seconds,
            @Query("tag") String tag,
            @Query("v") int v,
            @Query("page") int page,
            @Query(value = "activation", encoded = true) String activation
    );

    // 获取相册详情信息
    @POST("api/template/detail")
    Flowable<AllDetailBean> getSmartTemplateDetail(
                                             @Header("Authorization") String Authorization,
                                             @Query("template_id") int template_id);

    // 获取推荐相册列表
    @POST("api/template/guess")
    Flowable<SmartTemplateListBean> getSmartTemplateRecommend(
            @Query("category_id") int category_id,
            @Query("template_id") int template_id
    );

    // 获取猜你喜欢相册列表
    @POST("api/template/guess")
    Flowable<SmartTemplateListBean> getSmartTemplateGuessRecommend(@Header("Authorization") String Authorization,
            @Query("template_id") int template_id, @Query("tag") String tagType);

    // 下载相册
    @POST("api/payment/order")
    Flowable<NormalBean2> downLoadTemplate(@Header("Authorization") String Authorization, @Query("item_id") String item_id,
                                    @Query("item_type") String item_type, @Query("category_id") int category_id) ;

    // 收藏取消收藏
    @POST("api/user/fav")
    Flowable<NormalBean2> isCollect(
            @Header("Authorization") String Authorization,
            @Query("type") String type,
            @Query("item_id") int item_id,
            @Query("category_id") int category_id
    );

    // 增加预览或分享次数
    @POST("api/template/update_views")
    Flowable<IModel> updateViews(
            @Header("Authorization") String Authorization,
            @Query("template_id") int template_id,
            @Query("plat") String plat
    );

    // 增加制作次数
    @POST("api/template/update_produces")
    Flowable<IModel> updateProduces(
            @Header("Authorization") String Authorization,
            @Query("template_id") int template_id,
            @Query("plat") String plat
    );

}
