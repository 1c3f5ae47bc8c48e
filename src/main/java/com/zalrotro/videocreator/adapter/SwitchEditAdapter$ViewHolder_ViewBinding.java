/*
 * Fills the four view fields of a SwitchEditAdapter.ViewHolder from its row and clears them again
 * on unbind. The constructor runs when the holder calls ButterKnife.bind. A missing id or a
 * mismatched view type makes it throw, with the field's name in the message.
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

public class SwitchEditAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SwitchEditAdapter.ViewHolder target;

  @UiThread
  public SwitchEditAdapter$ViewHolder_ViewBinding(SwitchEditAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_make_theme = Utils.findRequiredViewAsType(source, R.id.iv_make_theme, "field 'iv_make_theme'", ImageView.class);
    target.tv_make_title = Utils.findRequiredViewAsType(source, R.id.tv_make_title, "field 'tv_make_title'", TextView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchEditAdapter.ViewHolder target = this.target;
    // Nulling target before the fields means a repeated unbind throws rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_make_theme = null;
    target.tv_make_title = null;
    target.iv_del = null;
    target.iv_edit = null;
  }
}
