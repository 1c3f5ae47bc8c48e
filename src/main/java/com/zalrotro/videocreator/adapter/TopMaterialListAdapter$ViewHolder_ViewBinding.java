/*
 * Binds the four row views of a TopMaterialListAdapter holder to their layout ids, and clears them
 * again on unbind. The lookups cast each view to its widget type and fail if an id is missing.
 * Unbind works once; after that the target is gone and a repeat call throws.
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

public class TopMaterialListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopMaterialListAdapter.ViewHolder target;

  @UiThread
  public TopMaterialListAdapter$ViewHolder_ViewBinding(TopMaterialListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_hot_item = Utils.findRequiredViewAsType(source, R.id.iv_hot_item, "field 'iv_hot_item'", ImageView.class);
    target.tv_hot_title = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tv_hot_title'", TextView.class);
    target.tv_hot_eyeCount = Utils.findRequiredViewAsType(source, R.id.tv_hot_eyeCount, "field 'tv_hot_eyeCount'", TextView.class);
    // The eye icon is a required lookup like the others, so any layout used with this holder must
    // contain iv_hot_eye too.
    target.iv_hot_eye = Utils.findRequiredViewAsType(source, R.id.iv_hot_eye, "field 'iv_hot_eye'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopMaterialListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first lets the null check above catch a second unbind.
    this.target = null;

    target.iv_hot_item = null;
    target.tv_hot_title = null;
    target.tv_hot_eyeCount = null;
    target.iv_hot_eye = null;
  }
}
