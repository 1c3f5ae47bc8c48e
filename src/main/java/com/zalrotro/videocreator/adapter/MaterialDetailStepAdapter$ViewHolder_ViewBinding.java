/*
 * Connects a MaterialDetailStepAdapter.ViewHolder to its two row views. The constructor looks up
 * the thumbnail ImageView and the title TextView in the source view and stores them in the
 * holder's fields, and unbind clears them again. Each binding may be unbound only once: a second
 * call throws IllegalStateException because target is already null.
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

public class MaterialDetailStepAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind, so that unbind knows which holder's fields to
   * clear.
   */
  private MaterialDetailStepAdapter.ViewHolder target;

  @UiThread
  public MaterialDetailStepAdapter$ViewHolder_ViewBinding(MaterialDetailStepAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name is used in that failure's message.
    target.iv_make_theme = Utils.findRequiredViewAsType(source, R.id.iv_make_theme, "field 'iv_make_theme'", ImageView.class);
    target.tv_make_title = Utils.findRequiredViewAsType(source, R.id.tv_make_title, "field 'tv_make_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialDetailStepAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.iv_make_theme = null;
    target.tv_make_title = null;
  }
}
