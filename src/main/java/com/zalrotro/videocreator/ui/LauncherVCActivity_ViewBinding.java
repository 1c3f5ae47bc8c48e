/*
 * View binder that fills the activity's GIF view field from the layout and clears it again on
 * unbind.
 */
package com.zalrotro.videocreator.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotro.videocreator.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Bindings for LauncherVC Activity
 *
 */
public class LauncherVCActivity_ViewBinding implements Unbinder {
    private LauncherVCActivity target;

    @UiThread
    public LauncherVCActivity_ViewBinding(LauncherVCActivity target) {
        // With no explicit root, views are looked up in the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LauncherVCActivity_ViewBinding(LauncherVCActivity target, View source) {
        this.target = target;

        target.gvLancher = Utils.findRequiredViewAsType(source, R.id.gv_lancher,
                "field 'gvLancher'", GifImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LauncherVCActivity target = this.target;
        // A second unbind fails loudly instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field, so any later call trips the guard above.
        this.target = null;

        target.gvLancher = null;
    }
}
