/*
 * Implements ButterKnife's Unbinder for the hot-material step row holder. The constructor fills
 * the holder's image and title fields from the row view, and unbind clears both fields after
 * checking that it has not run before.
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

public class HotMaterialDetailStepAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotMaterialDetailStepAdapter.ViewHolder target;

  @UiThread
  public HotMaterialDetailStepAdapter$ViewHolder_ViewBinding(
      HotMaterialDetailStepAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field, if the id is missing from the row or the
    // view has another type.
    target.iv_make_theme = Utils.findRequiredViewAsType(source, R.id.iv_make_theme, "field 'iv_make_theme'", ImageView.class);
    target.tv_make_title = Utils.findRequiredViewAsType(source, R.id.tv_make_title, "field 'tv_make_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotMaterialDetailStepAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_make_theme = null;
    target.tv_make_title = null;
  }
}
