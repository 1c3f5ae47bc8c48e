/*
 * Connects a OneFilmAdapter.ViewHolder to the views of its item layout. The constructor fills the
 * holder's five view fields from the given root, and unbind clears them again. ButterKnife.bind in
 * the holder's constructor finds this class by the holder's class name, so renaming either side
 * breaks that lookup.
 */
package com.zalrotro.videocreator.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotro.videocreator.R;

public class OneFilmAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OneFilmAdapter.ViewHolder target;

  @UiThread
  public OneFilmAdapter$ViewHolder_ViewBinding(OneFilmAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class; the quoted field
    // name only labels the error raised when a view is missing or of another type.
    target.imPhoto = Utils.findRequiredViewAsType(source, R.id.im_photo, "field 'imPhoto'", ImageView.class);
    target.tvTempName = Utils.findRequiredViewAsType(source, R.id.tv_temp_name, "field 'tvTempName'", TextView.class);
    target.tvTempType = Utils.findRequiredViewAsType(source, R.id.tv_temp_type, "field 'tvTempType'", TextView.class);
    target.tvTempPrice = Utils.findRequiredViewAsType(source, R.id.tv_temp_price, "field 'tvTempPrice'", TextView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneFilmAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind stop at the check above.
    this.target = null;

    target.imPhoto = null;
    target.tvTempName = null;
    target.tvTempType = null;
    target.tvTempPrice = null;
    target.iv_like=null;
  }
}
