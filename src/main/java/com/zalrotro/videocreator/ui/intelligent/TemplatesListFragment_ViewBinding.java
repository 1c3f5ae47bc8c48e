/*
 * Looks up TemplatesListFragment's list view and refresh-layout view in the inflated layout and
 * assigns them to its fields; unbind() sets both fields back to null.
 */
package com.zalrotro.videocreator.ui.intelligent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalrotro.videocreator.R;

public class TemplatesListFragment_ViewBinding implements Unbinder {
  private TemplatesListFragment target;

  @UiThread
  public TemplatesListFragment_ViewBinding(TemplatesListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
    // layout mismatch fails here instead of leaving a null field.
    target.xrTempList = Utils.findRequiredViewAsType(source, R.id.xr_temp_list, "field 'xrTempList'", XRecyclerView.class);
    target.rlTemplatesRefresh = Utils.findRequiredViewAsType(source, R.id.rl_templates_refresh, "field 'rlTemplatesRefresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplatesListFragment target = this.target;
    // A second unbind() fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrTempList = null;
    target.rlTemplatesRefresh = null;
  }
}
