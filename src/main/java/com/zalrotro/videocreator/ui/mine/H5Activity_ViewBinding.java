/*
 * Wires H5Activity's annotated fields and click handler to views found by id, and undoes that
 * wiring on unbind. The constructor looks up each required view and stores it into the activity.
 * It attaches debouncing listeners to the two title images, and both forward to onViewClicked.
 * unbind clears the fields and detaches those listeners, and it may succeed only once.
 */
package com.zalrotro.videocreator.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotro.videocreator.R;

public class H5Activity_ViewBinding implements Unbinder {
  private H5Activity target;

  /**
   * Kept so unbind can remove the listeners even after the activity's own fields are nulled.
   */
  private View titleLeftView;
  private View titleRightView;

  @UiThread
  public H5Activity_ViewBinding(H5Activity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5Activity_ViewBinding(final H5Activity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is absent, so a missing
    // view fails here rather than later.
    view = Utils.findRequiredView(source, R.id.title_leftimageview, "field 'titleLeftimageview' and method 'onViewClicked'");
    target.titleLeftimageview = Utils.castView(view, R.id.title_leftimageview, "field 'titleLeftimageview'", ImageView.class);
    titleLeftView = view;
    // Debouncing drops repeated clicks that arrive in quick succession before forwarding one to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleCentertextview = Utils.findRequiredViewAsType(source, R.id.title_centertextview, "field 'titleCentertextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_rightimageview, "field 'titleRightimageview' and method 'onViewClicked'");
    target.titleRightimageview = Utils.castView(view, R.id.title_rightimageview, "field 'titleRightimageview'", ImageView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRighttextview = Utils.findRequiredViewAsType(source, R.id.title_righttextview, "field 'titleRighttextview'", TextView.class);
    target.titleParentlayout = Utils.findRequiredViewAsType(source, R.id.title_parentlayout, "field 'titleParentlayout'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5Activity target = this.target;
    // A second call fails because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftimageview = null;
    target.titleCentertextview = null;
    target.titleRightimageview = null;
    target.titleRighttextview = null;
    target.titleParentlayout = null;
    target.webView = null;

    // Detaching the listeners drops their anonymous-class reference to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
