/*
 * Binds TopMaterialDetailActivity's nine view fields from a root view and clears them in unbind.
 * The constructor casts each found view to the field's declared type, including the video player
 * and three recycler lists; unbind nulls target first and then each field, so the activity drops
 * its view references and a repeated unbind throws.
 */
package com.zalrotro.videocreator.ui.hottopic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jzvd.JZVideoPlayerStandard;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.view.TitleBarLayout;

public class TopMaterialDetailActivity_ViewBinding implements Unbinder {
  private TopMaterialDetailActivity target;

  @UiThread
  public TopMaterialDetailActivity_ViewBinding(TopMaterialDetailActivity target) {
    // Defaults the root to the window's decor view, which must already hold the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopMaterialDetailActivity_ViewBinding(TopMaterialDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails on a missing id or a view of another type, naming the field in the
    // message.
    target.tbl_hot_material = Utils.findRequiredViewAsType(source, R.id.tbl_hot_material, "field 'tbl_hot_material'", TitleBarLayout.class);
    target.jz_top_material = Utils.findRequiredViewAsType(source, R.id.jz_top_material, "field 'jz_top_material'", JZVideoPlayerStandard.class);
    target.material_img = Utils.findRequiredViewAsType(source, R.id.material_img, "field 'material_img'", ImageView.class);
    target.tv_top_material_title = Utils.findRequiredViewAsType(source, R.id.tv_top_material_title, "field 'tv_top_material_title'", TextView.class);
    target.tv_top_material_number = Utils.findRequiredViewAsType(source, R.id.tv_top_material_number, "field 'tv_top_material_number'", TextView.class);
    target.xrl_top_material_theme = Utils.findRequiredViewAsType(source, R.id.xrl_top_material_theme, "field 'xrl_top_material_theme'", XRecyclerView.class);
    target.tv_top_material_content = Utils.findRequiredViewAsType(source, R.id.tv_top_material_content, "field 'tv_top_material_content'", TextView.class);
    target.xrl_top_martial_tag = Utils.findRequiredViewAsType(source, R.id.xrl_top_martial_tag, "field 'xrl_top_martial_tag'", XRecyclerView.class);
    target.xrl_top_material_list = Utils.findRequiredViewAsType(source, R.id.xrl_top_material_list, "field 'xrl_top_material_list'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopMaterialDetailActivity target = this.target;
    // Guards against double unbinding; the stored target is the only state this object keeps.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set, so adding a bound field means editing both
    // places.
    target.tbl_hot_material = null;
    target.jz_top_material = null;
    target.material_img = null;
    target.tv_top_material_title = null;
    target.tv_top_material_number = null;
    target.xrl_top_material_theme = null;
    target.tv_top_material_content = null;
    target.xrl_top_martial_tag = null;
    target.xrl_top_material_list = null;
  }
}
