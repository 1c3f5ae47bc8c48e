/*
 * Holds one lazily created Retrofit service proxy per backend API and hands it out through static
 * getters. Each getter checks its cached field, then locks on VCApi.class and checks again. If the
 * field is still null, it asks XApi's shared instance for a Retrofit bound to a base URL and
 * creates the interface proxy. Concurrent first calls therefore build one proxy, and later calls
 * return the cached one without locking. Most services use API_BASE_URL, while the WeChat pay,
 * token and user-info services use their own bases, all set when the class initializes.
 */
package com.zalrotro.videocreator.net;

import cn.droidlover.xdroidmvp.net.XApi;

/**
 * 描述:api管理
 */
public class VCApi {
    public static final String API_BASE_URL_OLD = "http://legacy.app-backend.example/index.php/v1/";
    /**
     * Read once at class initialization, with the vc.api system property overriding the default
     * backend; each proxy keeps the base it was created with.
     */
    public static final String API_BASE_URL = System.getProperty("vc.api", "https://www.app-backend.example/index.php/v1/");
    /**
     * Private, unlike the other service fields, so only getHomeService hands it out, and it stays
     * null until that getter first runs.
     */
    private static HomeService homeService;
    /**
     * The public service fields are filled only by their getters, so reading one directly before
     * its getter has run yields null.
     */
    public static MaterialCenterService materialService;
    public static LoginService loginService;
    public static SmartTemplateService smartTemplateService;
    public static MineCenterService mineCenterService;
    public static UserSearvice userSearvice;
    public static DownLoadSearvice downLoadSearvice;
    public static SmartTemplateServicePay smartTemplateServicePay;
    // 微信接口地址
    private static String WXPay_URL = "https://wxpay.wxutil.com/pub_v2/";
    /**
     * Both WeChat bases start from the vc.wx property or its default host; with the default,
     * getWXToken's relative access_token path resolves under sns/oauth2/, and the userinfo path
     * resolves under sns/ through WXMESSAGE_URL.
     */
    private static String WXTOKEN_URL = System.getProperty("vc.wx", "https://api.weixin.qq.com/") + "sns/oauth2/";
    public static ThirdLoginService thirdLoginService;
    private static String WXMESSAGE_URL = System.getProperty("vc.wx", "https://api.weixin.qq.com/") + "sns/";
    public static ThirdLoginMessageService thirdLoginMessageService;
    public static OneFilmListService oneFilmListService;

    // section 商城
    public static HomeService getHomeService() {
        // This first check runs without the lock, so once the proxy exists, calls return it
        // without synchronizing.
        if (homeService == null) {
            synchronized (VCApi.class) {
                // This second check runs inside the lock: a thread that waited while another
                // created the proxy sees it set here and does not build a second one.
                if (homeService == null) {
                    homeService = XApi.getInstance().getRetrofit(API_BASE_URL, true)
                            .create(HomeService.class);
                }
            }
        }
        return homeService;
    }
    // section 爆款素材
    public static MaterialCenterService getMaterialService() {
        if (materialService == null) {
            synchronized (VCApi.class) {
                if (materialService == null) {
                    materialService = XApi.getInstance().getRetrofit(API_BASE_URL, true)
                            .create(MaterialCenterService.class);
                }
            }
        }
        return materialService;
    }

    // section 登录
    public static LoginService getLoginService() {
        if (loginService == null) {
            synchronized (VCApi.class) {
                if (loginService == null) {
                    loginService = XApi.getInstance().getRetrofit(API_BASE_URL, true)
                            .create(LoginService.class);
                }
            }
        }
        return loginService;
    }

    // section 微信登录
    public static LoginService getLoginServiceWXToken() {
        if (loginService == null) {
            synchronized (VCApi.class) {
                if (loginService == null) {
                    loginService = XApi.getInstance().getRetrofit(WXTOKEN_URL, true)
                            .create(LoginService.class);
                }
            }
        }
        return loginService;
    }

