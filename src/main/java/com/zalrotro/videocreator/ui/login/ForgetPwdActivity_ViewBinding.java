/*
 * Connects ForgetPwdActivity's annotated fields to the views in its layout and routes clicks on
 * the send-code view and the submit button to onViewClicked. The constructor looks up every view
 * under the given root, and unbind() undoes all of it; calling unbind() a second time throws.
 */
package com.zalrotro.videocreator.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.view.TitleBarLayout;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View tvRegisterSendCodeView;
  private View btnRegisterView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // With no explicit root, the lookups run over the activity window's decor view, which holds
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the layout lacks the id or
    // holds a different view type there.
    target.tblRegister = Utils.findRequiredViewAsType(source, R.id.tbl_register, "field 'tblRegister'", TitleBarLayout.class);
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_sendCode, "field 'tvRegisterSendCode' and method 'onViewClicked'");
    target.tvRegisterSendCode = Utils.castView(view, R.id.tv_register_sendCode, "field 'tvRegisterSendCode'", TextView.class);
    // The view is kept so that unbind() can remove the listener set on it here.
    tvRegisterSendCodeView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind() hit the check above instead of touching
    // released views.
    this.target = null;

    target.tblRegister = null;
    target.etRegisterPhone = null;
    target.etRegisterCode = null;
    target.tvRegisterSendCode = null;
    target.etRegisterPassword = null;
    target.btnRegister = null;

    tvRegisterSendCodeView.setOnClickListener(null);
    tvRegisterSendCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
