/*
 * Fills one card per material in a RecyclerView list: a network image whose height follows the
 * screen width, the name, the type, the price or "免费", and a favourite icon. Tapping a card opens
 * MaterialCenterDetailActivity with the material id, the recording flag and the keywords. Both
 * constructors read the display metrics once and cast the context to Activity, so the adapter must
 * be created with an Activity. ViewHolder binds its views when constructed, and onBindViewHolder
 * then writes to them.
 */
package com.zalrotro.videocreator.ui.material;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.model.MaterialCenterListBean;
import com.zalrotro.videocreator.util.DoubleTools;

/**
 * 素材分类adapter
 */

public class MaterialCenterAdapter extends SimpleRecAdapter<MaterialCenterListBean.ResultBean.MaterialsBean, MaterialCenterAdapter.ViewHolder> {

    /**
     * Forwarded to the detail screen on click; it stays 0 when the one-argument constructor is
     * used.
     */
    int intRecoding;
    /**
     * Filled once in the constructor, so a later rotation does not change the computed image
     * height.
     */
    DisplayMetrics mMetrics = new DisplayMetrics();

    public MaterialCenterAdapter(Context context) {
        super(context);
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
    }

    public MaterialCenterAdapter(Context context, int recoding) {
        super(context);
        this.intRecoding = recoding;
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
    }

    @Override
    public int getLayoutId() {
        return R.layout.meterial_template_layout;
    }

    @Override
    public MaterialCenterAdapter.ViewHolder newViewHolder(View view) {
        return new MaterialCenterAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MaterialCenterAdapter.ViewHolder holder, final int position) {
        // With no data, nothing is bound and the holder keeps whatever it showed before.
        if (data != null) {

            final MaterialCenterListBean.ResultBean.MaterialsBean material = data.get(position);
            ILFactory.getLoader().loadNet(holder.imPicone,
                    material.getDefault_image(), new ILoader.Options(0, 0));
            //设置图片的宽高
            int width_px = mMetrics.widthPixels;
            int width_x100 = context.getResources().getDimensionPixelOffset(R.dimen.x100);
            // Two cards share a row: with a 1080 px wide screen and x100 resolving to 100 px, the
            // image height is (1080 - 100) / 2 = 490 px.
            int height = (width_px - width_x100) / 2;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            holder.imPicone.setLayoutParams(params);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read again at click time by its bound position, so the click
                    // uses whatever entry sits at that index when tapped.
                    MaterialCenterDetailActivity.openActivity((Activity) context,
                            data.get(position).getMaterial_id(), intRecoding, data.get(position).getKeywords());

                }
            });
            String str_title = material.getMaterial_name();
            holder.tvTitleOne.setText(str_title);
            holder.tvTitle1.setText(material.getType());
            String str_price = material.getPrice();
            //先设置为免费
            holder.tvPrice1.setText("免费");
            // Only a price that strToDouble reads as greater than zero replaces the free label.
            if (DoubleTools.strToDouble(str_price) > 0) {
                holder.tvPrice1.setText(str_price);
            }
            // A fav value of 1 shows the collect icon; every other value shows cancel_ct, so
            // recycled holders never keep a stale icon.
            if (material.getFav() == 1) {
                holder.imLike1.setImageResource(R.mipmap.collect);
            }else {
                holder.imLike1.setImageResource(R.mipmap.cancel_ct);
            }
        }
    }

    /**
     * Holds the card's views; the fields are set when KnifeKit.bind runs in the constructor.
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
        @BindView(R.id.rl_like)
        RelativeLayout rl_like;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
