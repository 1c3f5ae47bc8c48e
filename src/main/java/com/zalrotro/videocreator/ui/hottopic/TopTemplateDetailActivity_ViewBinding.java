/*
 * Looks up seven views of the top-template detail screen by id, stores them in the activity's
 * fields, and clears them again on unbind. One binding instance owns one target. The constructor
 * fills every field in one pass, and unbind may run only once, after which the target reference is
 * dropped.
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

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.view.TitleBarLayout;

public class TopTemplateDetailActivity_ViewBinding implements Unbinder {
  private TopTemplateDetailActivity target;

  @UiThread
  public TopTemplateDetailActivity_ViewBinding(TopTemplateDetailActivity target) {
    // Without an explicit root, the lookup searches the whole window through its decor view, so
    // the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopTemplateDetailActivity_ViewBinding(TopTemplateDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view is not of the given class, so a layout change fails here at bind time rather than
    // later.
    target.tbl_hot_template = Utils.findRequiredViewAsType(source, R.id.tbl_hot_template, "field 'tbl_hot_template'", TitleBarLayout.class);
    target.jz_top_template = Utils.findRequiredViewAsType(source, R.id.jz_top_template, "field 'jz_top_template'", ImageView.class);
    target.tv_top_template_title = Utils.findRequiredViewAsType(source, R.id.tv_top_template_title, "field 'tv_top_template_title'", TextView.class);
    target.tv_top_template_number = Utils.findRequiredViewAsType(source, R.id.tv_top_template_number, "field 'tv_top_template_number'", TextView.class);
    target.tv_top_template_content = Utils.findRequiredViewAsType(source, R.id.tv_top_template_content, "field 'tv_top_template_content'", TextView.class);
    target.xrl_top_template_tag = Utils.findRequiredViewAsType(source, R.id.xrl_top_template_tag, "field 'xrl_top_template_tag'", XRecyclerView.class);
    target.xrl_top_template_list = Utils.findRequiredViewAsType(source, R.id.xrl_top_template_list, "field 'xrl_top_template_list'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopTemplateDetailActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbl_hot_template = null;
    target.jz_top_template = null;
    target.tv_top_template_title = null;
    target.tv_top_template_number = null;
    target.tv_top_template_content = null;
    target.xrl_top_template_tag = null;
    target.xrl_top_template_list = null;
  }
}
