/*
 * Binds the two view fields of a TemplateDetailStepAdapter.ViewHolder to the thumbnail and title
 * views in one row, and clears them on unbind. Each lookup throws, naming the field, if the row
 * lacks the id or holds a different view type.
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

public class TemplateDetailStepAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TemplateDetailStepAdapter.ViewHolder target;

  @UiThread
  public TemplateDetailStepAdapter$ViewHolder_ViewBinding(TemplateDetailStepAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_make_theme = Utils.findRequiredViewAsType(source, R.id.iv_make_theme, "field 'iv_make_theme'", ImageView.class);
    target.tv_make_title = Utils.findRequiredViewAsType(source, R.id.tv_make_title, "field 'tv_make_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateDetailStepAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_make_theme = null;
    target.tv_make_title = null;
  }
}
