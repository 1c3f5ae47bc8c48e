/*
 * Binds the registration screen's views to fields of a RegisterActivity and wires three of them to
 * its onClick(View): the send-code text, the register button and the agreement text. Views are
 * looked up by id under the source view and cast to their declared types, failing on a missing id
 * or wrong type. The clickable ones are also kept here so unbind() can remove their listeners.
 * unbind() clears everything and throws if called twice.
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
import com.zalrotro.videocreator.view.TitleBarLayout;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept only so unbind() can clear the listeners installed on these three views.
   */
  private View tvRegisterSendCodeView;
  private View btnRegisterView;
  private View tvUserAgreeView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the activity's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The title bar is only bound here; the activity installs its confirm and back actions itself.
    target.tbl_register = Utils.findRequiredViewAsType(source, R.id.tbl_register, "field 'tbl_register'", TitleBarLayout.class);
    target.et_register_phone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'et_register_phone'", EditText.class);
    target.et_register_code = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'et_register_code'", EditText.class);
    // Clickable views use findRequiredView and then castView, so the same View is both stored in
    // the activity and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_register_sendCode, "field 'tv_register_sendCode' and method 'onClick'");
    target.tv_register_sendCode = Utils.castView(view, R.id.tv_register_sendCode, "field 'tv_register_sendCode'", TextView.class);
    tvRegisterSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_register_password = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'et_register_password'", EditText.class);
    // The eye icon is bound without a click listener.
    target.iv_register_eye = Utils.findRequiredViewAsType(source, R.id.iv_register_eye, "field 'iv_register_eye'", ImageView.class);
    target.et_register_nickname = Utils.findRequiredViewAsType(source, R.id.et_register_nickname, "field 'et_register_nickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClick'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agree, "field 'tvUserAgree' and method 'onClick'");
    target.tvUserAgree = Utils.castView(view, R.id.tv_user_agree, "field 'tvUserAgree'", TextView.class);
    tvUserAgreeView = view;
    // All three listeners call the same onClick, which switches on the view id.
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
    RegisterActivity target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbl_register = null;
    target.et_register_phone = null;
    target.et_register_code = null;
    target.tv_register_sendCode = null;
    target.et_register_password = null;
    target.iv_register_eye = null;
    target.et_register_nickname = null;
    target.btn_register = null;
    target.tvUserAgree = null;

    // Removing the listeners after the fields drops each anonymous listener's captured reference
    // to the activity.
    tvRegisterSendCodeView.setOnClickListener(null);
    tvRegisterSendCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvUserAgreeView.setOnClickListener(null);
    tvUserAgreeView = null;
  }
}
