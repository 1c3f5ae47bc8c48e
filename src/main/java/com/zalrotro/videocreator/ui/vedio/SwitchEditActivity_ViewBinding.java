/*
 * Connects SwitchEditActivity's annotated view fields to views found by id under a root view, and
 * sends clicks from six views to onViewClicked through debouncing listeners. The one-argument
 * constructor uses the activity window's decor view as the root. unbind undoes all of this by
 * clearing the fields and removing the listeners, and it may run only once.
 */
package com.zalrotro.videocreator.ui.vedio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jzvd.JZVideoPlayerStandard;

import com.zalrotro.videocreator.R;

public class SwitchEditActivity_ViewBinding implements Unbinder {
  private SwitchEditActivity target;

  /**
   * Held only so that unbind can remove the click listeners; the title's back view has no field in
   * the activity.
   */
  private View txtEditReturnView;
  private View txtEditYesView;
  private View tvEditMuteView;
  private View tvEditSubtitleView;
  private View tvEditDelectView;
  private View titleLeftImageView;

  @UiThread
  public SwitchEditActivity_ViewBinding(SwitchEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchEditActivity_ViewBinding(final SwitchEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view is
    // of another type.
    target.titleCentertextview = Utils.findRequiredViewAsType(source, R.id.title_centertextview, "field 'titleCentertextview'", TextView.class);
    target.glsurfaceView = Utils.findRequiredViewAsType(source, R.id.glsurface_view, "field 'glsurfaceView'", RelativeLayout.class);
    // The view is both a field and a click source, so it is looked up once and then cast
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.txt_edit_return, "field 'txtEditReturn' and method 'onViewClicked'");
    target.txtEditReturn = Utils.castView(view, R.id.txt_edit_return, "field 'txtEditReturn'", TextView.class);
    txtEditReturnView = view;
    // Passes the clicked view through so that onViewClicked can switch on its id;
    // DebouncingOnClickListener ignores clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_edit_yes, "field 'txtEditYes' and method 'onViewClicked'");
    target.txtEditYes = Utils.castView(view, R.id.txt_edit_yes, "field 'txtEditYes'", TextView.class);
    txtEditYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are bound as fields only.
    target.xrEditView = Utils.findRequiredViewAsType(source, R.id.xr_edit_view, "field 'xrEditView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_mute, "field 'tvEditMute' and method 'onViewClicked'");
    target.tvEditMute = Utils.castView(view, R.id.tv_edit_mute, "field 'tvEditMute'", TextView.class);
    tvEditMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_subtitle, "field 'tvEditSubtitle' and method 'onViewClicked'");
    target.tvEditSubtitle = Utils.castView(view, R.id.tv_edit_subtitle, "field 'tvEditSubtitle'", TextView.class);
    tvEditSubtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_delect, "field 'tvEditDelect' and method 'onViewClicked'");
    target.tvEditDelect = Utils.castView(view, R.id.tv_edit_delect, "field 'tvEditDelect'", TextView.class);
    tvEditDelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPartEdit = Utils.findRequiredViewAsType(source, R.id.ll_part_edit, "field 'llPartEdit'", LinearLayout.class);
    target.imTemplate = Utils.findRequiredViewAsType(source, R.id.im_template, "field 'imTemplate'", JZVideoPlayerStandard.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.mIvTemplate = Utils.findRequiredViewAsType(source, R.id.iv_template, "field 'mIvTemplate'", ImageView.class);
    // The back view is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.title_leftimageview, "method 'onViewClicked'");
    titleLeftImageView = view;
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
    SwitchEditActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy.
    target.titleCentertextview = null;
    target.glsurfaceView = null;
    target.txtEditReturn = null;
    target.txtEditYes = null;
    target.xrEditView = null;
    target.tvEditMute = null;
    target.tvEditSubtitle = null;
    target.tvEditDelect = null;
    target.llPartEdit = null;
    target.imTemplate = null;
    target.tvIndex = null;
    target.mIvTemplate = null;

    // Removing the listeners stops clicks from reaching an activity that is no longer bound.
    txtEditReturnView.setOnClickListener(null);
    txtEditReturnView = null;
    txtEditYesView.setOnClickListener(null);
    txtEditYesView = null;
    tvEditMuteView.setOnClickListener(null);
    tvEditMuteView = null;
    tvEditSubtitleView.setOnClickListener(null);
    tvEditSubtitleView = null;
    tvEditDelectView.setOnClickListener(null);
    tvEditDelectView = null;
    titleLeftImageView.setOnClickListener(null);
    titleLeftImageView = null;
  }
}
