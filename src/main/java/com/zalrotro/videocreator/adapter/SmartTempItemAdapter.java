/*
 * Shows smart-edit templates as cards, each with an image, a name, a merchant name, a price and a
 * favourite icon, and opens the template's detail screen when a card is tapped. The base
 * SimpleRecAdapter holds the list in data along with the context. getLayoutId and newViewHolder
 * tell it which row layout to inflate and how to wrap it. onBindViewHolder then fills a recycled
 * holder with the template at each position.
 */
package com.zalrotro.videocreator.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.zalrotro.videocreator.model.SmartTemplateListBean;
import com.zalrotro.videocreator.ui.intelligent.TemplateDetailActivity;
import com.zalrotro.videocreator.util.DoubleTools;

/**
 * description:智剪
 */
public class SmartTempItemAdapter extends SimpleRecAdapter<SmartTemplateListBean.ResultBean.TemplatesBean, SmartTempItemAdapter.ViewHolder> {
    public SmartTempItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.temp_item;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        if (data != null) {
            SmartTemplateListBean.ResultBean.TemplatesBean bean = data.get(position);

            if (bean.getTemplate_image() != null) {
                // The same drawable fills both ILoader.Options slots, and the load is skipped
                // entirely when the template has no image URL.
                ILFactory.getLoader().loadNet(holder.imPhoto, bean.getTemplate_image(), new ILoader.Options(R.mipmap.zw_intellegete, R.mipmap.zw_intellegete));
            }
            holder.tvTempName.setText(bean.getTemplate_name());
            // Concatenating with an empty string gives the price as text, so it can be compared
            // with the label and handed to DoubleTools.
            String price = bean.getPrice() + "";

            // A price that is the literal label 免费, or whose DoubleTools.strToDouble value is 0 or
            // below, shows as 免费. Any other price gets a currency prefix, so a price of 12.5 shows
            // as "￥ 12.5".
            if (price.equals("免费") || DoubleTools.strToDouble(price) <= 0.0) {
                holder.tvTempPrice.setText("免费");
            } else {
                holder.tvTempPrice.setText("￥ " + price);
            }

            if (bean.getMerchants() != null) {
                holder.tvTempType.setText(bean.getMerchants().getMerchant_name());
            }

            // The merchant name is kept to one line, cut with an ellipsis at its end and capped at
            // 200 pixels wide.
            holder.tvTempType.setSingleLine();
            holder.tvTempType.setEllipsize(TextUtils.TruncateAt.END);
            holder.tvTempType.setMaxWidth(200);


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Casting context to Activity requires the adapter to be built with an
                    // Activity context, or the tap throws a ClassCastException.
                    TemplateDetailActivity.launch((Activity) context, data.get(position).getTemplate_id(), data.get(position).getKeywords());
                }
            });
            // Only a fav value of exactly 1 shows the collected icon; every other value shows the
            // uncollected one.
            if (bean.getFav() == 1) {
                holder.iv_like.setImageResource(R.mipmap.collect);
            } else {
                holder.iv_like.setImageResource(R.mipmap.cancel_ct);

            }
        }

    }

    /**
     * Wraps one temp_item row. ButterKnife.bind fills the annotated fields from the row's ids when
     * the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.im_photo)
        ImageView imPhoto;
        @BindView(R.id.tv_temp_name)
        TextView tvTempName;
        @BindView(R.id.tv_temp_type)
        TextView tvTempType;
        @BindView(R.id.tv_temp_price)
        TextView tvTempPrice;
        @BindView(R.id.rl_like)
        RelativeLayout rl_like;
        @BindView(R.id.iv_like)
        ImageView iv_like;


        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