    // section 微信获取access_token
    public static ThirdLoginService getLoginServiceWXToken_2() {
        // Bound to WXTOKEN_URL, the same base getLoginServiceWXToken uses, but builds a
        // ThirdLoginService whose getWXToken path is relative to it.
        if (thirdLoginService == null) {
            synchronized (VCApi.class) {
                if (thirdLoginService == null) {
                    thirdLoginService = XApi.getInstance().getRetrofit(WXTOKEN_URL, true)
                            .create(ThirdLoginService.class);
                }
            }
        }
        return thirdLoginService;
    }
    /**
     * Builds ThirdLoginMessageService against WXMESSAGE_URL, using the same double-checked
     * creation as the other getters.
     */
    public static ThirdLoginMessageService getLoginServiceWXMessage() {
        if (thirdLoginMessageService == null) {
            synchronized (VCApi.class) {
                if (thirdLoginMessageService == null) {
                    thirdLoginMessageService = XApi.getInstance().getRetrofit(WXMESSAGE_URL, true)
                            .create(ThirdLoginMessageService.class);
                }
            }
        }
        return thirdLoginMessageService;
    }
    // section 聪明相册
    public static SmartTemplateService getSmartTemplateService() {
        // Gives SmartTemplateService's api/template and api/payment paths the main backend base.
        if (smartTemplateService == null) {
            synchronized (VCApi.class) {
                if (smartTemplateService == null) {
                    smartTemplateService = XApi.getInstance().getRetrofit(API_BASE_URL, true)
                            .create(SmartTemplateService.class);
                }
            }
        }
        return smartTemplateService;
    }
    // section 微信支付接口
    public static SmartTemplateServicePay getSmartTemplateServicePay() {
        if (smartTemplateServicePay == null) {
            synchronized (VCApi.class) {
                if (smartTemplateServicePay == null) {
                    // Uses WXPay_URL, the only base here that no system property can override, so
                    // weChatPay's app/app_pay.php path resolves under it.
                    smartTemplateServicePay = XApi.getInstance().getRetrofit(WXPay_URL, true)
                            .create(SmartTemplateServicePay.class);
                }
            }
        }
        return smartTemplateServicePay;
    }



    // section 一条视频
    public static OneFilmListService getOneFilmListService() {
        if (oneFilmListService == null) {
            synchronized (VCApi.class) {
                if (oneFilmListService == null) {
                    oneFilmListService = XApi.getInstance().getRetrofit(API_BASE_URL, true)
                            .create(OneFilmListService.class);
                }
            }
        }
        return oneFilmListService;
    }
    // section 个人中心
    public static MineCenterService getMineCenterService() {
        if (mineCenterService == null) {
            synchronized (VCApi.class) {
                if (mineCenterService == null) {
                    mineCenterService = XApi.getInstance().getRetrofit(API_BASE_URL, true)
                            .create(MineCenterService.class);
                }
            }
        }
        return mineCenterService;
    }
    // section 个人信息
    public static UserSearvice getUserSearvice() {
        // UserSearvice's api/user paths also resolve against API_BASE_URL.
        if (userSearvice == null) {
            synchronized (VCApi.class) {
                if (userSearvice == null) {
                    userSearvice = XApi.getInstance().getRetrofit(API_BASE_URL, true)
                            .create(UserSearvice.class);
                }
            }
        }
        return userSearvice;
    }
    // section 下载
    public static DownLoadSearvice getDownLoadSearvice() {
        if (downLoadSearvice == null) {
            synchronized (VCApi.class) {
                if (downLoadSearvice == null) {
                    downLoadSearvice = XApi.getInstance().getRetrofit(API_BASE_URL, true)
                            .create(DownLoadSearvice.class);
                }
            }
        }
        return downLoadSearvice;
    }
    // 订单接口管理类
    public static OrderService orderService;
    /**
     * Same lazy pattern on API_BASE_URL; orderService is declared beside its getter but, like the
     * rest, is a static field that starts null.
     */
    public static OrderService getOrderSearvice() {
        if (orderService == null) {
            synchronized (VCApi.class) {
                if (orderService == null) {
                    orderService = XApi.getInstance().getRetrofit(API_BASE_URL, true)
                            .create(OrderService.class);
                }
            }
        }
        return orderService;
    }

    public static HotTopicService hotTopicService;
    // 热门素材
    public static HotTopicService getHotTopicService() {
        // Same double-checked creation for the hot topic service on API_BASE_URL.
        if (hotTopicService == null) {
            synchronized (VCApi.class) {
                if (hotTopicService == null) {
                    hotTopicService = XApi.getInstance().getRetrofit(API_BASE_URL, true)
                            .create(HotTopicService.class);
                }
            }
        }
        return hotTopicService;
    }
}
