/*
 * Shows the steps of a template's detail as rows, each with a network thumbnail and a headline.
 * SimpleRecAdapter supplies the data list and inflates layout_make_item for each holder.
 * onBindViewHolder only copies the step at the given position into the row.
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
import com.zalrotro.videocreator.model.AllDetailBean;

/**
 * description:模板详情的step
 */
public class TemplateDetailStepAdapter extends SimpleRecAdapter<AllDetailBean.ResultBean.StepsBean, TemplateDetailStepAdapter.ViewHolder> {

    public TemplateDetailStepAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_make_item;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if (data != null) {

            // Zero resource ids are passed for both ILoader.Options slots, so no loading or error
            // drawable is named for the thumbnail.
            ILFactory.getLoader().loadNet(holder.iv_make_theme, data.get(position).getThumbnail(), new ILoader.Options(0, 0));

            // Appending an empty string turns the headline into a String for setText, whatever its
            // declared type.
            holder.tv_make_title.setText(data.get(position).getHeadline() + "");


        }


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_make_theme)
        ImageView iv_make_theme;

        @BindView(R.id.tv_make_title)
        TextView tv_make_title;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
