/*
 * Base activity for the app's screens. It reports resume and pause to Umeng analytics and provides
 * sharing to WeChat and QQ. showShareDialog opens BottomDialog and routes the chosen channel to
 * shareUrl for a WeChat chat or timeline, to shareQQ, or to shareToQZone. Every route builds the
 * same link from the base share address plus type and id. A WeChat share with an image first loads
 * a 250 by 250 thumbnail through Glide and sends from the load callback. QQ results return through
 * onActivityResult into the Tencent instance from the latest share.
 */
package com.zalrotro.videocreator.ui.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public abstract class XBaseActivity<P extends IPresent> extends XActivity<P> {
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics SDK can time each visit to this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Runs at the start of each WeChat share, so api is set before either send path uses it.
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("WECHAT_APP_ID");
    }

    private IWXAPI api;

    /**
     * Base link. The type and id are appended as two path segments.
     */
    private final String shareUrl = "https://share.example/public/download/";

    //Sence为1时，朋友圈为0时，朋友
    protected boolean shareUrl(String title, String description, final int scene, String img, int type, int id) {
        //创建一个WXWebpageObject对象，用于封装要分享的Url网页的url
        String url = shareUrl + type + "/" + id;
        // For type 2 and id 15, the link gets "2/15" appended to the base.
        regToWx();
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        //创建一个WXMediaMessage对象，该对象用于描述一条微信消息体，可发送给微信内的"联系人"或"朋友圈"
        final WXMediaMessage msg = new WXMediaMessage(webpageObject);
        // A null title or description leaves the message's default in place.
        if (title != null)
            msg.title = title;
        if (description != null)
            msg.description = description;
        // With an image, the send happens later in the Glide callback. So true here only means the
        // load was started, not that WeChat accepted the request.
        if (img != null && !"".equals(img)) {
            getBitmap(img, msg, scene);
            return true;
        } else {
            SendMessageToWX.Req request = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id that WeChat requires.
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = msg;
            request.scene = scene;
            // Returns whatever the WeChat SDK reports for this immediate send.
            return api.sendReq(request);
        }
    }

    /**
     * The request is sent from success; when the load fails, it is sent without a thumbnail.
     */
    private void getBitmap(String url, final WXMediaMessage msg, final int scene) {
        // msg and scene are captured as final so the callback can finish the request after the
        // load.
        loadImg(url, new Callback() {
            @Override
            public void success(Bitmap bitmap) {
                if (bitmap != null)
                    msg.setThumbImage(bitmap);
                SendMessageToWX.Req request = new SendMessageToWX.Req();
                //transaction是必须有且唯一的
                request.transaction = String.valueOf(System.currentTimeMillis());
                request.message = msg;
                request.scene = scene;
                api.sendReq(request);
            }

            @Override
            public void failed() {
                success(null);
            }
        });
    }

    public void loadImg(String imgUrl, final Callback callback) {
        // The builder is prepared on the calling thread. fitCenter scales the image to fit inside
        // the target size.
        final BitmapRequestBuilder requestBuilder = Glide.with(this).load(imgUrl).asBitmap().fitCenter();
        // Glide's into must run on the main thread, so the request is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Requests a 250 by 250 bitmap to keep the WeChat thumbnail small.
                requestBuilder.into(new SimpleTarget<Bitmap>(250, 250) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // A null resource is treated like a failed load.
                        if (resource != null)
                            callback.success(resource);
                        else
                            callback.failed();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        callback.failed();
                    }
                });
            }
        });
    }

    /**
     * QQ控件获取
     */
    private Tencent mTencent;

    /**
     * Qzone takes the image as a list holding one URL. Its bundle is kept in the params field.
     */
    private void shareToQZone(String title, String description, String img, int type, int id) {
        String targetUrl = shareUrl + type + "/" + id;
        // Each share creates and stores a new Tencent instance, so onActivityResult forwards
        // results to the one from the latest share.
        mTencent = Tencent.createInstance("QQ_APP_ID", getApplicationContext());
        params = new Bundle();
        params.putInt("req_type", 1);//类型
        params.putString("title", title);// 标题
        params.putString("summary", description);// 摘要
        params.putString("targetUrl", targetUrl);// 内容地址
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(img);
        params.putStringArrayList("imageUrl", imgs);
        mTencent.shareToQzone(this, params, mIUiListener);
    }

    private Bundle params;

    /**
     * Unlike the Qzone path, this uses a local bundle. It passes the image as a single URL string
     * and adds an app name.
     */
    public void shareQQ(String title, String description, String img, int type, int id) {
        mTencent = Tencent.createInstance("QQ_APP_ID", getApplicationContext());
        String targetUrl = shareUrl + type + "/" + id;
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);// 标题
        params.putString("summary", description);// 摘要
        params.putString("targetUrl", targetUrl);// 内容地址
        params.putString("imageUrl", img);// 网络图片地址
        params.putString("appName", "VC短视频");// 应用名称
        mTencent.shareToQQ(this, params, mIUiListener);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mTencent stays null until a QQ or Qzone share runs. Until then, results are not
        // forwarded.
        if (mTencent != null)
        mTencent.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each call builds a new dialog. The final parameters are captured by the listener and used
     * only once a channel is picked.
     */
    protected void   showShareDialog(final String title, final String description, final String imgurl, final int type, final int id ) {
        BottomDialog dialog = new BottomDialog(this);
        dialog.setOnShareListener(new BottomDialog.OnShareListener() {
            @Override
            public void share(int channel) {
                // 0 shares to a WeChat chat, 1 to the WeChat timeline, 2 to QQ and 3 to Qzone. Any
                // other value does nothing.
                switch (channel) {
                    case 0:
                        shareUrl( title,description, SendMessageToWX.Req.WXSceneSession,imgurl,type,id  );
                        break;
                    case 1:
                        shareUrl( title,description, SendMessageToWX.Req.WXSceneTimeline,imgurl,type,id  );
                        break;
                    case 2:
                        shareQQ( title,description,imgurl,type,id  );
                        break;
                    case 3:
                        shareToQZone( title,description,imgurl,type,id  );
                        break;
                }
            }
        });
        dialog.show();
    }

    //防止QQ回调报错
    IUiListener mIUiListener = new IUiListener() {
        // All three callbacks ignore the outcome.
        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Result hook for loadImg. It receives success with a non-null bitmap, or failed when the load
     * yields nothing.
     */
    public interface Callback {
        void success(Bitmap bitmap);

        void failed();
    }

}
