/*
 * Registration screen: it collects phone, SMS code, password and nickname, requests a code with a
 * 60-second resend countdown, and registers the user in two server steps. Text watchers copy the
 * phone, password and nickname into fields as they change, while the code is read from its field
 * at submit time. Submitting from either the title-bar confirm text or the register button
 * validates the input and asks RegisterPresenter to check the code. toCheckCode then requests
 * registration with an MD5 of the password. toRegister saves the session to shared preferences,
 * posts a "finish" event and closes the screen.
 */
package com.zalrotro.videocreator.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrotro.videocreator.Interface.FinishActivity;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.model.CodeResultBean;
import com.zalrotro.videocreator.model.NormalBean;
import com.zalrotro.videocreator.model.RegisterBean;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zalrotro.videocreator.ui.mine.H5Activity;
import com.zalrotro.videocreator.util.SecureUtils;
import com.zalrotro.videocreator.util.StringUtils;
import com.zalrotro.videocreator.util.ToastUtil;
import com.zalrotro.videocreator.view.TitleBarLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe 注册页面
 */
public class RegisterActivity extends XBaseActivity<RegisterPresenter> implements View.OnClickListener {
    @BindView(R.id.tbl_register)
    TitleBarLayout tbl_register;
    @BindView(R.id.et_register_phone)
    EditText et_register_phone;
    @BindView(R.id.et_register_code)
    EditText et_register_code;
    @BindView(R.id.tv_register_sendCode)
    TextView tv_register_sendCode;
    @BindView(R.id.et_register_password)
    EditText et_register_password;
    @BindView(R.id.iv_register_eye)
    ImageView iv_register_eye;
    @BindView(R.id.et_register_nickname)
    EditText et_register_nickname;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.tv_user_agree)
    TextView tvUserAgree;
    private boolean isCheck;
    CountDownTimer timer;
    /**
     * The text watchers below keep these current. Each stays null until its field is first edited,
     * which TextUtils.isEmpty treats as empty.
     */
    private String phone, code, password, nickName;

    FinishActivity finishActivity;

    public void setFinishActivity(FinishActivity finishActivity) {
        this.finishActivity = finishActivity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tbl_register.setTitle("手机注册");
        tbl_register.setRightTextColor(getResources().getColor(R.color.orange));
        // This runs the same validation and code check as the register button, so a change to one
        // must be copied to the other.
        tbl_register.setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code = et_register_code.getText().toString();
                // Phone is checked with StringUtils.isMobileNO here, a different test from the
                // length-11 check used before sending a code.
                if (TextUtils.isEmpty(phone) || !StringUtils.isMobileNO(phone)) {
                    ToastUtil.showShort(RegisterActivity.this, "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShort(RegisterActivity.this, "请输入正确的验证码");
                    return;
                }
                if (TextUtils.isEmpty(password) || !StringUtils.checkPassword(password)) {
                    ToastUtil.showShort(RegisterActivity.this, "请输入正确格式的密码");
                    return;
                }
                // Only the code is checked here; the registration request is sent from toCheckCode
                // once the server accepts the code.
                getP().toCheckCode(phone, code);
            }
        });
        tbl_register.hideDividerView();
        tbl_register.setLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //输入框变化监听
        et_register_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString();
            }
        });
        et_register_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                password = s.toString();
            }
        });
        et_register_nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                nickName = s.toString();
            }
        });
        // The timer is built once here and started by each send-code click, so it must exist
        // before any click can arrive.
        setTime();
    }
    @Override
    public RegisterPresenter newP() {
        return new RegisterPresenter();
    }
    public void setTime() {
        // Runs for 60 s in 1 s steps; the label shows whole seconds left by integer division, e.g.
        // 59800 ms shows 59S.
        timer = new CountDownTimer(60000, 1000) {//1000ms执行一次onTick()方法
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                tv_register_sendCode.setBackgroundColor(getResources().getColor(R.color.gray_9));
                tv_register_sendCode.setText("验证码已发送（" + millisUntilFinished / 1000 + "S)");
                // Disabling clicks on every tick stops the send-code text from firing again until
                // onFinish enables it.
                tv_register_sendCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                tv_register_sendCode.setBackground(getResources().getDrawable(R.drawable.shape_login_edit_bg_right));
                tv_register_sendCode.setText("获取验证码");
                tv_register_sendCode.setClickable(true);
                timer.cancel();
            }
        };
    }
    @Override
    @OnClick({R.id.tv_register_sendCode, R.id.btn_register,R.id.tv_user_agree})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register_sendCode:
                // Requesting a code needs only a non-empty phone of exactly 11 characters.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastUtil.showShort(RegisterActivity.this, "请输入正确的手机号");
                    return;
                }
                getP().getCode(phone);
                //修改按钮的状态
                timer.start();
                break;
            case R.id.btn_register:
                // The register button repeats the title-bar confirm logic step for step.
                code = et_register_code.getText().toString();
                if (TextUtils.isEmpty(phone) || !StringUtils.isMobileNO(phone)) {
                    ToastUtil.showShort(RegisterActivity.this, "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShort(RegisterActivity.this, "请输入正确的验证码");
                    return;
                }
                if (TextUtils.isEmpty(password) || !StringUtils.checkPassword(password)) {
                    ToastUtil.showShort(RegisterActivity.this, "请输入正确格式的密码");
                    return;
                }
                getP().toCheckCode(phone, code);
                break;
            case R.id.tv_user_agree:
                H5Activity.launch(this,1);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending tick from updating views of a destroyed activity.
        if (timer != null)
            timer.cancel();
    }

    /**
     * 打开注册页面
     */
    public static void openActivity(Activity context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    public void toRegister(RegisterBean registerBean) {
        // A null result means registration failed, and the server's message is shown instead.
        if (registerBean.getResult() != null) {
            // The session is stored under these keys: login flag, user name, token, signature and
            // phone.
            SharePreferenceManager.getInstance().setBoolean("user_isLogin", true);
            SharePreferenceManager.getInstance().setString("user_name", registerBean.getResult().getMember_info().getUser_name());
            SharePreferenceManager.getInstance().setString("user_token", registerBean.getResult().getToken());
            SharePreferenceManager.getInstance().setString("user_sign", registerBean.getResult().getMember_info().getSignatue());
            SharePreferenceManager.getInstance().setString("phone_mob", registerBean.getResult().getPhone_mob());
            ToastUtil.showShort(this, "注册成功");
            // 注册成功之后关闭登陆页
            EventBus.getDefault().post("finish");
            finish();
        } else {
            ToastUtil.showShort(RegisterActivity.this, registerBean.getMessage());
        }
    }

    public void toCheckCode(NormalBean bean) {
        // When the code is rejected nothing else happens, and the user can submit again.
        if (!bean.isResult()) {
            ToastUtil.showShort(RegisterActivity.this, "请输入正确的验证码");
        } else {
            // The password is sent as its MD5 digest. nickName is not validated and is null if its
            // field was never edited.
            getP().toRegister(phone, SecureUtils.encodeByMD5(password), this.code, nickName);
        }
    }

    /**
     * Receives the send-code response; the countdown already started in onClick, so no state
     * changes here.
     */
    public void getCode(CodeResultBean codeBean) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }
}
