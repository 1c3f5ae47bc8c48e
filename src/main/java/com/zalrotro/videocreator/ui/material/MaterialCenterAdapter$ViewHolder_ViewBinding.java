/*
 * Butter Knife binding for MaterialCenterAdapter.ViewHolder. It finds six item views by id inside
 * the given item view and stores them in the holder's fields, and unbind sets those fields back to
 * null.
 */
package com.zalrotro.videocreator.ui.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotro.videocreator.R;

public class MaterialCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MaterialCenterAdapter.ViewHolder target;

  @UiThread
  public MaterialCenterAdapter$ViewHolder_ViewBinding(MaterialCenterAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the item layout or the view has a different
    // type.
    target.imPicone = Utils.findRequiredViewAsType(source, R.id.im_picone, "field 'imPicone'", ImageView.class);
    target.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.imLike1 = Utils.findRequiredViewAsType(source, R.id.im_like1, "field 'imLike1'", ImageView.class);
    target.rl_like = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rl_like'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialCenterAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind; target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imPicone = null;
    target.tvTitleOne = null;
    target.tvTitle1 = null;
    target.tvPrice1 = null;
    target.imLike1 = null;
    target.rl_like = null;
  }
}
