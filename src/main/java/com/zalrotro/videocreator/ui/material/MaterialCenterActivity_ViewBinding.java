/*
 * Butter Knife binding for MaterialCenterActivity. It finds the title bar, tab strip and pager by
 * id and stores them in the activity's fields, and unbind sets those fields back to null.
 */
package com.zalrotro.videocreator.ui.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.view.TitleBarLayout;
import com.zhengsr.viewpagerlib.indicator.TabIndicator;

public class MaterialCenterActivity_ViewBinding implements Unbinder {
  private MaterialCenterActivity target;

  @UiThread
  public MaterialCenterActivity_ViewBinding(MaterialCenterActivity target) {
    // With no root view given, the window's decor view is searched, so the content must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialCenterActivity_ViewBinding(MaterialCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // message names the field.
    target.tl_material_center = Utils.findRequiredViewAsType(source, R.id.tl_material_center, "field 'tl_material_center'", TitleBarLayout.class);
    target.tab_material_center = Utils.findRequiredViewAsType(source, R.id.tab_material_center, "field 'tab_material_center'", TabIndicator.class);
    target.vp_material_center = Utils.findRequiredViewAsType(source, R.id.vp_material_center, "field 'vp_material_center'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialCenterActivity target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_material_center = null;
    target.tab_material_center = null;
    target.vp_material_center = null;
  }
}
