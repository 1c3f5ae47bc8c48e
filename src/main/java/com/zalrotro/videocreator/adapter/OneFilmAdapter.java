/*
 * Shows a list of templates as cards. SimpleRecAdapter inflates temp_item for each row,
 * newViewHolder wraps that view in a ViewHolder that ButterKnife fills, and onBindViewHolder
 * copies the template at that position into the views. Tapping a card opens the detail screen for
 * that template's id.
 */
package com.zalrotro.videocreator.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.model.OneFilmListBean;
import com.zalrotro.videocreator.ui.onefilm.OneFilmDetailActivity;

public class OneFilmAdapter extends SimpleRecAdapter<OneFilmListBean.ResultBean.TemplatesBean, OneFilmAdapter.ViewHolder> {

    public OneFilmAdapter(Context context) {
        super(context);
    }

    /**
     * Holds the views of one card; the bound fields are not private, so the matching binding class
     * can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.im_photo)
        ImageView imPhoto;
        @BindView(R.id.tv_temp_name)
        TextView tvTempName;
        @BindView(R.id.tv_temp_type)
        TextView tvTempType;
        @BindView(R.id.tv_temp_price)
        TextView tvTempPrice;

        @BindView(R.id.iv_like)
        ImageView iv_like;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.temp_item;
    }

    @Override
    public OneFilmAdapter.ViewHolder newViewHolder(View view) {
        return new OneFilmAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OneFilmAdapter.ViewHolder holder, final int position) {
        // While data is null nothing is bound, so the views keep whatever they showed before.
        if (data != null) {
            ILFactory.getLoader().loadNet(holder.imPhoto, data.get(position).getTemplate_image(), new ILoader.Options(0, 0));
            holder.tvTempName.setText(data.get(position).getTemplate_name());
            // The price label shows the same fixed text for every template.
            holder.tvTempPrice.setText("免费");
            holder.tvTempType.setText(data.get(position).getTemplate_name());
            // This second call replaces the template name set just above, so the type label ends
            // up showing the merchant name.
            holder.tvTempType.setText(data.get(position).getMerchants().getMerchant_name());

            // Single line, ended with an ellipsis and capped at 200 pixels, so a long merchant
            // name cannot widen the card.
            holder.tvTempType.setSingleLine();
            holder.tvTempType.setEllipsize(TextUtils.TruncateAt.END);
            holder.tvTempType.setMaxWidth(200);
            // A new listener is set on each bind, replacing the one left from the holder's
            // previous row; context must be an Activity or the cast fails on tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OneFilmDetailActivity.openActivity((Activity) context, data.get(position).getTemplate_id());
                }
            });
            // A fav of 1 shows the collect icon and any other value the cancel icon, so a recycled
            // card never keeps the previous row's icon.
            if (data.get(position).getFav()==1){
                holder.iv_like.setImageResource(R.mipmap.collect);
            }else {
                holder.iv_like.setImageResource(R.mipmap.cancel_ct);
            }
        }
    }
}
