/*
 * Binds BinderPhoneActivity's title bar, inputs and buttons to its fields, and routes clicks on
 * the send-code and submit views to its onClick. The two click views are kept in fields of their
 * own so unbind() can remove their listeners as well as nulling every target field.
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

public class BinderPhoneActivity_ViewBinding implements Unbinder {
  private BinderPhoneActivity target;

  private View sendCodeView;

  private View registerView;

  @UiThread
  public BinderPhoneActivity_ViewBinding(BinderPhoneActivity target) {
    // With no explicit root, the activity's decor view is searched, which covers its whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BinderPhoneActivity_ViewBinding(final BinderPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tbl_register = Utils.findRequiredViewAsType(source, R.id.tbl_register, "field 'tbl_register'", TitleBarLayout.class);
    target.et_register_phone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'et_register_phone'", EditText.class);
    target.et_register_code = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'et_register_code'", EditText.class);
    // The untyped lookup is used because the raw view is needed both for the cast and for
    // attaching the listener.
    view = Utils.findRequiredView(source, R.id.tv_register_sendCode, "field 'tv_register_sendCode' and method 'onClick'");
    target.tv_register_sendCode = Utils.castView(view, R.id.tv_register_sendCode, "field 'tv_register_sendCode'", TextView.class);
    sendCodeView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive while an earlier click is still
    // being dispatched, which damps double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClick'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BinderPhoneActivity target = this.target;
    // A second unbind() fails here since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbl_register = null;
    target.et_register_phone = null;
    target.et_register_code = null;
    target.tv_register_sendCode = null;
    target.btn_register = null;
    target.etRegisterPassword = null;

    // Removing the listeners drops the hold they keep on the activity through the captured target.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
