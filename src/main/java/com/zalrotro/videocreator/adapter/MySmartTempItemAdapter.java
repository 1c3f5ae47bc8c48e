/*
 * Shows smart-template entries as cards with a preview image, name, merchant name, price and
 * favourite icon, and opens TemplateDetailActivity for the tapped template. The constructor reads
 * the screen metrics of the given Activity once. Each bind derives a 16:9 portrait image height
 * from that width, fills the views from the entry and attaches a click handler. The context must
 * be an Activity, because it is cast both for the metrics and for the launch.
 */
package com.zalrotro.videocreator.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class MySmartTempItemAdapter extends SimpleRecAdapter<SmartTemplateListBean.ResultBean.TemplatesBean, MySmartTempItemAdapter.ViewHolder> {
    /**
     * Filled once in the constructor and read on every bind to compute the image height.
     */
    DisplayMetrics mMetrics = new DisplayMetrics();

    public MySmartTempItemAdapter(Context context) {
        super(context);
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (data != null) {
            SmartTemplateListBean.ResultBean.TemplatesBean templatesBean = data.get(position);
            // With no image url, the zw_intellegete placeholder is set directly. With a url, that
            // same placeholder is passed to the loader as both Options arguments.
            if (templatesBean.getTemplate_image() != null) {
                ILFactory.getLoader().loadNet(holder.imPhoto, templatesBean.getTemplate_image(), new ILoader.Options(R.mipmap.zw_intellegete, R.mipmap.zw_intellegete));
            } else {
                holder.imPhoto.setImageResource(R.mipmap.zw_intellegete);
            }
            // Half of the screen width less the x100 dimension, then scaled by 16/9, evaluated
            // left to right in integer math. With 1080 px and x100 at 60 px: (1080 - 60) / 2 =
            // 510, 510 * 16 = 8160, and 8160 / 9 = 906 px.
            int imageHeight = (mMetrics.widthPixels - context.getResources().getDimensionPixelOffset(R.dimen.x100)) / 2 * 16 / 9;
            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
            holder.imPhoto.setLayoutParams(lps);
            holder.tvTempName.setText(templatesBean.getTemplate_name());
            // Concatenating with "" turns whatever getPrice returns into a String, and a null
            // price becomes the text "null".
            String price = templatesBean.getPrice() + "";
            // Either the literal 免费 or a value that strToDouble makes zero or less shows 免费.
            // Otherwise the price follows "￥ " with a space, so "9.9" shows ￥ 9.9.
            if (price.equals("免费") || DoubleTools.strToDouble(price) <= 0) {
                holder.tvTempPrice.setText("免费");
            } else {
                holder.tvTempPrice.setText("￥ " + price);
            }
            // getMerchants() must return an object here, since its merchant name is read without a
            // check.
            holder.tvTempType.setText(templatesBean.getMerchants().getMerchant_name());
            holder.tvTempType.setSingleLine();
            holder.tvTempType.setEllipsize(TextUtils.TruncateAt.END);
            // Together with the two calls above, this keeps the merchant name to one line, at most
            // 200 pixels wide, ending in an ellipsis when cut.
            holder.tvTempType.setMaxWidth(200);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entry is read again at tap time using the position captured at bind, and
                    // the final argument from this adapter is always 1.
                    TemplateDetailActivity.launch((Activity) context, data.get(position).getTemplate_id(), data.get(position).getKeywords(), 1);
                }
            });
            // Only fav == 1 shows the collect icon, and any other value shows cancel_ct.
            if (templatesBean.getFav() == 1) {
                holder.iv_like.setImageResource(R.mipmap.collect);
            } else {
                holder.iv_like.setImageResource(R.mipmap.cancel_ct);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.temp_item;
    }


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


        public ViewHolder(View view) {
            super(view);
            // The ViewBinding class requires all six ids in temp_item; a missing id makes this
            // call fail.
            ButterKnife.bind(this, view);
        }
    }
}
