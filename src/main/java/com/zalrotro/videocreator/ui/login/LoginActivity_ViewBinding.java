/*
 * Binds the login screen's views to fields of a LoginActivity and sends clicks from seven views to
 * its single onClick(View) handler. The constructor looks up each view by resource id under the
 * source view and casts it to its declared widget type. It stores the view in the activity and
 * installs a debouncing click listener, keeping its own reference to every clickable view.
 * unbind() may run only once; it clears both the activity's fields and those listener references.
 */
package com.zalrotro.videocreator.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotro.videocreator.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound fields. unbind() sets it to null, which is how a second
   * unbind() call is detected.
   */
  private LoginActivity target;

  /**
   * These clickable views are kept here so unbind() can remove their listeners. Some of them, like
   * the user-agreement text, have no field in the activity.
   */
  private View ivLoginBackView;
  private View btnLoginView;
  private View tvLoginForgetPasswordView;
  private View tvLoginRegisterView;
  private View ivLogonWeChatView;
  private View ivLogonQqView;
  private View tvUserAgreeView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view, so the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and the method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_login_back, "field 'iv_login_back' and method 'onClick'");
    target.iv_login_back = Utils.castView(view, R.id.iv_login_back, "field 'iv_login_back'", ImageView.class);
    ivLoginBackView = view;
    // Every listener forwards to the same target.onClick, which must tell the views apart by id.
    // The debouncing base ignores a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two input fields are only bound, with no listener, so they need no entry in the listener
    // cleanup.
    target.et_login_phone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_login_phone'", EditText.class);
    target.et_login_password = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'et_login_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forgetPassword, "field 'tv_login_forgetPassword' and method 'onClick'");
    target.tv_login_forgetPassword = Utils.castView(view, R.id.tv_login_forgetPassword, "field 'tv_login_forgetPassword'", TextView.class);
    tvLoginForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tv_login_register' and method 'onClick'");
    target.tv_login_register = Utils.castView(view, R.id.tv_login_register, "field 'tv_login_register'", TextView.class);
    tvLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logon_weChat, "field 'iv_logon_weChat' and method 'onClick'");
    target.iv_logon_weChat = Utils.castView(view, R.id.iv_logon_weChat, "field 'iv_logon_weChat'", ImageView.class);
    ivLogonWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logon_qq, "field 'iv_logon_qq' and method 'onClick'");
    target.iv_logon_qq = Utils.castView(view, R.id.iv_logon_qq, "field 'iv_logon_qq'", ImageView.class);
    ivLogonQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement text gets a click handler but no activity field, so unbind() clears only its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_user_agree, "method 'onClick'");
    tvUserAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind() fail at once instead of clearing
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view hierarchy be collected while the activity
    // object lives on.
    target.iv_login_back = null;
    target.et_login_phone = null;
    target.et_login_password = null;
    target.btn_login = null;
    target.tv_login_forgetPassword = null;
    target.tv_login_register = null;
    target.iv_logon_weChat = null;
    target.iv_logon_qq = null;

    // Removing each listener drops the anonymous class's captured reference to the activity.
    ivLoginBackView.setOnClickListener(null);
    ivLoginBackView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvLoginForgetPasswordView.setOnClickListener(null);
    tvLoginForgetPasswordView = null;
    tvLoginRegisterView.setOnClickListener(null);
    tvLoginRegisterView = null;
    ivLogonWeChatView.setOnClickListener(null);
    ivLogonWeChatView = null;
    ivLogonQqView.setOnClickListener(null);
    ivLogonQqView = null;
    tvUserAgreeView.setOnClickListener(null);
    tvUserAgreeView = null;
  }
}
