/*
 * Fills HomeFragment's view fields from a root view and later clears them. The constructor looks
 * up each id under source and casts it to the field's type; unbind nulls every field it set and
 * the stored target, so the fragment stops referencing views that may be destroyed. Construct only
 * after the layout is inflated, and call unbind once.
 */
package com.zalrotro.videocreator.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalrotro.videocreator.R;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or belongs to a view of another type; the
    // quoted field name identifies the field in that error.
    target.bvp_home_fragment = Utils.findRequiredViewAsType(source, R.id.bvp_home_fragment, "field 'bvp_home_fragment'", BannerViewPager.class);
    target.tv_home_name = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tv_home_name'", TextView.class);
    target.tv_home_name2 = Utils.findRequiredViewAsType(source, R.id.tv_home_name2, "field 'tv_home_name2'", TextView.class);
    target.tv_home_price = Utils.findRequiredViewAsType(source, R.id.tv_home_price, "field 'tv_home_price'", TextView.class);
    target.xrv_home = Utils.findRequiredViewAsType(source, R.id.xrv_home, "field 'xrv_home'", XRecyclerView.class);
    target.tv_home_intelligent = Utils.findRequiredViewAsType(source, R.id.tv_home_intelligent, "field 'tv_home_intelligent'", TextView.class);
    target.tv_home_oneKey = Utils.findRequiredViewAsType(source, R.id.tv_home_oneKey, "field 'tv_home_oneKey'", TextView.class);
    target.tv_home_material = Utils.findRequiredViewAsType(source, R.id.tv_home_material, "field 'tv_home_material'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Target is nulled before the fields, so a second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bvp_home_fragment = null;
    target.tv_home_name = null;
    target.tv_home_name2 = null;
    target.tv_home_price = null;
    target.xrv_home = null;
    target.tv_home_intelligent = null;
    target.tv_home_oneKey = null;
    target.tv_home_material = null;
  }
}
