/*
 * Connects a MySmartTempItemAdapter.ViewHolder to the six views of its card: preview image, name
 * text, merchant text, price text, like container and like icon. The constructor resolves each
 * view by id from the source view with a type check and stores it in the holder. unbind nulls all
 * six fields and the target, and it may run once; a second call throws IllegalStateException.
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

public class MySmartTempItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MySmartTempItemAdapter.ViewHolder target;

  @UiThread
  public MySmartTempItemAdapter$ViewHolder_ViewBinding(MySmartTempItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup fails when the id is missing from temp_item or the view is not of the requested
    // class, and the failure message names the field.
    target.imPhoto = Utils.findRequiredViewAsType(source, R.id.im_photo, "field 'imPhoto'", ImageView.class);
    target.tvTempName = Utils.findRequiredViewAsType(source, R.id.tv_temp_name, "field 'tvTempName'", TextView.class);
    target.tvTempType = Utils.findRequiredViewAsType(source, R.id.tv_temp_type, "field 'tvTempType'", TextView.class);
    target.tvTempPrice = Utils.findRequiredViewAsType(source, R.id.tv_temp_price, "field 'tvTempPrice'", TextView.class);
    target.rl_like = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rl_like'", RelativeLayout.class);
    // iv_like is the icon that MySmartTempItemAdapter switches between collect and cancel_ct.
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySmartTempItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.imPhoto = null;
    target.tvTempName = null;
    target.tvTempType = null;
    target.tvTempPrice = null;
    target.rl_like = null;
    target.iv_like = null;
  }
}
