/*
 * Binds the four row views of a TopTemplateListAdapter holder to their layout ids, and clears them
 * on unbind. Field names differ from the ids (imPicone is found by im_picone), and the error text
 * quotes the field name. Unbind can run once; a repeat call throws because the target is already
 * null.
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

public class TopTemplateListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopTemplateListAdapter.ViewHolder target;

  @UiThread
  public TopTemplateListAdapter$ViewHolder_ViewBinding(TopTemplateListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imPicone = Utils.findRequiredViewAsType(source, R.id.im_picone, "field 'imPicone'", ImageView.class);
    target.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopTemplateListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as released for the null check above.
    this.target = null;

    target.imPicone = null;
    target.tvTitleOne = null;
    target.tvTitle1 = null;
    target.tvPrice1 = null;
  }
}
