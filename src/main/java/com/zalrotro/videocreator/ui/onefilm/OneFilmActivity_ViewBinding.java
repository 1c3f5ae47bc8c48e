/*
 * Links OneFilmActivity's annotated view fields to views found in the layout and sends clicks on
 * the two title-bar images to onViewClicked. The constructor looks up each required view, casts it
 * and assigns it into the activity. It keeps the two clickable views so that unbind can later
 * remove their listeners and clear every field it assigned.
 */
package com.zalrotro.videocreator.ui.onefilm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalrotro.videocreator.R;

public class OneFilmActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and null afterwards marks the binding as released.
   */
  private OneFilmActivity target;

  /**
   * Kept only so unbind can remove the click listener the constructor set on it.
   */
  private View titleLeftimageviewView;

  private View titleRightimageviewView;

  @UiThread
  public OneFilmActivity_ViewBinding(OneFilmActivity target) {
    // Searches the activity's whole window, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneFilmActivity_ViewBinding(final OneFilmActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_leftimageview, "field 'titleLeftimageview' and method 'onViewClicked'");
    target.titleLeftimageview = Utils.castView(view, R.id.title_leftimageview, "field 'titleLeftimageview'", ImageView.class);
    titleLeftimageviewView = view;
    // The debounced listener filters rapid repeated taps before they reach onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.xrvFilm = Utils.findRequiredViewAsType(source, R.id.xrv_film, "field 'xrvFilm'", XRecyclerView.class);
    target.rlModulenameRefresh = Utils.findRequiredViewAsType(source, R.id.rl_modulename_refresh, "field 'rlModulenameRefresh'", BGARefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OneFilmActivity target = this.target;
    // A second unbind fails at once instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftimageview = null;
    target.titleCentertextview = null;
    target.titleRightimageview = null;
    target.titleRighttextview = null;
    target.titleParentlayout = null;
    target.xrvFilm = null;
    target.rlModulenameRefresh = null;

    // The listeners are removed so these views no longer call into the activity.
    titleLeftimageviewView.setOnClickListener(null);
    titleLeftimageviewView = null;
    titleRightimageviewView.setOnClickListener(null);
    titleRightimageviewView = null;
  }
}
