/*
 * Links CusFragment's xrl_cus field to the layout view with that id and clears it again on unbind.
 */
package com.zalrotro.videocreator.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalrotro.videocreator.R;

public class CusFragment_ViewBinding implements Unbinder {
  private CusFragment target;

  @UiThread
  public CusFragment_ViewBinding(CusFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or the view found is not an XRecyclerView.
    target.xrl_cus = Utils.findRequiredViewAsType(source, R.id.xrl_cus, "field 'xrl_cus'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CusFragment target = this.target;
    // A repeated unbind throws rather than being ignored, since the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrl_cus = null;
  }
}
