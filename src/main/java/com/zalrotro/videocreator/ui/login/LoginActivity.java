/*
 * Signs a user in by phone and password, by QQ or by WeChat, and stores the resulting profile
 * through SharePreferenceManager. Two TextWatchers keep account and password in step with the
 * inputs; the login button sends them to LoginPresenter with the password MD5-hashed, and toLogin
 * saves the session on success. QQ sign-in runs through the Tencent SDK: its result comes back
 * through onActivityResult to BaseUiListener, which fetches the QQ profile and passes it to the
 * presenter, and the presenter's answer arrives in getSelfMessage. WeChat sign-in only sends an
 * auth request here, and the activity closes when a sticky EventBus string "finish" or
 * "wx_finito_login" arrives.
 */
package com.zalrotro.videocreator.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalrotro.videocreator.Interface.FinishActivity;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.VideoCreatorAPP;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.model.LoginPasswordBean;
import com.zalrotro.videocreator.model.NormalBean;
import com.zalrotro.videocreator.model.ThirdLoginBean;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zalrotro.videocreator.ui.mine.H5Activity;
import com.zalrotro.videocreator.util.Constants;
import com.zalrotro.videocreator.util.SecureUtils;
import com.zalrotro.videocreator.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends XBaseActivity<LoginPresenter> implements View.OnClickListener {

    private static final String TAG = "LoginActivity";
    @BindView(R.id.et_login_phone)
    EditText et_login_phone;
    @BindView(R.id.et_login_password)
    EditText et_login_password;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_login_forgetPassword)
    TextView tv_login_forgetPassword;
    @BindView(R.id.tv_login_register)
    TextView tv_login_register;
    @BindView(R.id.iv_login_back)
    ImageView iv_login_back;
    @BindView(R.id.iv_logon_qq)
    ImageView iv_logon_qq;
    @BindView(R.id.iv_logon_weChat)
    ImageView iv_logon_weChat;

    //账号密码
    private String account;
    private String password;
    private boolean isRegister;

    @Override
    public void initData(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered("")) {
            // This registration pairs with the unregister in onDestroy, and it is what lets
            // finishEvent receive strings, including a sticky one posted earlier.
            EventBus.getDefault().register(this);
        }

        //sdk
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());


        // Keeping account current on every edit lets the login click use the captured value
        // without reading the view; it stays null until the first edit.
        et_login_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                account = editable.toString();
            }
        });

        et_login_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                password = editable.toString();
            }
        });


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public LoginPresenter newP() {
        return new LoginPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    @OnClick({R.id.tv_login_forgetPassword, R.id.tv_user_agree, R.id.tv_login_register, R.id.btn_login,
            R.id.iv_login_back, R.id.iv_logon_qq, R.id.iv_logon_weChat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_forgetPassword: //忘记密码
                ForgetPwdActivity.openActivity(this);
                break;

            case R.id.tv_user_agree: //用户协议
                H5Activity.launch(this, 1);
                break;

            case R.id.tv_login_register: //注册
                RegisterActivity.openActivity(LoginActivity.this);
                break;

            case R.id.btn_login: //登录
                // Sends whatever the watchers last captured; the presenter's answer arrives in
                // toLogin.
                getP().toLogin(account, SecureUtils.encodeByMD5(password));
                break;

            case R.id.iv_login_back: //返回
                LoginActivity.this.finish();
                break;

            case R.id.iv_logon_qq: //QQ登录
                // Each tap creates a new listener, and onActivityResult hands the SDK result to
                // the most recent one.
                mIUiListener = new BaseUiListener();
                //all表示获取所有权限
                mTencent.login(LoginActivity.this, "all", mIUiListener);
                break;

            case R.id.iv_logon_weChat: //微信登录
                wxLogin();
                break;
            default:
                break;
        }
    }

    //是否注册回调
    public void isRegister(NormalBean normalBean) {
        // Only a true result produces the not-registered toast; otherwise this callback does
        // nothing.
        if (normalBean.isResult()) {
            //可以注册
            ToastUtil.showShort(this, "该手机号尚未注册");
            return;
        }
    }


    //登录回调
    public void toLogin(LoginPasswordBean loginBean) {
        // Any code other than Constants.REQUEST_SUCCESS shows the server message and leaves the
        // screen open.
        if (loginBean.getCode() != Constants.REQUEST_SUCCESS) {
            ToastUtil.showShort(this, loginBean.getMessage());

        } else {
            //登录成功
            SharePreferenceManager.getInstance().setBoolean("user_isLogin", true);
            SharePreferenceManager.getInstance().setString("user_name", loginBean.getResult().getUser_name());
            SharePreferenceManager.getInstance().setString("user_token", loginBean.getResult().getToken());
            SharePreferenceManager.getInstance().setString("user_sign", loginBean.getResult().getMember_info().getSignatue());
            SharePreferenceManager.getInstance().setString("phone_mob", loginBean.getResult().getPhone_mob());
            // After the session is saved under fixed keys, "login" is posted to EventBus
            // subscribers; this activity's own String subscriber receives it too but ignores it.
            EventBus.getDefault().post("login");
            finish();
        }
    }

    //qq
    private IUiListener mIUiListener;
    /**
     * qqApi
     */
    // 来自QQ互联联盟平台
    private Tencent mTencent;
    private UserInfo mUserInfo;

    //微信登录
    public void wxLogin() {
        // Without the WeChat client installed, no request is sent, so no WeChat result follows.
        if (!VideoCreatorAPP.mWxApi.isWXAppInstalled()) {
            ToastUtil.showShort(LoginActivity.this, "您还未安装微信客户端");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // 应用授权作用域，如获取用户信息为：snsapi_userinfo
        req.scope = "snsapi_userinfo";
        //用于保持请求和回调的状态
        req.state = "VC_wx_login";
        // WeChat's reply is not handled in this class; this activity learns the outcome only
        // through finishEvent.
        VideoCreatorAPP.mWxApi.sendReq(req);
    }

    /**
     * Handles the QQ authorization result. The token fields are loaded into mTencent so that the
     * UserInfo request can use them, and only the nested profile callback reaches the presenter.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            //登录成功
            Log.e(TAG, "response received");
            JSONObject obj = (JSONObject) response;
            try {
                // If the openid, access_token or expires_in key is missing, a JSONException is
                // thrown and only printed, so sign-in stops without a message to the user.
                final String openID = obj.getString("openid");
                String accessToken = obj.getString("access_token");
                String expires = obj.getString("expires_in");
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);
                QQToken qqToken = mTencent.getQQToken();
                mUserInfo = new UserInfo(getApplicationContext(), qqToken);
                mUserInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        //登录成功
                        JSONObject obj = (JSONObject) response;
                        try {
                            String nickName = obj.getString("nickname");
                            String picUrl = obj.getString("figureurl_qq_1");
                            // The presenter receives the platform tag "QQ", the openid, and the
                            // profile nickname and picture URL; its answer comes back in
                            // getSelfMessage.
                            getP().selfMessage("QQ", openID, nickName, picUrl);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {
                        Log.e(TAG, "登录失败" + uiError.toString());
                        ToastUtil.showShort(LoginActivity.this, uiError.toString());
                    }

                    @Override
                    public void onCancel() {
                        Log.e(TAG, "登录取消");
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.showShort(LoginActivity.this, "授权失败");
        }

        @Override
        public void onCancel() {
            ToastUtil.showShort(LoginActivity.this, "授权取消");
        }
    }

    //打开Activity
    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the QQ login request code is passed to the Tencent SDK, which then calls
        // mIUiListener with the outcome.
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
    }


    //授权/微信以及qq登录回调
    public void getSelfMessage(ThirdLoginBean bean) {
        // A null result means the third-party login failed, and only the server message is shown.
        // Otherwise every profile field from member_info is saved, along with the token and the
        // phone.
        if (bean.getResult() != null) {
            Log.i("qqbean", "" + bean.toString());
            //获取用户信息
            ThirdLoginBean.ResultBean.MemberInfoBean memberInfo = bean.getResult().getMember_info();
            String user_token = bean.getResult().getToken();
            String user_icon = memberInfo.getPortrait();
            String user_name = memberInfo.getUser_name();
            String user_gender = memberInfo.getGender();
            String user_birthday = memberInfo.getBirthday();
            String user_city = memberInfo.getCity();
            String user_profession = memberInfo.getProfession();
            String user_hobbies = memberInfo.getHobbies();
            String user_sign = memberInfo.getSignature();

            SharePreferenceManager.getInstance().setBoolean("user_isLogin", true);
            SharePreferenceManager.getInstance().setString("user_icon", user_icon);
            SharePreferenceManager.getInstance().setString("user_name", user_name);
            SharePreferenceManager.getInstance().setString("user_gender", user_gender);
            SharePreferenceManager.getInstance().setString("user_birthday", user_birthday);
            SharePreferenceManager.getInstance().setString("user_city", user_city);
            SharePreferenceManager.getInstance().setString("user_profession", user_profession);
            SharePreferenceManager.getInstance().setString("user_hobbies", user_hobbies);
            SharePreferenceManager.getInstance().setString("user_sign", user_sign);
            SharePreferenceManager.getInstance().setString("user_token", user_token);
            SharePreferenceManager.getInstance().setString("phone_mob", bean.getResult().getPhone_mob());

            //登录成功
            EventBus.getDefault().post("qq");

            finish();
        } else {
            //登录失败
            ToastUtil.showShort(LoginActivity.this, bean.getMessage());
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops finishEvent from being called on a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    FinishActivity finishActivity;

    /**
     * Because sticky is true, the last sticky String posted is delivered even if it was posted
     * before this activity registered; any string other than the two checked here is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void finishEvent(String msg) {
        if (msg.equals("finish") || msg.equals("wx_finito_login")) {
            finish();
        }

    }
}
