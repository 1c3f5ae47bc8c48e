/*
 * Connects TemplateListNewFragment's XRecyclerView field to its view in the layout and clears that
 * field again later. The constructor does the lookup, and unbind() releases the reference.
 */
package com.zalrotro.videocreator.ui.intelligent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalrotro.videocreator.R;

public class TemplateListNewFragment_ViewBinding implements Unbinder {
  private TemplateListNewFragment target;

  @UiThread
  public TemplateListNewFragment_ViewBinding(TemplateListNewFragment target, View source) {
    this.target = target;

    target.xrv_materialNew_center_tab = Utils.findRequiredViewAsType(source, R.id.xrv_materialNew_center_tab, "field 'xrv_materialNew_center_tab'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateListNewFragment target = this.target;
    // A second unbind() call fails here because the target was already set to null, so each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrv_materialNew_center_tab = null;
  }
}
