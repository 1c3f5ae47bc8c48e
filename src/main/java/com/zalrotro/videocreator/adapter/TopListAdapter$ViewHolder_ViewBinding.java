/*
 * Binds the three row views of a TopListAdapter holder to their layout ids, and clears them again
 * on unbind. The constructor looks up each required view by id in the row's view tree and casts it
 * to its widget type. Call unbind at most once: a second call finds no target and throws.
 */
package com.zalrotro.videocreator.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotro.videocreator.R;

public class TopListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TopListAdapter.ViewHolder target;

    @UiThread
    public TopListAdapter$ViewHolder_ViewBinding(TopListAdapter.ViewHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType fails if the id is missing from the row layout or
        // has another widget type, and the quoted field name appears in that error.
        target.iv_hot_item = Utils.findRequiredViewAsType(source, R.id.iv_hot_item, "field 'iv_hot_item'", ImageView.class);
        target.tv_hot_title = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tv_hot_title'", TextView.class);
        target.tv_hot_eyeCount = Utils.findRequiredViewAsType(source, R.id.tv_hot_eyeCount, "field 'tv_hot_eyeCount'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TopListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before the fields makes any later unbind hit the null check above.
        this.target = null;

        target.iv_hot_item = null;
        target.tv_hot_title = null;
        target.tv_hot_eyeCount = null;
    }
}
