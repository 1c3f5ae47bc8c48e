/*
 * Connects a SmartTempItemAdapter.ViewHolder to the views inside one list row. The constructor
 * fills the holder's six view fields from the row, and unbind later clears them. ButterKnife.bind
 * in the holder's constructor is what reaches this class, so these lookups run once for each
 * holder created. unbind may be called only once per binding.
 */
package com.zalrotro.videocreator.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotro.videocreator.R;

public class SmartTempItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SmartTempItemAdapter.ViewHolder target;

  @UiThread
  public SmartTempItemAdapter$ViewHolder_ViewBinding(SmartTempItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row lacks the id or the view has
    // another type, so the row layout must contain all six ids.
    target.imPhoto = Utils.findRequiredViewAsType(source, R.id.im_photo, "field 'imPhoto'", ImageView.class);
    target.tvTempName = Utils.findRequiredViewAsType(source, R.id.tv_temp_name, "field 'tvTempName'", TextView.class);
    target.tvTempType = Utils.findRequiredViewAsType(source, R.id.tv_temp_type, "field 'tvTempType'", TextView.class);
    target.tvTempPrice = Utils.findRequiredViewAsType(source, R.id.tv_temp_price, "field 'tvTempPrice'", TextView.class);
    target.rl_like = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rl_like'", RelativeLayout.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartTempItemAdapter.ViewHolder target = this.target;
    // Target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imPhoto = null;
    target.tvTempName = null;
    target.tvTempType = null;
    target.tvTempPrice = null;
    target.rl_like = null;
    target.iv_like = null;
  }
}
