/*
 * Lists MaterialCenterDetailBean items as rows of layout_make_item and forwards row clicks and
 * long clicks, by position, to an OnItemClickListener. The adapter keeps the list it was given and
 * reports that list's size as the item count. Binding attaches only the handlers and sets no row
 * content. The listener must be set before rows are bound, because onBindViewHolder checks for it
 * at bind time, and rows bound while it is null get no handlers.
 */
package com.zalrotro.videocreator.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.model.MaterialCenterDetailBean;

import java.util.List;

public class MaterialDetailThemeAdapter extends RecyclerView.Adapter<MaterialDetailThemeAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept as passed in, so changes to the caller's list show up in getItemCount.
     */
    private List<MaterialCenterDetailBean> beans;
    /**
     * Null until setOnItemClickListener is called.
     */
    private OnItemClickListener mOnItemClickListener;

    public MaterialDetailThemeAdapter(Context context, List<MaterialCenterDetailBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself, while viewGroup
        // still supplies the layout parameters used during inflation.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_make_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {
        // The check happens at bind time; setting a listener later does not reach rows that are
        // already bound until they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read at tap time, so the reported position follows the
                    // row after moves or inserts rather than the index i it was bound with.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.itemView, pos);
                    // Returning false marks the long press as not consumed.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // beans must be non-null, since its size is read directly.
        return beans.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    // 自定义的Item的点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_make_theme)
        ImageView iv_make_theme;
        @BindView(R.id.tv_make_title)
        TextView tv_make_title;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
