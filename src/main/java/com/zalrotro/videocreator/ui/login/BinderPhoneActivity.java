/*
 * Lets a signed-in user attach a phone number and password to the account. Sending a code calls
 * the presenter's getCode, and its callback starts a 60-second countdown that locks the send
 * button. Submitting validates the phone, code and password, disables the submit button and calls
 * the presenter's toBinder with the MD5 of the password. The presenter answers through toBinder,
 * bindFail or getCode; the first two re-enable the button, and a successful bind stores the result
 * and closes the screen.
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

import com.zalrotro.videocreator.Interface.FinishActivity;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.model.CodeResultBean;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zalrotro.videocreator.util.Constants;
import com.zalrotro.videocreator.util.SecureUtils;
import com.zalrotro.videocreator.util.StringUtils;
import com.zalrotro.videocreator.util.ToastUtil;
import com.zalrotro.videocreator.view.TitleBarLayout;

import org.greenrobot.eventbus.EventBus;

public class BinderPhoneActivity extends XBaseActivity<BinderPhonePresenter>  implements View.OnClickListener {
    @BindView(R.id.tbl_register)
    TitleBarLayout tbl_register;
    @BindView(R.id.et_register_phone)
    EditText et_register_phone;
    @BindView(R.id.et_register_code)
    EditText et_register_code;
    @BindView(R.id.tv_register_sendCode)
    TextView tv_register_sendCode;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    CountDownTimer timer;
    private boolean isCheck;
    private String phone;

    private String code;

    FinishActivity finishActivity;

    public void setFinishActivity(FinishActivity finishActivity) {
        this.finishActivity = finishActivity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_binder_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tbl_register.setTitle("绑定手机");
        tbl_register.hideDividerView();
        tbl_register.setLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The timer must exist before getCode(CodeResultBean) calls timer.start(), so it is built
        // here but not started.
        setTime(phone);
    }
    @Override
    public BinderPhonePresenter newP() {
        return new BinderPhonePresenter();
    }
    public void setTime(final String phone){
        // Runs for 60 s in 1 s ticks. Integer division turns 45,300 ms remaining into 45 in the
        // label.
        timer = new CountDownTimer(1000*60,1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                tv_register_sendCode.setBackgroundColor(getResources().getColor(R.color.gray_9));
                tv_register_sendCode.setText("验证码已发送（" + millisUntilFinished/1000 +"S)");
                // Clickable is turned off on every tick so a new code cannot be requested during
                // the countdown.
                tv_register_sendCode.setClickable(false);

            }

            @Override
            public void onFinish() {
                tv_register_sendCode.setBackground(getResources().getDrawable(R.drawable.shape_login_edit_bg_right));
                tv_register_sendCode.setText("获取验证码");
                // Restores the original background, text and click state once the countdown ends.
                tv_register_sendCode.setClickable(true);
                timer.cancel();
            }
        };

    }

    @Override
    @OnClick({R.id.btn_register, R.id.tv_register_sendCode})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_register:
                phone = et_register_phone.getText().toString();
                code = et_register_code.getText().toString();
                String pwd = etRegisterPassword.getText().toString();
                // The checks run phone first, then code, then password; the first one that fails
                // shows its toast and returns without sending a request.
                if(TextUtils.isEmpty(phone) || !StringUtils.isMobileNO(phone)){
                    ToastUtil.showShort(this,"请输入正确的手机号");
                    return;
                }
                if(TextUtils.isEmpty(code)){
                    ToastUtil.showShort(this,"请输入正确的验证码");
                    return;
                }
                if(TextUtils.isEmpty(pwd) || !StringUtils.checkPassword(pwd)){
                    ToastUtil.showShort(this,"请输入正确格式的密码");
                    return;
                }
                // Stays disabled until toBinder or bindFail re-enables it, so a second tap cannot
                // send a duplicate bind request.
                btn_register.setClickable(false);
                String token = SharePreferenceManager.getInstance().getString("user_token",null);
                // Only the MD5 of the password is passed, and the presenter adds the "Bearer "
                // prefix to the stored token.
                getP().toBinder(token,phone,code, SecureUtils.encodeByMD5(pwd));
                break;
            case R.id.tv_register_sendCode:
                phone = et_register_phone.getText().toString();
                // This path checks only that the number has 11 characters, not the full
                // mobile-number rule used for binding.
                if(TextUtils.isEmpty(phone) || phone.length() != 11){
                    ToastUtil.showShort(this,"请输入正确的手机号");
                    return;
                }
                getP().getCode(phone);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ticks from touching views after the screen is destroyed.
        if(timer!=null){
            timer.cancel();
        }
    }
    public static void openActivity(Activity activity){
        activity.startActivity(new Intent(activity,BinderPhoneActivity.class));
    }
    public void toBinder(CodeResultBean bean){
        btn_register.setClickable(true);
        if(bean.getCode() == Constants.REQUEST_SUCCESS ){
            // Marks the user as logged in, keeps the bound number, and posts "finish" on the
            // EventBus before closing the screen.
            SharePreferenceManager.getInstance().setBoolean("user_isLogin",true);
            SharePreferenceManager.getInstance().setString("phone_mob",phone);
            ToastUtil.showShort(this , "绑定成功");
            EventBus.getDefault().post("finish");
           finish();
        }else{
            ToastUtil.showShort(this , bean.getMessage());
        }
    }
    public void bindFail(){
        btn_register.setClickable(true);
        ToastUtil.showShort(this , "绑定失败");
    }
    public void getCode(CodeResultBean bean){
        // The countdown starts only on a success code; otherwise the server message is shown and
        // the send button stays clickable.
        if(bean.getCode() == Constants.REQUEST_SUCCESS){
            timer.start();
        }else{
            ToastUtil.showShort(this , bean.getMessage());
        }
    }


}
