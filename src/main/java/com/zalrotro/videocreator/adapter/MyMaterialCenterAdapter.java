/*
 * Shows material-center entries as cards with a picture, name, type, price and favourite icon, and
 * opens the material's detail screen when a card is tapped. Both constructors read the screen
 * metrics of the given Activity once. onBindViewHolder then sizes each picture from that width,
 * fills the texts and icon from the entry, and attaches the click handler. The context must be an
 * Activity, because it is cast both for the metrics and for the launch. The second constructor
 * stores intRecoding, which every tap passes to MaterialCenterDetailActivity, and the first leaves
 * it at 0.
 */
package com.zalrotro.videocreator.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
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
import com.zalrotro.videocreator.ui.material.MaterialCenterDetailActivity;
import com.zalrotro.videocreator.util.DoubleTools;

public class MyMaterialCenterAdapter extends SimpleRecAdapter<MaterialCenterListBean.ResultBean.MaterialsBean, MyMaterialCenterAdapter.ViewHolder> {
    /**
     * Filled by the constructors and read on every bind, so the picture height follows the screen
     * width at the time the adapter was built.
     */
    DisplayMetrics mMetrics = new DisplayMetrics();
    /**
     * Stays 0 unless the two-argument constructor sets it, and is forwarded unchanged on each tap.
     */
    int intRecoding;

    public MyMaterialCenterAdapter(Context context) {
        super(context);
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
    }

    public MyMaterialCenterAdapter(Context context, int intRecoding) {
        super(context);
        this.intRecoding=intRecoding;
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // With no data nothing is set, and no click handler is attached either.
        if (data != null) {
            MaterialCenterListBean.ResultBean.MaterialsBean materialsBean = data.get(position);
            ILFactory.getLoader().loadNet(holder.imPicone, materialsBean.getDefault_image(), new ILoader.Options(0, 0));
            // Half of the screen width less the x100 dimension, in integer pixels: with 1080 px
            // and x100 at 60 px, (1080 - 60) / 2 = 510 px, and an odd difference is rounded down.
            int imageHeight = (mMetrics.widthPixels - context.getResources().getDimensionPixelOffset(R.dimen.x100)) / 2;
            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
            // Width fills the parent and height is fixed, so every card picture gets the same
            // height whatever the loaded image's size.
            holder.imPicone.setLayoutParams(lps);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entry is read again at tap time using the position from this bind, and
                    // the last argument from this adapter is always 1.
                    MaterialCenterDetailActivity.openActivity((Activity) context, data.get(position).getMaterial_id(), intRecoding, data.get(position).getKeywords(), 1);
                }
            });

            holder.tvTitleOne.setText(materialsBean.getMaterial_name());
            holder.tvTitle1.setText(materialsBean.getType());
            String price = materialsBean.getPrice();
            // A price that strToDouble turns into zero or less shows the fixed label 免费. Otherwise
            // the raw string follows ￥ with no space, so "12.5" shows ￥12.5.
            if (DoubleTools.strToDouble(price) <= 0) {
                holder.tvPrice1.setText("免费");
            } else {
                holder.tvPrice1.setText("￥" + price);
            }
            // Only fav == 1 shows the collect icon; every other value shows cancel_ct.
            if (materialsBean.getFav() == 1) {
                holder.imLike1.setImageResource(R.mipmap.collect);
            } else {
                holder.imLike1.setImageResource(R.mipmap.cancel_ct);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.meterial_template_layout;
    }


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
            // Fills the six @BindView fields; the ViewBinding class requires every id to be
            // present in meterial_template_layout.
            KnifeKit.bind(this, view);
        }
    }
}
