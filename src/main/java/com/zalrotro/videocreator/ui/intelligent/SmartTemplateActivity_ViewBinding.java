/*
 * Looks up the views of SmartTemplateActivity's layout by id, stores them in the activity's
 * fields, and sends clicks on the two title icons and the four radio buttons to the activity's one
 * onViewClicked method. The constructor has to run after the activity's content view is set,
 * because it searches the view tree and fails on any id it cannot find. unbind reverses this work.
 * It clears the activity's view fields, detaches the six click listeners and drops the activity
 * reference. It may be called only once.
 */
package com.zalrotro.videocreator.ui.intelligent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotro.videocreator.R;
import com.zhengsr.viewpagerlib.indicator.TabIndicator;

public class SmartTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  private SmartTemplateActivity target;

  /**
   * Kept only so that unbind can remove the listener attached to this view; the five View fields
   * below serve the same purpose.
   */
  private View titleLeftimageviewView;

  private View titleRightimageviewView;

  private View rbTenView;

  private View rbFifView;

  private View rbThityView;

  private View rbSixtyView;

  @UiThread
  public SmartTemplateActivity_ViewBinding(SmartTemplateActivity target) {
    // Binds against the window's decor view, so each id is searched across the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartTemplateActivity_ViewBinding(final SmartTemplateActivity target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the exception message when the id is absent, naming
    // both the field and the click method that need the view.
    view = Utils.findRequiredView(source, R.id.title_leftimageview, "field 'titleLeftimageview' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout type change fails here at
    // bind time rather than later at use.
    target.titleLeftimageview = Utils.castView(view, R.id.title_leftimageview, "field 'titleLeftimageview'", ImageView.class);
    titleLeftimageviewView = view;
    // All six clickable views share this one callback, and onViewClicked tells them apart by the
    // View it receives. The debouncing listener drops further clicks, on this or any other
    // debounced view, until a posted re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and need no View field of their
    // own.
    target.titleCentertextview = Utils.findRequiredViewAsType(source, R.id.title_centertextview, "field 'titleCentertextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_rightimageview, "field 'titleRightimageview' and method 'onViewClicked'");
    target.titleRightimageview = Utils.castView(view, R.id.title_rightimageview, "field 'titleRightimageview'", ImageView.class);
    titleRightimageviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRighttextview = Utils.findRequiredViewAsType(source, R.id.title_righttextview, "field 'titleRighttextview'", TextView.class);
    target.titleParentlayout = Utils.findRequiredViewAsType(source, R.id.title_parentlayout, "field 'titleParentlayout'", RelativeLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The four radio buttons are bound one by one so their clicks reach onViewClicked; their
    // container rbTimeGroup is bound separately below without a listener.
    view = Utils.findRequiredView(source, R.id.rb_ten, "field 'rbTen' and method 'onViewClicked'");
    target.rbTen = Utils.castView(view, R.id.rb_ten, "field 'rbTen'", RadioButton.class);
    rbTenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_fif, "field 'rbFif' and method 'onViewClicked'");
    target.rbFif = Utils.castView(view, R.id.rb_fif, "field 'rbFif'", RadioButton.class);
    rbFifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_thity, "field 'rbThity' and method 'onViewClicked'");
    target.rbThity = Utils.castView(view, R.id.rb_thity, "field 'rbThity'", RadioButton.class);
    rbThityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sixty, "field 'rbSixty' and method 'onViewClicked'");
    target.rbSixty = Utils.castView(view, R.id.rb_sixty, "field 'rbSixty'", RadioButton.class);
    rbSixtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbTimeGroup = Utils.findRequiredViewAsType(source, R.id.rb_time_group, "field 'rbTimeGroup'", RadioGroup.class);
    target.tab_template_center = Utils.findRequiredViewAsType(source, R.id.tab_template_center, "field 'tab_template_center'", TabIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartTemplateActivity target = this.target;
    // A second unbind fails here instead of dereferencing the listener fields that the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftimageview = null;
    target.titleCentertextview = null;
    target.titleRightimageview = null;
    target.titleRighttextview = null;
    target.titleParentlayout = null;
    target.tablayout = null;
    target.viewpager = null;
    target.rbTen = null;
    target.rbFif = null;
    target.rbThity = null;
    target.rbSixty = null;
    target.rbTimeGroup = null;
    target.tab_template_center = null;

    // Each listener is removed before its reference is dropped, so the views keep no callback that
    // still points at the activity.
    titleLeftimageviewView.setOnClickListener(null);
    titleLeftimageviewView = null;
    titleRightimageviewView.setOnClickListener(null);
    titleRightimageviewView = null;
    rbTenView.setOnClickListener(null);
    rbTenView = null;
    rbFifView.setOnClickListener(null);
    rbFifView = null;
    rbThityView.setOnClickListener(null);
    rbThityView = null;
    rbSixtyView.setOnClickListener(null);
    rbSixtyView = null;
  }
}
