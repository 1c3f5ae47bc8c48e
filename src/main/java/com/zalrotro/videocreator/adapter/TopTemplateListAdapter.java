/*
 * Shows the templates of a hot topic. Each row sizes its cover image from the screen width and the
 * template's aspect ratio, loads the image, and shows the template name, merchant name and price.
 * Tapping a row opens a one-film or template detail screen, depending on the category. The
 * constructor keeps the caller's list and reads the display size once; setData swaps in a new list
 * and redraws every row.
 */
package com.zalrotro.videocreator.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.model.TopTemplateDetailBean;
import com.zalrotro.videocreator.ui.intelligent.TemplateDetailActivity;
import com.zalrotro.videocreator.ui.onefilm.OneFilmDetailActivity;
import com.zalrotro.videocreator.util.DoubleTools;

import java.util.List;

public class TopTemplateListAdapter extends SimpleRecAdapter<TopTemplateDetailBean.ResultBean.TemplatesBean, TopTemplateListAdapter.ViewHolder> {
    /**
     * Filled once in the constructor, then reused for every row's image width.
     */
    private DisplayMetrics metrics = new DisplayMetrics();

    public TopTemplateListAdapter(Context context, List<TopTemplateDetailBean.ResultBean.TemplatesBean> dataList) {
        super(context);
        // The adapter keeps a reference to the caller's list rather than a copy.
        this.data = dataList;
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public void setData( List<TopTemplateDetailBean.ResultBean.TemplatesBean> list) {
        // A null list is ignored, so the old rows stay on screen and no refresh happens.
        if(list==null)return;
        this.data= list;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hot_template_detail;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(data !=null){
            final TopTemplateDetailBean.ResultBean.TemplatesBean templateBean = data.get(position);
            // Each image takes half the screen width left after subtracting the x100 dimension;
            // for example, a 1080 px screen with x100 of 100 px gives (1080 - 100) / 2 = 490.
            int pic1Width = (metrics.widthPixels - context.getResources().getDimensionPixelSize(R.dimen.x100)) / 2;
            // Integer math truncates; 490 * 16 / 9 = 871.
            int pic1Height = pic1Width * 16 / 9;
            // Float division of template height by width; 1920 / 1080 gives about 1.78. A zero
            // width gives Infinity or NaN, and both fail the test below, so those rows get the
            // tall box.
            float rate = templateBean.getHeight() * 1.0f / templateBean.getWidth();
            // A ratio of 1.5 or more keeps the 16:9 tall box (490 x 871), while a lower ratio such
            // as 1080 / 1080 = 1 gets a square box (490 x 490).
            if (!(rate < 1.5)) {
                pic1Height = pic1Width * 16 / 9;
            }else {
                pic1Height = pic1Width;
            }
            //修改组图的宽高,实现照片的等比例放大缩小
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pic1Height);
            // The new height is set before the image load so the loaded picture fills the resized
            // view.
            holder.imPicone.setLayoutParams(layoutParams);
            ILFactory.getLoader().loadNet(holder.imPicone,data.get(position).getImage_byte(),new ILoader.Options(0, 0));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final templateBean captured at bind time is used, so the tap acts on the
                    // bound item. Category 1 opens one-film detail, 2 opens template detail with
                    // the keywords, and any other id does nothing.
                    if (templateBean.getCategory_id() == 1) {
                        OneFilmDetailActivity.openActivity((Activity)context, templateBean.getTemplate_id());
                    } else if (templateBean.getCategory_id() == 2) {
                        TemplateDetailActivity.launch((Activity)context, templateBean.getTemplate_id(), templateBean.getKeywords());
                    }
                }
            });
                holder.tvTitleOne.setText(data.get(position).getTemplate_name());
                // Each template must carry a merchants object, since its name is read without a
                // null check.
                holder.tvTitle1.setText(templateBean.getMerchants().getMerchant_name());
            String price =   ""+ data.get(position).getPrice();
            // The price is turned to text and parsed back; a value of zero or less shows 免费, and
            // any positive price shows its own text.
            if (DoubleTools.strToDouble(price)<=0.00){
                holder.tvPrice1.setText("免费");//0 分钱代表免费
            }else {
                holder.tvPrice1.setText(price);
            }

        }
    }


   public static class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.im_picone)
        ImageView imPicone;
            @BindView(R.id.tv_title_one)
        TextView tvTitleOne;
        @BindView(R.id.tv_title1)
        TextView tvTitle1;
        @BindView(R.id.tv_price1)
        TextView tvPrice1;

       public  ViewHolder(View view) {
            super(view);
           // Fills the annotated fields, so it must run before onBindViewHolder reads them.
           KnifeKit.bind(this, view);
        }
    }
}
