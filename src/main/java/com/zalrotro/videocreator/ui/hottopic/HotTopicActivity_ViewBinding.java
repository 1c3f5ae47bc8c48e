/*
 * Assigns HotTopicActivity's title bar and recycler list from a root view, and unbind clears them
 * once; a second unbind throws because target is already null.
 */
package com.zalrotro.videocreator.ui.hottopic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.view.TitleBarLayout;

public class HotTopicActivity_ViewBinding implements Unbinder {
  private HotTopicActivity target;

  @UiThread
  public HotTopicActivity_ViewBinding(HotTopicActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole activity view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotTopicActivity_ViewBinding(HotTopicActivity target, View source) {
    this.target = target;

    // Fails when the id is missing or its view is not a TitleBarLayout.
    target.tbl_hot = Utils.findRequiredViewAsType(source, R.id.tbl_hot, "field 'tbl_hot'", TitleBarLayout.class);
    target.xrl_hot = Utils.findRequiredViewAsType(source, R.id.xrl_hot, "field 'xrl_hot'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbl_hot = null;
    target.xrl_hot = null;
  }
}
