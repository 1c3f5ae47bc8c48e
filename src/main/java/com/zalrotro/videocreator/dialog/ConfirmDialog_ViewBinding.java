/*
 * ButterKnife binding for ConfirmDialog. The constructor looks up the title, input and container
 * views into the dialog's fields and routes tv_config and tv_cancel clicks to its onClick; unbind
 * undoes this once.
 */
package com.zalrotro.videocreator.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotro.videocreator.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View tvConfigView;

  private View tvCancelView;

  @UiThread
  public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw IllegalStateException naming the field if the id is absent
    // from the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.lvInput = Utils.findRequiredViewAsType(source, R.id.lv_input, "field 'lvInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_config, "method 'onClick'");
    tvConfigView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDialog target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etInput = null;
    target.lvInput = null;

    // Removing the listeners stops these views from keeping the dialog reachable after unbind.
    tvConfigView.setOnClickListener(null);
    tvConfigView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
