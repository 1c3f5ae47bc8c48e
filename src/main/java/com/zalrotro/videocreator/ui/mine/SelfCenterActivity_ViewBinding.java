/*
 * Looks up the profile layout's views under a root view, assigns them to SelfCenterActivity's
 * fields and routes taps on the avatar, name, sex and birthday views to its onClick. The
 * constructor must finish before the activity uses those fields. unbind undoes it by clearing
 * every field and click listener, and it can run only once.
 */
package com.zalrotro.videocreator.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.view.TitleBarLayout;

public class SelfCenterActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the bindings as already released.
   */
  private SelfCenterActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View iconView;

  private View nameRowView;

  private View sexRowView;

  private View birthdayRowView;

  @UiThread
  public SelfCenterActivity_ViewBinding(SelfCenterActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfCenterActivity_ViewBinding(final SelfCenterActivity target, View source) {
    this.target = target;

    View view;
    target.tbl_self_center = Utils.findRequiredViewAsType(source, R.id.tbl_self_center, "field 'tbl_self_center'", TitleBarLayout.class);
    // findRequiredView throws with the quoted description when the id is missing, and castView
    // throws when the view is of another type.
    view = Utils.findRequiredView(source, R.id.iv_icon_mine, "field 'iv_icon_mine' and method 'onClick'");
    target.iv_icon_mine = Utils.castView(view, R.id.iv_icon_mine, "field 'iv_icon_mine'", ImageView.class);
    iconView = view;
    // DebouncingOnClickListener ignores further taps until the first one has been handled, so a
    // double tap does not, for example, open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_self_name, "field 'll_self_name' and method 'onClick'");
    target.ll_self_name = Utils.castView(view, R.id.ll_self_name, "field 'll_self_name'", LinearLayout.class);
    nameRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_self_name = Utils.findRequiredViewAsType(source, R.id.et_self_name, "field 'et_self_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_self_sex, "field 'll_self_sex' and method 'onClick'");
    target.ll_self_sex = Utils.castView(view, R.id.ll_self_sex, "field 'll_self_sex'", LinearLayout.class);
    sexRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_self_sex = Utils.findRequiredViewAsType(source, R.id.tv_self_sex, "field 'tv_self_sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_self_birthday, "field 'll_self_birthday' and method 'onClick'");
    target.ll_self_birthday = Utils.castView(view, R.id.ll_self_birthday, "field 'll_self_birthday'", LinearLayout.class);
    birthdayRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_self_birthday = Utils.findRequiredViewAsType(source, R.id.tv_self_birthday, "field 'tv_self_birthday'", TextView.class);
    target.et_self_city = Utils.findRequiredViewAsType(source, R.id.et_self_city, "field 'et_self_city'", EditText.class);
    target.et_self_job = Utils.findRequiredViewAsType(source, R.id.et_self_job, "field 'et_self_job'", EditText.class);
    target.et_self_hobby = Utils.findRequiredViewAsType(source, R.id.et_self_hobby, "field 'et_self_hobby'", EditText.class);
    target.et_self_signature = Utils.findRequiredViewAsType(source, R.id.et_self_signature, "field 'et_self_signature'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfCenterActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbl_self_center = null;
    target.iv_icon_mine = null;
    target.ll_self_name = null;
    target.et_self_name = null;
    target.ll_self_sex = null;
    target.tv_self_sex = null;
    target.ll_self_birthday = null;
    target.tv_self_birthday = null;
    target.et_self_city = null;
    target.et_self_job = null;
    target.et_self_hobby = null;
    target.et_self_signature = null;

    // Removing the listeners drops their references to target, which was captured when they were
    // set.
    iconView.setOnClickListener(null);
    iconView = null;
    nameRowView.setOnClickListener(null);
    nameRowView = null;
    sexRowView.setOnClickListener(null);
    sexRowView = null;
    birthdayRowView.setOnClickListener(null);
    birthdayRowView = null;
  }
}
