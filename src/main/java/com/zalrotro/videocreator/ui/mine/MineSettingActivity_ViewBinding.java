/*
 * Binds MineSettingActivity to its layout by finding the title bar, the six setting rows and the
 * cache-size label by id and writing them into the activity's fields. Each row gets a listener
 * that forwards taps to the activity's onClick. The row views are also kept here so unbind() can
 * detach their listeners after the activity's fields are cleared. The constructor binds everything
 * at once; unbind() undoes it and may be called only once.
 */
package com.zalrotro.videocreator.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.view.TitleBarLayout;

public class MineSettingActivity_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, and a null value means the bindings are already cleared.
   */
  private MineSettingActivity target;

  /**
   * One field per clickable row, kept only so unbind() can detach the listeners.
   */
  private View selfRowView;

  private View videoRowView;

  private View evaluateRowView;

  private View feedbackRowView;

  private View clearRowView;

  private View quitRowView;

  /**
   * Uses the window's decor view as the lookup root, so ids are searched across the whole activity
   * window.
   */
  @UiThread
  public MineSettingActivity_ViewBinding(MineSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id makes the matching lookup throw, with the message naming the field or method. A
   * layout change that drops one of these views therefore fails at bind time.
   */
  @UiThread
  public MineSettingActivity_ViewBinding(final MineSettingActivity target, View source) {
    this.target = target;

    View view;
    // The title bar and the memory label get no listener, so the typed lookup alone is enough for
    // them.
    target.tbl_mine_setting = Utils.findRequiredViewAsType(source, R.id.tbl_mine_setting, "field 'tbl_mine_setting'", TitleBarLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_minSetting_self, "field 'll_minSetting_self' and method 'onClick'");
    target.ll_minSetting_self = Utils.castView(view, R.id.ll_minSetting_self, "field 'll_minSetting_self'", LinearLayout.class);
    selfRowView = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled it. A
    // double tap therefore cannot open a screen twice or repeat the logout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six rows call the same onClick, and the activity picks the action from the view's
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_minSetting_video, "field 'll_minSetting_video' and method 'onClick'");
    target.ll_minSetting_video = Utils.castView(view, R.id.ll_minSetting_video, "field 'll_minSetting_video'", LinearLayout.class);
    videoRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_minSetting_evaluate, "field 'll_minSetting_evaluate' and method 'onClick'");
    target.ll_minSetting_evaluate = Utils.castView(view, R.id.ll_minSetting_evaluate, "field 'll_minSetting_evaluate'", LinearLayout.class);
    evaluateRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_minSetting_feedback, "field 'll_minSetting_feedback' and method 'onClick'");
    target.ll_minSetting_feedback = Utils.castView(view, R.id.ll_minSetting_feedback, "field 'll_minSetting_feedback'", LinearLayout.class);
    feedbackRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_minSetting_clear, "field 'll_minSetting_clear' and method 'onClick'");
    target.ll_minSetting_clear = Utils.castView(view, R.id.ll_minSetting_clear, "field 'll_minSetting_clear'", LinearLayout.class);
    clearRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mineSetting_memory = Utils.findRequiredViewAsType(source, R.id.tv_mineSetting_memory, "field 'tv_mineSetting_memory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_minSetting_quit, "field 'll_minSetting_quit' and method 'onClick'");
    target.ll_minSetting_quit = Utils.castView(view, R.id.ll_minSetting_quit, "field 'll_minSetting_quit'", LinearLayout.class);
    quitRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Takes target and sets it to null before clearing anything, so a repeated call fails on the
   * check instead of dereferencing fields already set to null. Overrides must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this step the activity's bound fields are null, so code that touches them after
    // unbinding would get a NullPointerException.
    target.tbl_mine_setting = null;
    target.ll_minSetting_self = null;
    target.ll_minSetting_video = null;
    target.ll_minSetting_evaluate = null;
    target.ll_minSetting_feedback = null;
    target.ll_minSetting_clear = null;
    target.tv_mineSetting_memory = null;
    target.ll_minSetting_quit = null;

    // Each listener captures the activity, so it is removed from its view before the reference to
    // the view is dropped.
    selfRowView.setOnClickListener(null);
    selfRowView = null;
    videoRowView.setOnClickListener(null);
    videoRowView = null;
    evaluateRowView.setOnClickListener(null);
    evaluateRowView = null;
    feedbackRowView.setOnClickListener(null);
    feedbackRowView = null;
    clearRowView.setOnClickListener(null);
    clearRowView = null;
    quitRowView.setOnClickListener(null);
    quitRowView = null;
  }
}
