/*
 * Implements ButterKnife's Unbinder for the home template row holder: the constructor looks up six
 * views in the row by resource id and stores them in the holder's fields, and unbind clears those
 * fields again. The holder's constructor creates one of these through ButterKnife.bind, so the
 * fields are filled before any bind call reads them.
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

public class HomeTempItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set to null by the first unbind so that a second call fails.
   */
  private HomeTempItemAdapter.ViewHolder target;

  @UiThread
  public HomeTempItemAdapter$ViewHolder_ViewBinding(HomeTempItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws IllegalStateException, naming the field from the description string, if
    // the id is absent or the view is not an ImageView.
    target.imPicone = Utils.findRequiredViewAsType(source, R.id.im_picone, "field 'imPicone'", ImageView.class);
    target.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.imLike1 = Utils.findRequiredViewAsType(source, R.id.im_like1, "field 'imLike1'", ImageView.class);
    target.rl_main_like = Utils.findRequiredViewAsType(source, R.id.rl_main_like, "field 'rl_main_like'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTempItemAdapter.ViewHolder target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the holder outlive its views without keeping them
    // reachable.
    target.imPicone = null;
    target.tvTitleOne = null;
    target.tvTitle1 = null;
    target.tvPrice1 = null;
    target.imLike1 = null;
    target.rl_main_like = null;
  }
}
