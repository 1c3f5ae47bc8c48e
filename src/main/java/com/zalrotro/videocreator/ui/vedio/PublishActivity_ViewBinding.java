/*
 * Wires up PublishActivity's views. The constructor looks up five views by id and stores them in
 * the activity's fields. It also gives three more views debounced click listeners that all call
 * the one onViewClicked method with the clicked view. unbind then reverses this once: it nulls the
 * fields, detaches the listeners and drops its own references.
 */
package com.zalrotro.videocreator.ui.vedio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.zalrotro.videocreator.R;

/**
 * Looks up PublishActivity's views and click handlers by resource id and clears them again in
 * unbind.
 */
public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind finds it null and throws.
   */
  private PublishActivity target;

  private View titleLeftimageviewView;
  private View returnTemplateView;
  private View returnOnefilmView;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // This form searches the window's decor view, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type;
    // the quoted text names the field in that error.
    target.titleCentertextview = Utils.findRequiredViewAsType(source, R.id.title_centertextview, "field 'titleCentertextview'", TextView.class);
    target.rlVideoPlay = Utils.findRequiredViewAsType(source, R.id.rl_videoPlay, "field 'rlVideoPlay'", RelativeLayout.class);
    target.ivViewPlay = Utils.findRequiredViewAsType(source, R.id.iv_viewPlay, "field 'ivViewPlay'", ImageView.class);
    target.jcVideoPlay = Utils.findRequiredViewAsType(source, R.id.jc_videoPlay, "field 'jcVideoPlay'", JZVideoPlayerStandard.class);
    target.composeProgressText = Utils.findRequiredViewAsType(source, R.id.compose_progress_text, "field 'composeProgressText'", TextView.class);
    // These three ids are click targets only. Each view is also kept privately so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.title_leftimageview, "method 'onViewClicked'");
    titleLeftimageviewView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_template, "method 'onViewClicked'");
    returnTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_onefilm, "method 'onViewClicked'");
    returnOnefilmView = view;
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
    PublishActivity target = this.target;
    // Makes unbind one-shot: the binding is cleared once, and any later call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCentertextview = null;
    target.rlVideoPlay = null;
    target.ivViewPlay = null;
    target.jcVideoPlay = null;
    target.composeProgressText = null;

    // Removing the listeners stops the views from forwarding clicks to the released activity.
    titleLeftimageviewView.setOnClickListener(null);
    titleLeftimageviewView = null;
    returnTemplateView.setOnClickListener(null);
    returnTemplateView = null;
    returnOnefilmView.setOnClickListener(null);
    returnOnefilmView = null;
  }
}
