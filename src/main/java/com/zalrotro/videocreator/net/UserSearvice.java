package com.zalrotro.videocreator.net;

import com.zalrotro.videocreator.model.PerfectInfoBean;
import com.zalrotro.videocreator.model.UserAvatarBean;
import com.zalrotro.videocreator.model.UserDetailBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述: 用户相关服务接口
 */
public interface UserSearvice {
    // section 获取用户详情
    @POST("api/user/detail")
    Flowable<UserDetailBean> getUserMessage(@Header("Authorization") String Authorization);
    // section 保存用户头像
    @FormUrlEncoded
    @POST("api/user/avatar")
    Flowable<UserAvatarBean> saveAvatar(@Header("Authorization") String Authorization, @FieldMap Map<String, String> parms);

    // 完善个人相关信息
    @POST("api/user/perfect_info2")
    Flowable<PerfectInfoBean> ModifyUserMessage
    (
            @Header("Authorization") String Authorization,
            @Query("user_name") String user_name,
            @Query("portrait") String portrait,
            @Query("email") String email,
            @Query("birthday") String birthday,
            @Query("gender") String gender,
            @Query("city") String city,
            @Query("hobbies") String hobbies,
            @Query("profession") String profession,
            @Query("signature") String signature
    );

}
