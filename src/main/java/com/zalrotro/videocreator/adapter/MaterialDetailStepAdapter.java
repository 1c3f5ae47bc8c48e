/*
 * Shows a list of video entries from MaterialDetailBean as thumbnail-and-title rows and reports
 * taps to a caller-supplied ClickListener. SimpleRecAdapter supplies the context and the data list
 * used here, and this class supplies the layout id, the holder factory and the per-row binding.
 * Each bound row gets a click handler that hands that entry's url and bg_url to the listener, if
 * one is set at the moment of the tap.
 */
package com.zalrotro.videocreator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.model.MaterialDetailBean;

public class MaterialDetailStepAdapter extends SimpleRecAdapter<MaterialDetailBean.ResultBean.DetailBean.VideosBean, MaterialDetailStepAdapter.ViewHolder> {

    /**
     * Read when a tap happens, not when the row is bound, so a listener set after binding still
     * receives clicks.
     */
    public MaterialDetailStepAdapter.ClickListener clickListener;

    public MaterialDetailStepAdapter(Context context) {
        super(context);
    }

    public MaterialDetailStepAdapter.ClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(MaterialDetailStepAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // With no data, the row keeps whatever image and title it showed before, but the click
        // handler below is still attached.
        if (data != null) {
            ILFactory.getLoader().loadNet(holder.iv_make_theme, data.get(position).getThumb_url(), new ILoader.Options(0, 0));
            holder.tv_make_title.setText(data.get(position).getName());
        }
        // The handler uses the position from this bind: a tap on the row bound at position 2 sends
        // data.get(2)'s url and bg_url.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // A null entry at that position is skipped, so the listener is not called for
                    // it.
                    if (data.get(position) != null) {
                        clickListener.itemListener(data.get(position).getUrl(), data.get(position).getBg_url());
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // This layout is shared with MaterialDetailThemeAdapter, so both holders look up the same
        // two view ids.
        return R.layout.layout_make_item;
    }

    /**
     * itemListener receives the item's url and its bg_url.
     */
    public interface ClickListener {
        void itemListener(String url, String bgUrl);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_make_theme)
        ImageView iv_make_theme;
        @BindView(R.id.tv_make_title)
        TextView tv_make_title;

        public ViewHolder(View view) {
            super(view);
            // Fills iv_make_theme and tv_make_title through the matching ViewBinding class, which
            // requires both ids in layout_make_item.
            ButterKnife.bind(this, view);
        }
    }
}
