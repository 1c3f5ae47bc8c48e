package com.zalrotro.videocreator.net;

import com.zalrotro.videocreator.model.CodeResultBean;
import com.zalrotro.videocreator.model.ForgetBean;
import com.zalrotro.videocreator.model.LogOutBean;
import com.zalrotro.videocreator.model.LoginPasswordBean;
import com.zalrotro.videocreator.model.NormalBean;
import com.zalrotro.videocreator.model.RegisterBean;
import com.zalrotro.videocreator.model.ThirdLoginBean;
import com.zalrotro.videocreator.wxapi.Bean.WeChatTokenBean;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * thirdLogin is overloaded: the six-argument form posts to api/thirdvalidlogin, while the
 * two-argument form and thirdLogin22 post to api/thirdvalidlogin2. Parameters marked encoded =
 * true (nickname, head_img, unionid, activation) go out as given, so callers must percent-encode
 * them; the others are encoded by Retrofit. Phone numbers, passwords and codes travel as query
 * parameters. Among the token-based calls, bindPhone and setLonginOut take the Authorization
 * header ("Bearer " + token) as an argument.
 */
public interface LoginService {

    /**
     * 获取验证码
     */
    @POST("api/sendsms")
    Flowable<CodeResultBean> getCode(@Query("phone_mob") String phone);


    /**
     * 验证验证码
     */
    @POST("api/validcode")
    Flowable<NormalBean> checkCode(@Query("phone_mob") String phone,@Query("code") String code);

    /**
     * 查询手机号是否注册过
     * @return
     */
    @POST("api/validphone")
    Flowable<NormalBean> isRegister(@Query("phone_mob") String phone);


    /**
     * 登录
     *
     * @param name
     * @param password
     * @return
     */
    @POST("api/login")
    Flowable<LoginPasswordBean> loginPassword(@Query("user_name") String name, @Query("password") String password);


    //new 注册
    @POST("api/register")
    Flowable<RegisterBean> newRegister(@Query("phone_mob") String phone, @Query("password") String password, @Query("code") String code,@Query("user_name") String userName);


    //新键绑定手机
    @POST("api/user/bandMobile")
    Flowable<CodeResultBean> bindPhone(@Header("Authorization") String authorization, @Query("phone_mob") String phone, @Query("code") String code, @Query("password") String password);
    /**
     * 忘记密码
     */
    @POST("api/user/setPwd")
    Flowable<ForgetBean> fogetPwd(@Query("phone_mob") String phone, @Query("password") String password,@Query("code") String code);

    /**
     * 第三方登录
     *
     * @param source
     * @param openid
     * @return
     */
    @POST("api/thirdvalidlogin2")

    Flowable<ThirdLoginBean> thirdLogin22(@Query("source") String source, @Query("openid") String openid,@Query("nickname")String nickname, @Query("head_img")String head_img);

    /**
     * 第三方登录new
     *
     * @param source
     * @param openid
     * @return
     */
    @POST("api/thirdvalidlogin")

    Flowable<ThirdLoginBean> thirdLogin(@Query("source") String source, @Query("openid") String openid,
                                        @Query(value = "nickname", encoded = true) String nickname,
                                        @Query(value = "head_img", encoded = true) String head_img,
                                        @Query(value = "unionid", encoded = true) String unionid,
                                        @Query(value = "activation", encoded = true) String activation);


    /**
     * 第三方登录老的
     *
     * @param source
     * @param openid
     * @return
     */
    @POST("api/thirdvalidlogin2")

    Flowable<ThirdLoginBean> thirdLogin(@Query("source") String source, @Query("openid") String openid);

    /**
     * 登出
     *
     * @return
     */
    @POST("api/logout")
    Flowable<LogOutBean> setLonginOut(@Header("Authorization") String authorization);

    //获取微信token
    @GET
    Flowable<WeChatTokenBean> getWXToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type );

}
