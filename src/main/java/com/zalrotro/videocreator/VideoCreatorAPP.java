/*
 * Sets up process-wide services when the application starts. onCreate stores the application
 * object and its context in static fields, then creates and registers the IWXAPI handle and loads
 * the native libraries. It then initialises the HTTP helpers, the downloaders and
 * SharePreferenceManager, and registers a network provider with XApi. Finally it calls
 * UMConfigure.init and registers the push service. Other code reads getInstance, getContext and
 * mWxApi, which hold these values only after onCreate has run.
 */
package com.zalrotro.videocreator;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.zalrotro.videocreator.alivc.downloader.DownloaderManager;
import com.zalrotro.videocreator.manager.SharePreferenceManager;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class VideoCreatorAPP extends Application {
    public static VideoCreatorAPP instance;
    private static Context context;// 上下文

    /**
     * After onCreate has run, this returns the application object assigned there.
     */
    public static VideoCreatorAPP getInstance() {
        if (instance == null) {
            synchronized (VideoCreatorAPP.class) {
                if (instance == null) {
                    instance = new VideoCreatorAPP();
                }
            }
        }
        return instance;
    }

    /**
     * Set by registerToWX during onCreate and null before then; it is static so other classes can
     * reach the same handle.
     */
    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are assigned before any initialiser runs, so they are already set if the
        // calls below reach them.
        instance = this;
        context = getApplicationContext();
        registerToWX();
        // The native libraries load before the HTTP and downloader setup below. System.loadLibrary
        // throws UnsatisfiedLinkError if any library is missing for the device, which stops
        // onCreate at this point.
        loadLibs();
        QupaiHttpFinal.getInstance().initOkHttpFinal();
        com.aliyun.vod.common.httpfinal.QupaiHttpFinal.getInstance().initOkHttpFinal();
        initDownLoader();
        FileDownloader.init(this);//下载文件管理器
        SharePreferenceManager.getInstance().init(this);//以后都使用SharePreferenceManager操作

        // The provider returns empty or default values throughout: no interceptors, no cookie jar
        // or request handler, zero timeouts, and logging off. handleError returns false for every
        // error.
        XApi.registerProvider(new NetProvider() {
            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 0;
            }

            @Override
            public long configReadTimeoutMills() {
                return 0;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public boolean configLogEnable() {
                return false;
            }

            @Override
            public boolean handleError(NetError error) {

                return false;
            }
        });

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        initCloudChannel(this);//阿里云配置
    }

    private void loadLibs() {
        System.loadLibrary("fdk-aac");
        System.loadLibrary("live-openh264");
        System.loadLibrary("QuCore-ThirdParty");
        System.loadLibrary("QuCore");
        System.loadLibrary("FaceAREngine");
        System.loadLibrary("AliFaceAREngine");
    }

    /**
     * Returns null until onCreate has stored the application context.
     */
    public static Context getContext() {
        return context;
    }

    private void initCloudChannel(Context applicationContext) {
        PushServiceFactory.init(applicationContext);
        // The result arrives in the callback and is only logged. onCreate does not wait for it,
        // and nothing retries a failed registration.
        PushServiceFactory.getCloudPushService().register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("henry", "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d("henry", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    /**
     * APP_ID 替换为你的应用从官方网站申请到的合法appID
     */
    private void registerToWX() {

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // The same id string goes to createWXAPI and to registerApp, so both must be changed
        // together.
        mWxApi.registerApp("YOUR_WX_APP_ID");
    }

    private void initDownLoader() {
        DownloaderManager.getInstance().init(this);

    }

}
