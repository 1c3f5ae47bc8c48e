/*
 * Binds MainActivity's views and click handling to a layout found under a source view. The
 * constructor looks up each required view by id and writes it into the matching field of the
 * activity. For six of those views it also installs a debounced click listener that forwards to
 * target.onViewClicked. unbind must run once afterwards to drop these references, and a second
 * call throws.
 */
package com.zalrotro.videocreator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zhengsr.viewpagerlib.indicator.TransIndicator;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards; unbind relies on this to detect a repeated call.
     */
    private MainActivity target;

    /**
     * Each of these six keeps a clickable view so that unbind can remove its listener after the
     * activity's fields have been cleared.
     */
    private View tvHomeIntelligentView;
    private View tvHomeOneKeyView;
    private View tvHomeMaterialView;
    private View llMainFirstView;
    private View llMainCameraView;
    private View llMainMineView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window. The content must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field from the given description, if the id is missing or
        // the view is not of the requested class. One missing view aborts the whole binding and
        // leaves the fields assigned before it in place.
        target.titleLeftimageview = Utils.findRequiredViewAsType(source, R.id.title_leftimageview, "field 'titleLeftimageview'", ImageView.class);
        target.titleCentertextview = Utils.findRequiredViewAsType(source, R.id.title_centertextview, "field 'titleCentertextview'", TextView.class);
        target.titleRightimageview = Utils.findRequiredViewAsType(source, R.id.title_rightimageview, "field 'titleRightimageview'", ImageView.class);
        target.titleRighttextview = Utils.findRequiredViewAsType(source, R.id.title_righttextview, "field 'titleRighttextview'", TextView.class);
        target.titleParentlayout = Utils.findRequiredViewAsType(source, R.id.title_parentlayout, "field 'titleParentlayout'", RelativeLayout.class);
        target.bvpHomeFragment = Utils.findRequiredViewAsType(source, R.id.bvp_home_fragment, "field 'bvpHomeFragment'", BannerViewPager.class);
        target.zoomScaleLayout = Utils.findRequiredViewAsType(source, R.id.zoom_scale_layout, "field 'zoomScaleLayout'", TransIndicator.class);
        target.rlBannerPager = Utils.findRequiredViewAsType(source, R.id.rl_bannerPager, "field 'rlBannerPager'", FrameLayout.class);
        target.xrvTemplate = Utils.findRequiredViewAsType(source, R.id.xrv_template, "field 'xrvTemplate'", XRecyclerView.class);
        target.rlComent = Utils.findRequiredViewAsType(source, R.id.rlcomtent, "field 'rlComent'", RelativeLayout.class);
        // This local is reused for each clickable view: the view is found once, cast into the
        // activity field, kept in a private field, and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_home_intelligent, "field 'tvHomeIntelligent' and method 'onViewClicked'");
        target.tvHomeIntelligent = Utils.castView(view, R.id.tv_home_intelligent, "field 'tvHomeIntelligent'", ImageView.class);
        tvHomeIntelligentView = view;
        // Every clickable view gets its own listener instance, but all of them call the single
        // onViewClicked, which must tell the views apart by the clicked view. The debouncing base
        // class suppresses rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_oneKey, "field 'tvHomeOneKey' and method 'onViewClicked'");
        target.tvHomeOneKey = Utils.castView(view, R.id.tv_home_oneKey, "field 'tvHomeOneKey'", ImageView.class);
        tvHomeOneKeyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_material, "field 'tvHomeMaterial' and method 'onViewClicked'");
        target.tvHomeMaterial = Utils.castView(view, R.id.tv_home_material, "field 'tvHomeMaterial'", ImageView.class);
        tvHomeMaterialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_main_first, "field 'llMainFirst' and method 'onViewClicked'");
        target.llMainFirst = Utils.castView(view, R.id.ll_main_first, "field 'llMainFirst'", ImageView.class);
        llMainFirstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_main_camera, "field 'llMainCamera' and method 'onViewClicked'");
        // The ll_main_first, ll_main_camera and ll_main_mine views are all cast to ImageView. If
        // their layout element type changes, these casts and the activity fields must change with
        // it.
        target.llMainCamera = Utils.castView(view, R.id.ll_main_camera, "field 'llMainCamera'", ImageView.class);
        llMainCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_main_mine, "field 'llMainMine' and method 'onViewClicked'");
        target.llMainMine = Utils.castView(view, R.id.ll_main_mine, "field 'llMainMine'", ImageView.class);
        llMainMineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Guards against a double unbind: target is nulled right after this check, so any second
        // call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields stops the activity from referencing the bound views, so any access
        // after unbind sees null.
        target.titleLeftimageview = null;
        target.titleCentertextview = null;
        target.titleRightimageview = null;
        target.titleRighttextview = null;
        target.titleParentlayout = null;
        target.bvpHomeFragment = null;
        target.zoomScaleLayout = null;
        target.rlBannerPager = null;
        target.xrvTemplate = null;
        target.rlComent = null;
        target.tvHomeIntelligent = null;
        target.tvHomeOneKey = null;
        target.tvHomeMaterial = null;
        target.llMainFirst = null;
        target.llMainCamera = null;
        target.llMainMine = null;

        // Each listener is removed because every anonymous listener captures target. Otherwise a
        // view that stays alive would keep the activity reachable.
        tvHomeIntelligentView.setOnClickListener(null);
        tvHomeIntelligentView = null;
        tvHomeOneKeyView.setOnClickListener(null);
        tvHomeOneKeyView = null;
        tvHomeMaterialView.setOnClickListener(null);
        tvHomeMaterialView = null;
        llMainFirstView.setOnClickListener(null);
        llMainFirstView = null;
        llMainCameraView.setOnClickListener(null);
        llMainCameraView = null;
        llMainMineView.setOnClickListener(null);
        llMainMineView = null;
    }
}
