/*
 * Connects MaterialCenterDetailActivity's annotated fields to views in its layout and sends clicks
 * on the start button and the collect row to onViewClicked. The constructor looks up each view by
 * resource ID, casts it to the field's type and stores it on the activity. It keeps the two
 * clickable views so unbind can detach their listeners. unbind then clears every field and may run
 * only once per binding.
 */
package com.zalrotro.videocreator.ui.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jzvd.JZVideoPlayerStandard;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.view.TitleBarLayout;

public class MaterialCenterDetailActivity_ViewBinding implements Unbinder {
  private MaterialCenterDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View rlMaterialCollectView;

  private View btnMaterialCenterStartView;

  @UiThread
  public MaterialCenterDetailActivity_ViewBinding(MaterialCenterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialCenterDetailActivity_ViewBinding(final MaterialCenterDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the ID is missing from
    // the layout or has the wrong view type.
    target.tl_materialCenter_detail = Utils.findRequiredViewAsType(source, R.id.tl_materialCenter_detail, "field 'tl_materialCenter_detail'", TitleBarLayout.class);
    target.iv_materialCenter_detail = Utils.findRequiredViewAsType(source, R.id.iv_materialCenter_detail, "field 'iv_materialCenter_detail'", JZVideoPlayerStandard.class);
    target.iv_materialCenter_image = Utils.findRequiredViewAsType(source, R.id.iv_materialCenter_Image, "field 'iv_materialCenter_image'", ImageView.class);
    target.tv_materialCenter_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_materialCenter_detail_name, "field 'tv_materialCenter_detail_name'", TextView.class);
    target.tv_materialCenter_detail_price = Utils.findRequiredViewAsType(source, R.id.tv_materialCenter_detail_price, "field 'tv_materialCenter_detail_price'", TextView.class);
    target.iv_materialCenter_detail_like = Utils.findRequiredViewAsType(source, R.id.iv_materialCenter_detail_like, "field 'iv_materialCenter_detail_like'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_material_collect, "field 'rl_material_collect' and method 'onViewClicked'");
    target.rl_material_collect = Utils.castView(view, R.id.rl_material_collect, "field 'rl_material_collect'", RelativeLayout.class);
    rlMaterialCollectView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_materialCenter_detail_content = Utils.findRequiredViewAsType(source, R.id.tv_materialCenter_detail_content, "field 'tv_materialCenter_detail_content'", TextView.class);
    // Both clickable views share one handler, which tells them apart by view ID.
    view = Utils.findRequiredView(source, R.id.btn_materialCenter_start, "field 'btn_materialCenter_start' and method 'onViewClicked'");
    target.btn_materialCenter_start = Utils.castView(view, R.id.btn_materialCenter_start, "field 'btn_materialCenter_start'", TextView.class);
    btnMaterialCenterStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xrl_materialCenter_detail = Utils.findRequiredViewAsType(source, R.id.xrl_materialCenter_detail, "field 'xrl_materialCenter_detail'", XRecyclerView.class);
    target.xrl_make_step = Utils.findRequiredViewAsType(source, R.id.xrl_make_step, "field 'xrl_make_step'", XRecyclerView.class);
    target.xrl_make_theme = Utils.findRequiredViewAsType(source, R.id.xrl_make_theme, "field 'xrl_make_theme'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialCenterDetailActivity target = this.target;
    // A second unbind on the same binding throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_materialCenter_detail = null;
    target.iv_materialCenter_detail = null;
    target.iv_materialCenter_image = null;
    target.tv_materialCenter_detail_name = null;
    target.tv_materialCenter_detail_price = null;
    target.iv_materialCenter_detail_like = null;
    target.rl_material_collect = null;
    target.tv_materialCenter_detail_content = null;
    target.btn_materialCenter_start = null;
    target.xrl_materialCenter_detail = null;
    target.xrl_make_step = null;
    target.xrl_make_theme = null;

    // Listeners are removed so the views no longer hold a reference back to the activity through
    // the anonymous listener classes.
    rlMaterialCollectView.setOnClickListener(null);
    rlMaterialCollectView = null;
    btnMaterialCenterStartView.setOnClickListener(null);
    btnMaterialCenterStartView = null;
  }
}
