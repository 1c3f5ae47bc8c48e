/*
 * Receives WeChat SDK callbacks and turns a successful authorisation into an app login. onResp
 * accepts only an OK SendAuth.Resp whose state is "VC_wx_login". wxLogin then chains three
 * requests: the code is traded for an access token and openid, those fetch the user's profile, and
 * the profile is sent to the app's third-party login. A successful reply is written to
 * SharePreferenceManager and announced on EventBus, while a refusal or error is toasted. Each
 * branch of onReq, onResp and the login subscriber ends with finish(), so the activity stays up
 * only while a login is in flight.
 */
package com.zalrotro.videocreator.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zalrotro.videocreator.VideoCreatorAPP;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.model.ThirdLoginBean;
import com.zalrotro.videocreator.net.VCApi;
import com.zalrotro.videocreator.util.Constants;
import com.zalrotro.videocreator.util.ToastUtil;
import com.zalrotro.videocreator.wxapi.Bean.WeChatSelfMessageBean;
import com.zalrotro.videocreator.wxapi.Bean.WeChatTokenBean;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import io.reactivex.functions.Function;

/**
 * 微信回调页：授权登录的 SendAuth.Resp 用 code 换 access_token，读取微信用户信息，
 * 再经 api/thirdvalidlogin 登录本应用，保存用户信息后通知登录页关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a false result the activity closes at once instead of waiting for onReq or onResp to
        // close it.
        if (!VideoCreatorAPP.mWxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The instance is reused here rather than recreated, so setIntent keeps getIntent() in
        // step with the newest callback intent.
        setIntent(intent);
        VideoCreatorAPP.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not acted on; the screen simply closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Three conditions must all hold: the reply is an authorisation reply, WeChat reports
        // ERR_OK, and state is "VC_wx_login". An OK authorisation that carries any other state is
        // dismissed just like a cancel or an error.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK
                && "VC_wx_login".equals(((SendAuth.Resp) baseResp).state)) {
            wxLogin(((SendAuth.Resp) baseResp).code);
        } else {
            finish();
        }
    }

    //code 换 token，取用户信息，第三方登录
    private void wxLogin(String code) {
        // The one-time code, the app id and the secret are traded with grant type
        // authorization_code. Each flatMap starts only after the previous request emits, and an
        // error in any step skips the rest and reaches the subscriber's onFail.
        VCApi.getLoginServiceWXToken_2().getWXToken(Constants.WEIXIN_APPID, Constants.WEIXIN_SECRECT, code, "authorization_code")
                .flatMap(new Function<WeChatTokenBean, Publisher<WeChatSelfMessageBean>>() {
                    @Override
                    public Publisher<WeChatSelfMessageBean> apply(WeChatTokenBean token) {
                        // The token and openid from the first reply address the profile request.
                        return VCApi.getLoginServiceWXMessage().getWXSelfMessage(token.getAccess_token(), token.getOpenid());
                    }
                })
                .flatMap(new Function<WeChatSelfMessageBean, Publisher<ThirdLoginBean>>() {
                    // Declaring UnsupportedEncodingException lets this function call
                    // URLEncoder.encode; UTF-8 is a charset every Java platform must support.
                    // Encoding turns a nickname such as "Tom Li" into "Tom+Li" and escapes the
                    // URL's ":" and "/".
                    @Override
                    public Publisher<ThirdLoginBean> apply(WeChatSelfMessageBean user) throws UnsupportedEncodingException {
                        // nickname、head_img、unionid 以 encoded 方式发送，需先编码
                        return VCApi.getLoginService().thirdLogin("WX", user.getOpenid(),
                                URLEncoder.encode(user.getNickname(), "UTF-8"), URLEncoder.encode(user.getHeadimgurl(), "UTF-8"),
                                URLEncoder.encode(user.getUnionid(), "UTF-8"), "1");
                    }
                })
                .compose(XApi.<ThirdLoginBean>getApiTransformer())
                .compose(XApi.<ThirdLoginBean>getScheduler())
                .subscribe(new ApiSubscriber<ThirdLoginBean>() {
                    @Override
                    public void onNext(ThirdLoginBean bean) {
                        // Only a non-null result counts as a login; otherwise the reply's message
                        // becomes the toast and nothing is stored.
                        if (bean.getResult() != null) {
                            ThirdLoginBean.ResultBean.MemberInfoBean memberInfo = bean.getResult().getMember_info();
                            // The login flag, the profile fields, the token and the phone go under
                            // fixed keys. MainActivityTest reads user_name, phone_mob and
                            // user_city under these same keys after a profile fetch.
                            SharePreferenceManager.getInstance().setBoolean("user_isLogin", true);
                            SharePreferenceManager.getInstance().setString("user_icon", memberInfo.getPortrait());
                            SharePreferenceManager.getInstance().setString("user_name", memberInfo.getUser_name());
                            SharePreferenceManager.getInstance().setString("user_gender", memberInfo.getGender());
                            SharePreferenceManager.getInstance().setString("user_birthday", memberInfo.getBirthday());
                            SharePreferenceManager.getInstance().setString("user_city", memberInfo.getCity());
                            SharePreferenceManager.getInstance().setString("user_profession", memberInfo.getProfession());
                            SharePreferenceManager.getInstance().setString("user_hobbies", memberInfo.getHobbies());
                            SharePreferenceManager.getInstance().setString("user_sign", memberInfo.getSignature());
                            // The token is stored under user_token, the key MainActivityTest also
                            // fills before it opens the profile as a logged-in user.
                            SharePreferenceManager.getInstance().setString("user_token", bean.getResult().getToken());
                            SharePreferenceManager.getInstance().setString("phone_mob", bean.getResult().getPhone_mob());
                            // 登录页仍在下层并已注册，普通 post 即可送达；粘性事件会让之后打开的登录页立刻关闭
                            EventBus.getDefault().post("wx_finito_login");
                        } else {
                            ToastUtil.showShort(WXEntryActivity.this, bean.getMessage());
                        }
                        // finish runs after both branches, so a refused login also leaves this
                        // screen.
                        finish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // NetError's text is shown as is; no preference is written in this path.
                        ToastUtil.showShort(WXEntryActivity.this, error.toString());
                        finish();
                    }
                });
    }
}
