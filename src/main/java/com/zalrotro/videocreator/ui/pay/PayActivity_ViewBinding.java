/*
 * Connects PayActivity's fields and clicks to the inflated layout: the constructor finds three
 * views for its fields and four clickable rows whose listeners all forward to onViewClicked. The
 * row views are kept so unbind can detach their listeners and clear every reference, after which
 * this binding cannot be used again.
 */
package com.zalrotro.videocreator.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotro.videocreator.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View rlWxView;

  private View rlZfbView;

  private View rlConfirmView;

  private View rlRootView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // This form searches the activity's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type; the
    // quoted text names the field or method in that error.
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.ivWx, "field 'ivWx'", ImageView.class);
    target.ivZfb = Utils.findRequiredViewAsType(source, R.id.ivZfb, "field 'ivZfb'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onViewClicked'");
    rlWxView = view;
    // The debouncing listener drops rapid repeat taps, and each row passes its own view so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zfb, "method 'onViewClicked'");
    rlZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_confirm, "method 'onViewClicked'");
    rlConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onViewClicked'");
    rlRootView = view;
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
    PayActivity target = this.target;
    // A second unbind call fails here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWx = null;
    target.ivZfb = null;
    target.tvPrice = null;

    // Listeners are removed before the references are dropped, so the rows stop calling into the
    // activity.
    rlWxView.setOnClickListener(null);
    rlWxView = null;
    rlZfbView.setOnClickListener(null);
    rlZfbView = null;
    rlConfirmView.setOnClickListener(null);
    rlConfirmView = null;
    rlRootView.setOnClickListener(null);
    rlRootView = null;
  }
}
