/*
 * Binds home-screen template cards in a RecyclerView by reading two parallel lists at the same
 * position. The adapter's data list supplies price, link type and id, and the list passed to the
 * constructor supplies image, description and name. Each card shows a free label or a yen price,
 * and a tap opens one of two detail activities chosen by the template's link type.
 */
package com.zalrotro.videocreator.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.model.HomeBean;
import com.zalrotro.videocreator.ui.intelligent.TemplateDetailActivity;
import com.zalrotro.videocreator.ui.onefilm.OneFilmDetailActivity;
import com.zalrotro.videocreator.util.DoubleTools;

import java.util.List;

public class HomeTempItemAdapter extends SimpleRecAdapter<HomeBean.ResultBean.TemplatesBean, HomeTempItemAdapter.ViewHolder> {

    /**
     * Parallel to data: entry i describes template i, so this list must have at least as many
     * entries as data or get throws IndexOutOfBoundsException.
     */
    private List<HomeBean.ResultBean.TemplatesImageBean> mImageBeans;

    public HomeTempItemAdapter(Context context, List<HomeBean.ResultBean.TemplatesImageBean> imageBeans) {
        super(context);
        mImageBeans = imageBeans;
    }

    @Override
    public HomeTempItemAdapter.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Nothing is bound while no data is set, so a recycled holder keeps its previous content
        // and click listener.
        if (data != null) {
            final HomeBean.ResultBean.TemplatesBean template = data.get(position);
            HomeBean.ResultBean.TemplatesImageBean templatesImageBean = mImageBeans.get(position);
            ILFactory.getLoader().loadNet(holder.imPicone, templatesImageBean.getAd_pic(), new ILoader.Options(0, 0));

            holder.tvTitleOne.setText(templatesImageBean.getAd_description());
            holder.tvTitle1.setText(templatesImageBean.getAd_name());
            String price = template.getPrice();
            // A price of "0" or "-5" gives a value of zero or below and shows the free label. A
            // price of "9.9" shows "￥9.9", using the raw string rather than the parsed number.
            if (DoubleTools.strToDouble(price) <= 0) {
                holder.tvPrice1.setText("免费");
            } else {
                holder.tvPrice1.setText("￥" + price);
            }

            // The listener captures this row's template, so a click uses the item bound here even
            // after the list changes, until the holder is rebound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int templateId = template.getTemplate_id();
                    String linkType = template.getLink_type();
                    // Only the exact link type "category1" goes to OneFilmDetailActivity. Any
                    // other value, null included, goes to TemplateDetailActivity. Both casts need
                    // the adapter's context to be an Activity.
                    if ("category1".equals(linkType)) {
                        OneFilmDetailActivity.openActivity((Activity) context, templateId);
                    }else {
                        TemplateDetailActivity.launch((Activity) context, templateId, "");
                    }

                }
            });
        }

    }

    @Override
    public int getLayoutId() {
        // The row layout must contain all six ids that the holder binds, or binding throws.
        return R.layout.home_template_layout;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.im_picone)
        ImageView imPicone;
        @BindView(R.id.tv_title_one)
        TextView tvTitleOne;
        @BindView(R.id.tv_title1)
        TextView tvTitle1;
        @BindView(R.id.tv_price1)
        TextView tvPrice1;
        @BindView(R.id.im_like1)
        ImageView imLike1;
        @BindView(R.id.rl_main_like)
        RelativeLayout rl_main_like;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the matching ViewBinding class; a missing id
            // throws here, when the view holder is created.
            ButterKnife.bind(this, view);


        }

    }
}
