/*
 * Links OneFilmDetailActivity's view fields to the views in its layout and sends clicks on five
 * views to the activity's onViewClicked: the start button, save, confirm, the collect area and the
 * share icon. The two-argument constructor fills each field after a required lookup and cast, and
 * keeps every clickable view in its own field. unbind clears the activity's fields and then
 * removes each stored listener. After unbind the binding can no longer be used, and a second call
 * throws.
 */
package com.zalrotro.videocreator.ui.onefilm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.view.TitleBarLayout;

public class OneFilmDetailActivity_ViewBinding implements Unbinder {
  private OneFilmDetailActivity target;

  /**
   * One of the five stored clickable views. Each is kept only so unbind can remove the listener
   * the constructor set on it.
   */
  private View btnMaterialCenterStartView;

  private View tvOneFileDetailSaveView;

  private View tvOneFileDetailConfirmView;

  private View rlOneFilmCollectView;

  private View ivShareView;

  @UiThread
  public OneFilmDetailActivity_ViewBinding(OneFilmDetailActivity target) {
    // Searches the activity's whole window, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneFilmDetailActivity_ViewBinding(final OneFilmDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field if the id is missing or the view
    // has an unexpected type.
    target.tbl_oneFilm_detail = Utils.findRequiredViewAsType(source, R.id.tbl_oneFilm_detail, "field 'tbl_oneFilm_detail'", TitleBarLayout.class);
    target.tv_oneFilmDetail_title = Utils.findRequiredViewAsType(source, R.id.tv_oneFilmDetail_title, "field 'tv_oneFilmDetail_title'", TextView.class);
    target.tv_materialCenter_detail_price = Utils.findRequiredViewAsType(source, R.id.tv_materialCenter_detail_price, "field 'tv_materialCenter_detail_price'", TextView.class);
    target.iv_materialCenter_detail_like = Utils.findRequiredViewAsType(source, R.id.iv_materialCenter_detail_like, "field 'iv_materialCenter_detail_like'", ImageView.class);
    target.tv_materialCenter_detail_content = Utils.findRequiredViewAsType(source, R.id.tv_materialCenter_detail_content, "field 'tv_materialCenter_detail_content'", TextView.class);
    target.xrl_make_theme = Utils.findRequiredViewAsType(source, R.id.xrl_make_theme, "field 'xrl_make_theme'", XRecyclerView.class);
    target.xrl_oneFile_detail = Utils.findRequiredViewAsType(source, R.id.xrl_oneFile_detail, "field 'xrl_oneFile_detail'", XRecyclerView.class);
    // For a clickable field, the view is found first, cast into the field and then given a
    // listener. The same reference is stored for unbind.
    view = Utils.findRequiredView(source, R.id.btn_materialCenter_start, "field 'btnMaterialCenterStart' and method 'onViewClicked'");
    target.btnMaterialCenterStart = Utils.castView(view, R.id.btn_materialCenter_start, "field 'btnMaterialCenterStart'", TextView.class);
    btnMaterialCenterStartView = view;
    // The debounced listener filters rapid repeated taps, and onViewClicked tells the five views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oneFile_detail_save, "field 'tvOneFileDetailSave' and method 'onViewClicked'");
    target.tvOneFileDetailSave = Utils.castView(view, R.id.tv_oneFile_detail_save, "field 'tvOneFileDetailSave'", TextView.class);
    tvOneFileDetailSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oneFile_detail_confirm, "field 'tvOneFileDetailConfirm' and method 'onViewClicked'");
    target.tvOneFileDetailConfirm = Utils.castView(view, R.id.tv_oneFile_detail_confirm, "field 'tvOneFileDetailConfirm'", TextView.class);
    tvOneFileDetailConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.rl_oneFilm_collect, "field 'rl_oneFilm_collect' and method 'onViewClicked'");
    target.rl_oneFilm_collect = Utils.castView(view, R.id.rl_oneFilm_collect, "field 'rl_oneFilm_collect'", RelativeLayout.class);
    rlOneFilmCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_RecodingView = Utils.findRequiredViewAsType(source, R.id.rl_recoding_view, "field 'rl_RecodingView'", RelativeLayout.class);
    // The share icon has no field in the activity. The view is kept only here, for its click
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    OneFilmDetailActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbl_oneFilm_detail = null;
    target.tv_oneFilmDetail_title = null;
    target.tv_materialCenter_detail_price = null;
    target.iv_materialCenter_detail_like = null;
    target.tv_materialCenter_detail_content = null;
    target.xrl_make_theme = null;
    target.xrl_oneFile_detail = null;
    target.btnMaterialCenterStart = null;
    target.tvOneFileDetailSave = null;
    target.tvOneFileDetailConfirm = null;
    target.progressBar = null;
    target.rl_oneFilm_collect = null;
    target.rl_RecodingView = null;

    // Listeners are removed through the views stored in this class, because the activity's fields
    // have already been set to null above.
    btnMaterialCenterStartView.setOnClickListener(null);
    btnMaterialCenterStartView = null;
    tvOneFileDetailSaveView.setOnClickListener(null);
    tvOneFileDetailSaveView = null;
    tvOneFileDetailConfirmView.setOnClickListener(null);
    tvOneFileDetailConfirmView = null;
    rlOneFilmCollectView.setOnClickListener(null);
    rlOneFilmCollectView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
