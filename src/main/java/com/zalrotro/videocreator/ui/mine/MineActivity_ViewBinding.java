/*
 * Looks up the views of MineActivity's layout by id, stores them in the activity's fields, and
 * attaches click listeners to seven of them, all forwarding to the activity's single onClick(View)
 * method. The constructor does all the binding at once, and unbind() reverses it by clearing the
 * activity's fields and detaching each listener. Each clickable view is also held in a field of
 * its own here, because unbind() still needs those references after the activity's fields have
 * been cleared. Binding must happen before the activity's fields are used, and unbind() may be
 * called only once.
 */
package com.zalrotro.videocreator.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotro.videocreator.R;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind() sets it to null, which is how a second unbind()
   * call is detected.
   */
  private MineActivity target;

  /**
   * Views that received a click listener are kept only so unbind() can remove the listener and
   * drop the reference.
   */
  private View mineHeadClickView;

  private View myTemplateClickView;

  private View myMaterialClickView;

  private View collectionClickView;

  private View myCardClickView;

  private View templateClickView;

  private View materialClickView;

  /**
   * Uses the window's decor view as the root for every id lookup, so the search covers the whole
   * activity window.
   */
  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent from source, and the quoted description names the field
   * or method that needed it. A layout missing any of these ids therefore fails here rather than
   * later with a null field.
   */
  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up with findRequiredView and then castView, because the raw View
    // is needed for the listener. Views that only fill a field use findRequiredViewAsType, which
    // does the lookup and cast in one step.
    view = Utils.findRequiredView(source, R.id.iv_mine_head, "field 'iv_mine_head' and method 'onClick'");
    target.iv_mine_head = Utils.castView(view, R.id.iv_mine_head, "field 'iv_mine_head'", ImageView.class);
    mineHeadClickView = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled it after
    // the current one, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so the activity tells the seven clickable
        // views apart by the view it receives.
        target.onClick(p0);
      }
    });
    target.tv_mine_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tv_mine_name'", TextView.class);
    target.tv_mine_signature = Utils.findRequiredViewAsType(source, R.id.tv_mine_signature, "field 'tv_mine_signature'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_material_center, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_myTemplate, "field 'll_mine_myTemplate' and method 'onClick'");
    target.ll_mine_myTemplate = Utils.castView(view, R.id.ll_mine_myTemplate, "field 'll_mine_myTemplate'", LinearLayout.class);
    myTemplateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mine_myTemplate = Utils.findRequiredViewAsType(source, R.id.tv_mine_myTemplate, "field 'tv_mine_myTemplate'", TextView.class);
    // Assigned as a plain View with no cast, so any View type in the layout is accepted.
    target.view_mine_myTemplate = Utils.findRequiredView(source, R.id.view_mine_myTemplate, "field 'view_mine_myTemplate'");
    view = Utils.findRequiredView(source, R.id.ll_mine_myMaterial, "field 'll_mine_myMaterial' and method 'onClick'");
    target.ll_mine_myMaterial = Utils.castView(view, R.id.ll_mine_myMaterial, "field 'll_mine_myMaterial'", LinearLayout.class);
    myMaterialClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mine_myMaterial = Utils.findRequiredViewAsType(source, R.id.tv_mine_myMaterial, "field 'tv_mine_myMaterial'", TextView.class);
    target.view_mine_myMaterial = Utils.findRequiredView(source, R.id.view_mine_myMaterial, "field 'view_mine_myMaterial'");
    view = Utils.findRequiredView(source, R.id.ll_mine_collection, "field 'll_mine_collection' and method 'onClick'");
    target.ll_mine_collection = Utils.castView(view, R.id.ll_mine_collection, "field 'll_mine_collection'", LinearLayout.class);
    collectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mine_collection = Utils.findRequiredViewAsType(source, R.id.tv_mine_collection, "field 'tv_mine_collection'", TextView.class);
    target.view_mine_collection = Utils.findRequiredView(source, R.id.view_mine_collection, "field 'view_mine_collection'");
    view = Utils.findRequiredView(source, R.id.ll_mine_myCard, "field 'll_mine_myCard' and method 'onClick'");
    target.ll_mine_myCard = Utils.castView(view, R.id.ll_mine_myCard, "field 'll_mine_myCard'", LinearLayout.class);
    myCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mine_myCard = Utils.findRequiredViewAsType(source, R.id.tv_mine_myCard, "field 'tv_mine_myCard'", TextView.class);
    target.view_mine_myCard = Utils.findRequiredView(source, R.id.view_mine_myCard, "field 'view_mine_myCard'");
    // This view is bound without a listener, unlike the rows above it.
    target.ll_mine_collect = Utils.findRequiredViewAsType(source, R.id.ll_mine_collect, "field 'll_mine_collect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_template, "field 'tv_mine_template' and method 'onClick'");
    target.tv_mine_template = Utils.castView(view, R.id.tv_mine_template, "field 'tv_mine_template'", TextView.class);
    templateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_material, "field 'tv_mine_material' and method 'onClick'");
    target.tv_mine_material = Utils.castView(view, R.id.tv_mine_material, "field 'tv_mine_material'", TextView.class);
    materialClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads target and clears it before anything else, so a second call throws instead of touching
   * fields that are already cleared. The annotation requires overrides to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this step the activity's bound fields are null, and any later use of them sees null.
    target.iv_mine_head = null;
    target.tv_mine_name = null;
    target.tv_mine_signature = null;
    target.viewPager = null;
    target.ll_mine_myTemplate = null;
    target.tv_mine_myTemplate = null;
    target.view_mine_myTemplate = null;
    target.ll_mine_myMaterial = null;
    target.tv_mine_myMaterial = null;
    target.view_mine_myMaterial = null;
    target.ll_mine_collection = null;
    target.tv_mine_collection = null;
    target.view_mine_collection = null;
    target.ll_mine_myCard = null;
    target.tv_mine_myCard = null;
    target.view_mine_myCard = null;
    target.ll_mine_collect = null;
    target.tv_mine_template = null;
    target.tv_mine_material = null;

    // Each anonymous listener captures the activity through target, so it is removed from its view
    // before the view reference is dropped.
    mineHeadClickView.setOnClickListener(null);
    mineHeadClickView = null;
    myTemplateClickView.setOnClickListener(null);
    myTemplateClickView = null;
    myMaterialClickView.setOnClickListener(null);
    myMaterialClickView = null;
    collectionClickView.setOnClickListener(null);
    collectionClickView = null;
    myCardClickView.setOnClickListener(null);
    myCardClickView = null;
    templateClickView.setOnClickListener(null);
    templateClickView = null;
    materialClickView.setOnClickListener(null);
    materialClickView = null;
  }
}
