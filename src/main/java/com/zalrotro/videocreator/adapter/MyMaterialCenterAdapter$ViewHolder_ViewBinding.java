/*
 * Connects a MyMaterialCenterAdapter.ViewHolder to the six views of its card: picture, name text,
 * type text, price text, like icon and the like container. The constructor resolves each view by
 * id from the source view with a type check and assigns it to the holder field. unbind nulls every
 * field and the target and is valid once; a second call throws IllegalStateException.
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

public class MyMaterialCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyMaterialCenterAdapter.ViewHolder target;

  @UiThread
  public MyMaterialCenterAdapter$ViewHolder_ViewBinding(MyMaterialCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the row layout or the view is of another class;
    // the quoted field name is used in the failure message.
    target.imPicone = Utils.findRequiredViewAsType(source, R.id.im_picone, "field 'imPicone'", ImageView.class);
    target.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.imLike1 = Utils.findRequiredViewAsType(source, R.id.im_like1, "field 'imLike1'", ImageView.class);
    // rl_like is bound here, but MyMaterialCenterAdapter's bind code does not set anything on it.
    target.rl_like = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rl_like'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMaterialCenterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any repeated unbind into the exception above instead of a second
    // pass over the fields.
    this.target = null;

    target.imPicone = null;
    target.tvTitleOne = null;
    target.tvTitle1 = null;
    target.tvPrice1 = null;
    target.imLike1 = null;
    target.rl_like = null;
  }
}
