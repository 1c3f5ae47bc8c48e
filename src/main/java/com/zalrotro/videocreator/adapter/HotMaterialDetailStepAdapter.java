/*
 * Shows a list of materials, each with a network-loaded image and a name. Tapping an item opens
 * the material detail screen for its id and keywords. Binding and clicks both read the adapter's
 * data list by position.
 */
package com.zalrotro.videocreator.adapter;

import android.app.Activity;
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
import com.zalrotro.videocreator.model.TopMaterialDetailBean;
import com.zalrotro.videocreator.ui.material.MaterialCenterDetailActivity;

public class HotMaterialDetailStepAdapter extends SimpleRecAdapter<TopMaterialDetailBean.ResultBean.MaterialsBean, HotMaterialDetailStepAdapter.ViewHolder> {

    public HotMaterialDetailStepAdapter(Context context) {
        super(context);
    }


    @Override
    public HotMaterialDetailStepAdapter.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(HotMaterialDetailStepAdapter.ViewHolder holder, final int position) {
        // Only the image and title are guarded. The listener below is attached even when data is
        // null, so a tap in that state throws.
        if (data != null) {
            ILFactory.getLoader().loadNet(holder.iv_make_theme, data.get(position).getDefault_image(), new ILoader.Options(0, 0));
            holder.tv_make_title.setText(data.get(position).getMaterial_name());

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the item at click time, using the position captured when the row was
                // bound, so it reflects the list's contents at the moment of the tap.
                int materialId = data.get(position).getMaterial_id();
                // Needs the adapter's context to be an Activity; the middle argument is always 0.
                MaterialCenterDetailActivity.openActivity((Activity) context, materialId, 0, data.get(position).getKeywords());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_make_item;
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_make_theme)
        ImageView iv_make_theme;
        @BindView(R.id.tv_make_title)
        TextView tv_make_title;
        /**
         * Hides RecyclerView.ViewHolder.itemView; the constructor sets it to the same view.
         */
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
