/*
 * Connects a OneFilmDetailMakeAdapter.ViewHolder to its item layout. The constructor looks up
 * eleven views in source by id, casts each to its holder field's type and stores it; unbind sets
 * the same eleven fields back to null. The holder's constructor sets click listeners on four of
 * these fields right after its bind call, so they must be filled by then.
 */
package com.zalrotro.videocreator.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.zalrotro.videocreator.R;

public class OneFilmDetailMakeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OneFilmDetailMakeAdapter.ViewHolder target;

  @UiThread
  public OneFilmDetailMakeAdapter$ViewHolder_ViewBinding(OneFilmDetailMakeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The player field is cast to JZVideoPlayerStandard, so the view under this id must be that
    // player class or a subclass.
    target.iv_oneFilm_detail_makeItem = Utils.findRequiredViewAsType(source, R.id.iv_oneFilm_detail_makeItem, "field 'iv_oneFilm_detail_makeItem'", JZVideoPlayerStandard.class);
    target.tv_oneFilmDetail_makeItem_describe = Utils.findRequiredViewAsType(source, R.id.tv_oneFilmDetail_makeItem_describe, "field 'tv_oneFilmDetail_makeItem_describe'", TextView.class);
    target.et_oneFilmDetail_makeItem_addText = Utils.findRequiredViewAsType(source, R.id.et_oneFilmDetail_makeItem_addText, "field 'et_oneFilmDetail_makeItem_addText'", EditText.class);
    target.llSubtitle = Utils.findRequiredViewAsType(source, R.id.ll_subtitle, "field 'llSubtitle'", LinearLayout.class);
    target.rl_oneFilmDetail_makeItem_camera = Utils.findRequiredViewAsType(source, R.id.rl_oneFilmDetail_makeItem_camera, "field 'rl_oneFilmDetail_makeItem_camera'", RelativeLayout.class);
    target.rl_oneFilmDetail_makeItem_add = Utils.findRequiredViewAsType(source, R.id.rl_oneFilmDetail_makeItem_add, "field 'rl_oneFilmDetail_makeItem_add'", RelativeLayout.class);
    // These two are bound as TextView, so the views behind these ids must be TextViews or a
    // subclass.
    target.iv_oneFilmDetail_makeItem_add = Utils.findRequiredViewAsType(source, R.id.iv_oneFilmDetail_makeItem_add, "field 'iv_oneFilmDetail_makeItem_add'", TextView.class);
    target.rl_oneFilmDetail_makeItem_delete = Utils.findRequiredViewAsType(source, R.id.rl_oneFilmDetail_makeItem_delete, "field 'rl_oneFilmDetail_makeItem_delete'", RelativeLayout.class);
    target.iv_oneFilmDetail_makeItem_delete = Utils.findRequiredViewAsType(source, R.id.iv_oneFilmDetail_makeItem_delete, "field 'iv_oneFilmDetail_makeItem_delete'", TextView.class);
    // The silence row and its icon are bound separately: the holder listens for taps on the row,
    // while the adapter sets the icon's image.
    target.rlSilence = Utils.findRequiredViewAsType(source, R.id.rl_silence, "field 'rlSilence'", RelativeLayout.class);
    target.ivSilence = Utils.findRequiredViewAsType(source, R.id.iv_silence, "field 'ivSilence'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneFilmDetailMakeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind stops at the check above.
    this.target = null;

    // Nulling every field drops the holder's references to the item views.
    target.iv_oneFilm_detail_makeItem = null;
    target.tv_oneFilmDetail_makeItem_describe = null;
    target.et_oneFilmDetail_makeItem_addText = null;
    target.llSubtitle = null;
    target.rl_oneFilmDetail_makeItem_camera = null;
    target.rl_oneFilmDetail_makeItem_add = null;
    target.iv_oneFilmDetail_makeItem_add = null;
    target.rl_oneFilmDetail_makeItem_delete = null;
    target.iv_oneFilmDetail_makeItem_delete = null;
    target.rlSilence = null;
    target.ivSilence = null;
  }
}
