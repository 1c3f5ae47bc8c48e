/*
 * Connects TemplateDetailActivity's view fields to the views in its layout and routes clicks on
 * four views to onViewClicked. The constructor finds each view by id, throwing if a required one
 * is missing, and stores the clickable views. unbind later nulls every field and removes those
 * click listeners. unbind may run only once per binding.
 */
package com.zalrotro.videocreator.ui.intelligent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

public class TemplateDetailActivity_ViewBinding implements Unbinder {
  private TemplateDetailActivity target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners after the
   * activity's fields have been cleared.
   */
  private View titleLeftimageviewView;

  private View ivShareView;

  private View rlTemplateCollectView;

  private View txtStarView;

  @UiThread
  public TemplateDetailActivity_ViewBinding(TemplateDetailActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateDetailActivity_ViewBinding(final TemplateDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no such id; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.title_leftimageview, "field 'titleLeftimageview' and method 'onViewClicked'");
    target.titleLeftimageview = Utils.castView(view, R.id.title_leftimageview, "field 'titleLeftimageview'", ImageView.class);
    titleLeftimageviewView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // posting, so fast double taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleCentertextview = Utils.findRequiredViewAsType(source, R.id.title_centertextview, "field 'titleCentertextview'", TextView.class);
    target.titleRightimageview = Utils.findRequiredViewAsType(source, R.id.title_rightimageview, "field 'titleRightimageview'", ImageView.class);
    target.titleRighttextview = Utils.findRequiredViewAsType(source, R.id.title_righttextview, "field 'titleRighttextview'", TextView.class);
    target.titleParentlayout = Utils.findRequiredViewAsType(source, R.id.title_parentlayout, "field 'titleParentlayout'", RelativeLayout.class);
    target.imTemplate = Utils.findRequiredViewAsType(source, R.id.im_template, "field 'imTemplate'", JZVideoPlayerStandard.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.iv_template_collect = Utils.findRequiredViewAsType(source, R.id.iv_template_collect, "field 'iv_template_collect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_template_collect, "field 'rl_template_collect' and method 'onViewClicked'");
    target.rl_template_collect = Utils.castView(view, R.id.rl_template_collect, "field 'rl_template_collect'", RelativeLayout.class);
    rlTemplateCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.mllTagsView = Utils.findRequiredViewAsType(source, R.id.mll_tags_view, "field 'mllTagsView'", XRecyclerView.class);
    target.xrSteps = Utils.findRequiredViewAsType(source, R.id.xr_steps, "field 'xrSteps'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_star, "field 'txtStar' and method 'onViewClicked'");
    target.txtStar = Utils.castView(view, R.id.txt_star, "field 'txtStar'", TextView.class);
    txtStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xrRecmmond = Utils.findRequiredViewAsType(source, R.id.xr_recmmond, "field 'xrRecmmond'", XRecyclerView.class);
    target.nsView = Utils.findRequiredViewAsType(source, R.id.ns_view, "field 'nsView'", NestedScrollView.class);
    // iv_share has no field in the activity, only a click listener, so only the view itself is
    // kept.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateDetailActivity target = this.target;
    // A second unbind throws, because target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer refers to the activity.
    this.target = null;

    target.titleLeftimageview = null;
    target.titleCentertextview = null;
    target.titleRightimageview = null;
    target.titleRighttextview = null;
    target.titleParentlayout = null;
    target.imTemplate = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.iv_template_collect = null;
    target.rl_template_collect = null;
    target.tvDesc = null;
    target.mllTagsView = null;
    target.xrSteps = null;
    target.txtStar = null;
    target.xrRecmmond = null;
    target.nsView = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener.
    titleLeftimageviewView.setOnClickListener(null);
    titleLeftimageviewView = null;
    rlTemplateCollectView.setOnClickListener(null);
    rlTemplateCollectView = null;
    txtStarView.setOnClickListener(null);
    txtStarView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
