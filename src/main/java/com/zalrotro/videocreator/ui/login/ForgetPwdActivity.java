/*
 * Lets a user reset a forgotten password in two server round trips made through
 * ForgetPwdPresenter. Tapping the send-code view checks the phone field, asks the presenter to
 * send a code and starts a 60-second countdown that keeps that view disabled. Submitting checks
 * the phone, code and password on the device, then asks the server to verify the code. Only when
 * that check succeeds is the reset sent, with the MD5 of the password, and the reset callback
 * closes the screen on Constants.REQUEST_SUCCESS. The phone, password and code fields carry the
 * submitted values from the click to these later callbacks.
 */
package com.zalrotro.videocreator.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.model.CodeResultBean;
import com.zalrotro.videocreator.model.ForgetBean;
import com.zalrotro.videocreator.model.NormalBean;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zalrotro.videocreator.util.Constants;
import com.zalrotro.videocreator.util.SecureUtils;
import com.zalrotro.videocreator.util.StringUtils;
import com.zalrotro.videocreator.util.ToastUtil;
import com.zalrotro.videocreator.view.TitleBarLayout;

public class ForgetPwdActivity extends XBaseActivity<ForgetPwdPresenter> {
    @BindView(R.id.tbl_register)
    TitleBarLayout tblRegister;
    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.et_register_code)
    EditText etRegisterCode;
    @BindView(R.id.tv_register_sendCode)
    TextView tvRegisterSendCode;
    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.btn_register)
    Button btnRegister;

    /**
     * These three are read from the inputs on each click and kept for toCheckCode, which sends
     * them on once the server accepts the code; the send-code branch also overwrites phone, so the
     * reset uses whichever phone value was read last.
     */
    private String phone;
    private String password;
    private String code;
    CountDownTimer timer;

    @Override
    public void initData(Bundle savedInstanceState) {
        tblRegister.setTitle("忘记密码");
        tblRegister.setLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The timer is built once here and only started by send-code clicks, so it must exist
        // before the first click reaches timer.start().
        setTime();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public ForgetPwdPresenter newP() {
        return new ForgetPwdPresenter();
    }

    public static void openActivity(Activity context) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    //倒计时
    public void setTime() {
        // Runs 60000 ms in 1000 ms steps. onTick gets the remaining time, so 45300 ms shows as 45S
        // through integer division, and onFinish restores the view after one minute.
        timer = new CountDownTimer(60000, 1000) {

            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                //设置按钮为灰色，这时是不能点击的
                tvRegisterSendCode.setBackgroundColor(getResources().getColor(R.color.gray_9));
                tvRegisterSendCode.setText("验证码已发送（" + millisUntilFinished / 1000 + "S)");
                // The view stays unclickable for the whole countdown, so a second code cannot be
                // requested until onFinish makes it clickable again.
                tvRegisterSendCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                //重新给Button设置文字
                tvRegisterSendCode.setBackground(getResources().getDrawable(R.drawable.shape_login_edit_bg_right));
                tvRegisterSendCode.setText("获取验证码");
                //设置可点击
                tvRegisterSendCode.setClickable(true);
                timer.cancel();
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
    }

    //设置所有点击
    @OnClick({R.id.tv_register_sendCode, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register_sendCode:  //获取验证码

                phone = etRegisterPhone.getText().toString();
                // This branch only requires a non-empty value of exactly 11 characters; the submit
                // branch uses StringUtils.isMobileNO instead.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastUtil.showShort(ForgetPwdActivity.this, "请输入正确的手机号");
                    return;
                }
                getP().getCode(phone);
                // The countdown starts as soon as the request is issued, without waiting for its
                // result, so it also runs when the request fails.
                timer.start();

                break;

            case R.id.btn_register:  //提交重置

                phone = etRegisterPhone.getText().toString();
                code = etRegisterCode.getText().toString();
                password = etRegisterPassword.getText().toString();


                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShort(ForgetPwdActivity.this, "请输入正确的手机号");
                    return;
                }
                if (!StringUtils.isMobileNO(phone)) {
                    ToastUtil.showShort(ForgetPwdActivity.this, "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShort(ForgetPwdActivity.this, "请输入正确的验证码");
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showShort(ForgetPwdActivity.this, "请输入正确格式的密码");
                    return;
                }

                // Only a password that passes StringUtils.checkPassword leads to the server call;
                // the plain text stays in the password field until toCheckCode hashes it.
                if (StringUtils.checkPassword(password)) {
                    getP().toCheckCode(phone, code);
                } else {
                    ToastUtil.showShort(ForgetPwdActivity.this, "请输入正确格式的密码");
                    return;
                }


                break;
            default:
                break;
        }

    }


    public void getCode(CodeResultBean bean) {
    }

    //忘记密码回调
    public void toFogetPwd(ForgetBean bean) {
        // A null bean is ignored. Otherwise the server message is always shown, and the screen
        // closes only on success, leaving the form open for another try.
        if (bean != null) {
            ToastUtil.showShort(this, bean.getMessage());
            if (bean.getCode() == Constants.REQUEST_SUCCESS) {
                finish();
            }
        }
    }

    //检验验证码回调
    public void toCheckCode(NormalBean bean) {
        // This is the second step of the reset: the code was accepted, so the saved phone and code
        // are sent with the MD5 hash of the saved password.
        if (bean.isResult()) {
            getP().toFogetPwd(phone, SecureUtils.encodeByMD5(password), code);
        } else {
            ToastUtil.showShort(ForgetPwdActivity.this, "请输入正确的验证码");
            return;
        }

    }

}
