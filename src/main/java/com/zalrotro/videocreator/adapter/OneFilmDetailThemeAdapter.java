/*
 * Shows theme chips. Each row's TextView gets the theme title, and its shape background is tinted
 * with the theme's colour string when one is given. Rows are read from the superclass data list,
 * while the beans passed to the constructor are kept in a field.
 */
package com.zalrotro.videocreator.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.model.OneFilmDetailThemeBean;

import java.util.List;

public class OneFilmDetailThemeAdapter extends SimpleRecAdapter<OneFilmDetailThemeBean, OneFilmDetailThemeAdapter.ViewHolder> {
    List<OneFilmDetailThemeBean> beans;

    public OneFilmDetailThemeAdapter(Context context, List<OneFilmDetailThemeBean> beans) {
        super(context);
        this.beans = beans;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_onefilmdetail_theme_item;
    }

    @Override
    public OneFilmDetailThemeAdapter.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OneFilmDetailThemeAdapter.ViewHolder holder, final int position) {
        if (data != null) {
            OneFilmDetailThemeBean bean = data.get(position);
            holder.tv_oneFile_detail_theme.setText(bean.getTitle());
            // The background must be a GradientDrawable or the cast throws; mutate gives this view
            // its own drawable state, so tinting one chip does not recolour others that share the
            // same resource.
            GradientDrawable gradientDrawable = (GradientDrawable) holder.tv_oneFile_detail_theme.getBackground().mutate();
            // A null or empty colour skips tinting, so the background keeps whatever colour it
            // last had.
            if (bean.getColor() != null && !"".equals(bean.getColor())) {
                int color = context.getResources().getColor(R.color.orange_19);
                try {
                    // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a colour name.
                    color = Color.parseColor(bean.getColor());
                } catch (Exception e) {
                    // 颜色无法解析时使用默认颜色
                }
                gradientDrawable.setColor(color);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_oneFile_detail_theme)
        TextView tv_oneFile_detail_theme;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
