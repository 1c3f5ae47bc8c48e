/*
 * Connects MaterialCenterTabFragment's grid field to the view with id xrv_material_center_tab and
 * clears it again on unbind.
 */
package com.zalrotro.videocreator.ui.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalrotro.videocreator.R;

public class MaterialCenterTabFragment_ViewBinding implements Unbinder {
  private MaterialCenterTabFragment target;

  @UiThread
  public MaterialCenterTabFragment_ViewBinding(MaterialCenterTabFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or if the view found is not an XRecyclerView.
    target.xrv_material_center_tab = Utils.findRequiredViewAsType(source, R.id.xrv_material_center_tab, "field 'xrv_material_center_tab'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialCenterTabFragment target = this.target;
    // A second unbind throws instead of passing silently, because target was already set to null
    // by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrv_material_center_tab = null;
  }
}
