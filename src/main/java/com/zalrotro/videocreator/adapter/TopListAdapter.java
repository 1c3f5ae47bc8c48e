/*
 * Shows hot-topic entries in a RecyclerView. For each row it loads the topic's default image from
 * the network, shows the title and total view count, and opens a template or material detail
 * screen on tap. The base adapter inflates layout_hot_item and gets its holder from newViewHolder.
 * ButterKnife fills the holder's fields, and rows are bound from the inherited data list.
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
import com.zalrotro.videocreator.model.HotTopicListBean;
import com.zalrotro.videocreator.ui.hottopic.TopMaterialDetailActivity;
import com.zalrotro.videocreator.ui.hottopic.TopTemplateDetailActivity;

public class TopListAdapter extends SimpleRecAdapter<HotTopicListBean.ResultBean.TopsBean,TopListAdapter.ViewHolder>{
    public TopListAdapter(Context context) {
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
        // With no list set, nothing is bound, so a recycled holder keeps its earlier content and
        // click listener.
        if (data != null){
            ILFactory.getLoader().loadNet(holder.iv_hot_item,data.get(position).getDefault_image(),
                    new ILoader.Options( 0,  0));
            holder.tv_hot_title.setText(data.get(position).getTitle());
            // The count is turned into text first, because passing an int to setText would be read
            // as a string resource id.
            holder.tv_hot_eyeCount.setText(String.valueOf(data.get(position).getViews_total()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is read again at click time with the position captured at bind
                    // time, so the tap acts on whatever item is then at that index.
                    int topId = data.get(position).getTop_id();
                    // A "template" link type opens the template detail screen and "material" opens
                    // the material screen. Any other value, or null, makes the tap do nothing;
                    // putting the constant first keeps a null link type from throwing.
                    if ("template".equals(data.get(position).getLink_type())) {
                        // The cast requires the context given to the constructor to be an
                        // Activity.
                        TopTemplateDetailActivity.launch((Activity) context,topId);
                    }else if ("material".equals(data.get(position).getLink_type())){
                        TopMaterialDetailActivity.launch((Activity) context,topId);
                    }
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

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields, so it must run before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }

}
