/*
 * Wires up RecodingActivity's 24 view fields by resource id. Fifteen of those views are also click
 * targets. Their debounced listeners all call the one onViewClicked(View) method with the clicked
 * view as the argument. unbind must come after the constructor and only once: it nulls all 24
 * fields, then detaches the 15 listeners through private copies of the clickable views.
 */
package com.zalrotro.videocreator.ui.vedio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.view.AliyunSVideoGlSurfaceView;
import com.zalrotro.videocreator.view.RecordTimelineView;

/**
 * Looks up RecodingActivity's views and click handlers by resource id and clears them again in
 * unbind.
 */
public class RecodingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is what marks the binding as
   * cleared.
   */
  private RecodingActivity target;

  /**
   * Holds one private reference for each of the 15 click targets, kept so unbind can still reach
   * the views after the activity's fields are nulled.
   */
  private View vvPlayView;
  private View txtAddLocalView;
  private View titleLeftimageviewView;
  private View titleRighttextviewView;
  private View aliyunRateQuarterView;
  private View aliyunRateHalfView;
  private View aliyunRateOriginView;
  private View aliyunRateDoubleView;
  private View aliyunRateDoublePower2View;
  private View txtMeterialCententView;
  private View txtRecodingView;
  private View tvSwitchMuteView;
  private View tvSwitchBeautyView;
  private View tvSwitchCameraView;
  private View tvSwitchGetviewView;

  @UiThread
  public RecodingActivity_ViewBinding(RecodingActivity target) {
    // This form searches the window's decor view, so the recording layout must already be set when
    // it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecodingActivity_ViewBinding(final RecodingActivity target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, findRequiredView fetches the view once.
    // castView then checks its type before it goes into the field, and that same object receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.vv_play, "field 'vvPlay' and method 'onViewClicked'");
    // If vv_play is not a VideoView, this throws at bind time instead of failing later when the
    // field is first used.
    target.vvPlay = Utils.castView(view, R.id.vv_play, "field 'vvPlay'", VideoView.class);
    vvPlayView = view;
    // The listener passes the clicked view on, so the shared handler can tell this view apart from
    // the other fourteen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is a field only, so it needs no private copy and no listener.
    target.demos = Utils.findRequiredViewAsType(source, R.id.demos, "field 'demos'", TextView.class);
    // This one is bound the same way as vv_play: fetched once, type-checked into the field, then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.txt_add_local, "field 'txtAddLocal' and method 'onViewClicked'");
    target.txtAddLocal = Utils.castView(view, R.id.txt_add_local, "field 'txtAddLocal'", TextView.class);
    txtAddLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar's left image is both a field of type ImageView and a click target.
    view = Utils.findRequiredView(source, R.id.title_leftimageview, "field 'titleLeftimageview' and method 'onViewClicked'");
    target.titleLeftimageview = Utils.castView(view, R.id.title_leftimageview, "field 'titleLeftimageview'", ImageView.class);
    titleLeftimageviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The centre title is a field only, with no click handling.
    target.titleCentertextview = Utils.findRequiredViewAsType(source, R.id.title_centertextview, "field 'titleCentertextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_righttextview, "field 'titleRighttextview' and method 'onViewClicked'");
    target.titleRighttextview = Utils.castView(view, R.id.title_righttextview, "field 'titleRighttextview'", TextView.class);
    titleRighttextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast must match the custom GL surface view class in the layout, or binding fails right
    // here.
    target.aliGlView = Utils.findRequiredViewAsType(source, R.id.ali_gl_view, "field 'aliGlView'", AliyunSVideoGlSurfaceView.class);
    // These containers and labels, including the custom timeline view, are bound as fields only,
    // so unbind just nulls them.
    target.rlRecoding = Utils.findRequiredViewAsType(source, R.id.rl_recoding, "field 'rlRecoding'", RelativeLayout.class);
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    target.whatmany = Utils.findRequiredViewAsType(source, R.id.what_many, "field 'whatmany'", TextView.class);
    target.mRecordTimelineView = Utils.findRequiredViewAsType(source, R.id.aliyun_record_timeline, "field 'mRecordTimelineView'", RecordTimelineView.class);
    target.aliyunRecordDuration = Utils.findRequiredViewAsType(source, R.id.aliyun_record_duration, "field 'aliyunRecordDuration'", TextView.class);
    // The five rate buttons, from quarter to double_power2, each get their own listener, but all
    // of them reach the same handler.
    view = Utils.findRequiredView(source, R.id.aliyun_rate_quarter, "field 'aliyun_rate_quarter' and method 'onViewClicked'");
    target.aliyun_rate_quarter = Utils.castView(view, R.id.aliyun_rate_quarter, "field 'aliyun_rate_quarter'", TextView.class);
    aliyunRateQuarterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aliyun_rate_half, "field 'aliyun_rate_half' and method 'onViewClicked'");
    target.aliyun_rate_half = Utils.castView(view, R.id.aliyun_rate_half, "field 'aliyun_rate_half'", TextView.class);
    aliyunRateHalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aliyun_rate_origin, "field 'aliyun_rate_origin' and method 'onViewClicked'");
    target.aliyun_rate_origin = Utils.castView(view, R.id.aliyun_rate_origin, "field 'aliyun_rate_origin'", TextView.class);
    aliyunRateOriginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aliyun_rate_double, "field 'aliyun_rate_double' and method 'onViewClicked'");
    target.aliyun_rate_double = Utils.castView(view, R.id.aliyun_rate_double, "field 'aliyun_rate_double'", TextView.class);
    aliyunRateDoubleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the rate buttons; the rate bar that follows is bound as a field without
    // a click.
    view = Utils.findRequiredView(source, R.id.aliyun_rate_double_power2, "field 'aliyun_rate_double_power2' and method 'onViewClicked'");
    target.aliyun_rate_double_power2 = Utils.castView(view, R.id.aliyun_rate_double_power2, "field 'aliyun_rate_double_power2'", TextView.class);
    aliyunRateDoublePower2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the container of the rate buttons, bound as a field only.
    target.aliyun_rate_bar = Utils.findRequiredViewAsType(source, R.id.aliyun_rate_bar, "field 'aliyun_rate_bar'", LinearLayout.class);
    // The remaining click targets below all follow the same pattern: fetch, type-check into a
    // field, keep a private copy, attach a listener.
    view = Utils.findRequiredView(source, R.id.txt_meterial_centent, "field 'txtMeterialCentent' and method 'onViewClicked'");
    target.txtMeterialCentent = Utils.castView(view, R.id.txt_meterial_centent, "field 'txtMeterialCentent'", TextView.class);
    txtMeterialCententView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_recoding, "field 'txtRecoding' and method 'onViewClicked'");
    target.txtRecoding = Utils.castView(view, R.id.txt_recoding, "field 'txtRecoding'", TextView.class);
    txtRecodingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four switch labels below are all TextViews, and each is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_switch_mute, "field 'tvSwitchMute' and method 'onViewClicked'");
    target.tvSwitchMute = Utils.castView(view, R.id.tv_switch_mute, "field 'tvSwitchMute'", TextView.class);
    tvSwitchMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_beauty, "field 'tvSwitchBeauty' and method 'onViewClicked'");
    target.tvSwitchBeauty = Utils.castView(view, R.id.tv_switch_beauty, "field 'tvSwitchBeauty'", TextView.class);
    tvSwitchBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_camera, "field 'tvSwitchCamera' and method 'onViewClicked'");
    target.tvSwitchCamera = Utils.castView(view, R.id.tv_switch_camera, "field 'tvSwitchCamera'", TextView.class);
    tvSwitchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_getview, "field 'tvSwitchGetview' and method 'onViewClicked'");
    target.tvSwitchGetview = Utils.castView(view, R.id.tv_switch_getview, "field 'tvSwitchGetview'", TextView.class);
    tvSwitchGetviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fields before detaching the listeners; after this the activity holds none of these
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecodingActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 24 fields, the clickable views included.
    target.vvPlay = null;
    target.demos = null;
    target.txtAddLocal = null;
    target.titleLeftimageview = null;
    target.titleCentertextview = null;
    target.titleRighttextview = null;
    target.aliGlView = null;
    target.rlRecoding = null;
    target.llBtns = null;
    target.whatmany = null;
    target.mRecordTimelineView = null;
    target.aliyunRecordDuration = null;
    target.aliyun_rate_quarter = null;
    target.aliyun_rate_half = null;
    target.aliyun_rate_origin = null;
    target.aliyun_rate_double = null;
    target.aliyun_rate_double_power2 = null;
    target.aliyun_rate_bar = null;
    target.txtMeterialCentent = null;
    target.txtRecoding = null;
    target.tvSwitchMute = null;
    target.tvSwitchBeauty = null;
    target.tvSwitchCamera = null;
    target.tvSwitchGetview = null;

    // The private copies are needed here because the activity's own fields for these views were
    // nulled above.
    vvPlayView.setOnClickListener(null);
    vvPlayView = null;
    txtAddLocalView.setOnClickListener(null);
    txtAddLocalView = null;
    titleLeftimageviewView.setOnClickListener(null);
    titleLeftimageviewView = null;
    titleRighttextviewView.setOnClickListener(null);
    titleRighttextviewView = null;
    aliyunRateQuarterView.setOnClickListener(null);
    aliyunRateQuarterView = null;
    aliyunRateHalfView.setOnClickListener(null);
    aliyunRateHalfView = null;
    aliyunRateOriginView.setOnClickListener(null);
    aliyunRateOriginView = null;
    aliyunRateDoubleView.setOnClickListener(null);
    aliyunRateDoubleView = null;
    aliyunRateDoublePower2View.setOnClickListener(null);
    aliyunRateDoublePower2View = null;
    txtMeterialCententView.setOnClickListener(null);
    txtMeterialCententView = null;
    txtRecodingView.setOnClickListener(null);
    txtRecodingView = null;
    tvSwitchMuteView.setOnClickListener(null);
    tvSwitchMuteView = null;
    tvSwitchBeautyView.setOnClickListener(null);
    tvSwitchBeautyView = null;
    tvSwitchCameraView.setOnClickListener(null);
    tvSwitchCameraView = null;
    tvSwitchGetviewView.setOnClickListener(null);
    tvSwitchGetviewView = null;
  }
}
