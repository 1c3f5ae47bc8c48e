/*
 * Connects a OneFilmDetailThemeAdapter.ViewHolder to its single text view: the constructor finds
 * it in source by id and casts it to TextView, and unbind clears the field again.
 */
package com.zalrotro.videocreator.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotro.videocreator.R;

public class OneFilmDetailThemeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OneFilmDetailThemeAdapter.ViewHolder target;

  @UiThread
  public OneFilmDetailThemeAdapter$ViewHolder_ViewBinding(OneFilmDetailThemeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_oneFile_detail_theme = Utils.findRequiredViewAsType(source, R.id.tv_oneFile_detail_theme, "field 'tv_oneFile_detail_theme'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneFilmDetailThemeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind stop at the check above.
    this.target = null;

    target.tv_oneFile_detail_theme = null;
  }
}
