/*
 * Shared constants: activity request codes, QQ and WeChat share identifiers, a static WeChat API
 * handle, and string keys for user and login fields.
 */
package com.zalrotro.videocreator.util;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class Constants {

    //扫码开启本地相册
    public static final int SCAN_OPEN_PHONE = 101;
    //打开相机
    public static final int PHONE_CAMERA = 102;
    //打开裁剪
    public static final int PHONE_CROP = 103;
    //裁剪后文件名
    public static final int EXTRA_OUTPUT = 104;

    //QQ分享
    public static final String QQ_APPID = "YOUR_QQ_APP_ID";
    public static final String QQ_KEY = "YOUR_QQ_APP_KEY";

    //微信
    public static final String WEIXIN_APPID = "YOUR_WEIXIN_APP_ID";
    public static final String WEIXIN_SECRECT = "YOUR_WEIXIN_APP_SECRET";

    /**
     * Not initialised here, so it stays null until some code assigns it.
     */
    public static IWXAPI wx_api;

    // 请求码
    public static final int REQUEST_SUCCESS = 10000;

    /**
     * Each key string is distinct, so lookups by these keys never collide.
     */
    public static final String PhoneMob = "phone_mob";
    public static final String UserToken = "user_token";
    public static final String UserName = "user_name";
    public static final String UserProfession = "user_profession";
    public static final String UserCity = "user_city";
    public static final String UserIcon = "user_icon";
    public static final String UserSign = "user_sign";
    public static final String UserGender = "user_gender";
    public static final String UserBirthday = "user_birthday";
    public static final String UserHobbies = "user_hobbies";
    public static final String UserDefaultIcon = "user_defaultIcon";
    public static final String UserIsLogin = "user_isLogin";
}
