/*
 * Lists the materials of a hot topic, reusing the hot-item row layout. Each row loads an image
 * from the network, shows the title and view count, and opens the material detail screen on tap.
 * The base adapter inflates the layout and calls newViewHolder, whose constructor lets ButterKnife
 * fill the fields; rows are then bound from the inherited data list.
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
import com.zalrotro.videocreator.model.TopMaterialsBean;
import com.zalrotro.videocreator.ui.hottopic.TopMaterialDetailActivity;

public class TopMaterialListAdapter  extends SimpleRecAdapter<TopMaterialsBean.ResultBean,TopMaterialListAdapter.ViewHolder>{
    public TopMaterialListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_hot_item;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Without a list, nothing is bound, so a recycled row keeps its earlier content and
        // listener.
        if (data != null){
            // The value from getImage_byte is handed to the loader as the network image source.
            ILFactory.getLoader().loadNet(holder.iv_hot_item,data.get(position).getImage_byte(),
                    new ILoader.Options( 0,  0));
            holder.tv_hot_title.setText(data.get(position).getTitle());
            // String.valueOf keeps setText from treating the count as a resource id.
            holder.tv_hot_eyeCount.setText(String.valueOf(data.get(position).getViews_total()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every row opens the same detail screen, keyed by the item found at the
                    // bind-time position when the tap happens; the context must be an Activity.
                    TopMaterialDetailActivity.launch((Activity) context,data.get(position).getTop_id());

                }
            });
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        // 热门专题缩略图
        @BindView(R.id.iv_hot_item)
        ImageView iv_hot_item;

        // 标题
        @BindView(R.id.tv_hot_title)
        TextView tv_hot_title;

        // 浏览总数
        @BindView(R.id.tv_hot_eyeCount)
        TextView tv_hot_eyeCount;

        // 眼睛图标
        @BindView(R.id.iv_hot_eye)
        ImageView iv_hot_eye;



        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
