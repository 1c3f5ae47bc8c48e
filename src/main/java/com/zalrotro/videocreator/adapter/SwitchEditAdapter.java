/*
 * Lists the segments of a media edit as rows, each showing a thumbnail and a numbered label. The
 * adapter tracks one selected row and can show a delete button on each row. Subclasses decide what
 * selecting or deleting does by implementing onSelect and onDel. The adapter itself only keeps
 * selectedIndex and canEdit and rebinds rows to reflect them.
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

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.model.MediaBean;

/**
 * description:编辑列表switch
 */
public abstract class SwitchEditAdapter extends SimpleRecAdapter<MediaBean, SwitchEditAdapter.ViewHolder> {
    /**
     * Index of the highlighted row; it starts at 0, so the first segment is marked selected before
     * any tap.
     */
    private int selectedIndex = 0;
    private boolean canEdit;

    public SwitchEditAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_switch_edit;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * 是否可以编辑delete 按钮是否显示
     */
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public boolean getCanEdit() {
        return canEdit;
    }

    @Override
    public void onBindViewHolder(SwitchEditAdapter.ViewHolder holder, final int position) {
        if (null != data) {
            MediaBean mb = data.get(position);

            holder.iv_make_theme.setImageBitmap(mb.getThumbnail());
            // Labels are 1-based, so position 0 shows 分段1 and position 2 shows 分段3.
            holder.tv_make_title.setText("分段" + (position + 1));
            if (!canEdit) {
                // INVISIBLE rather than GONE keeps the button's space, so rows keep the same
                // layout whether or not deletion is allowed.
                holder.iv_del.setVisibility(View.INVISIBLE);
            } else {
                holder.iv_del.setVisibility(View.VISIBLE);
            }

            if (position == (selectedIndex)) {
                holder.iv_edit.setSelected(true);
            } else {
                holder.iv_edit.setSelected(false);

            }

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subclass callback runs before selectedIndex changes. notifyDataSetChanged
                // then rebinds every row, so the previous row loses its selected state and the
                // tapped row gains it.
                onSelect(position, data.get(position));
                selectedIndex = position;
                notifyDataSetChanged();
            }
        });

        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDel(position, data.get(position));
            }
        });
    }

    public abstract void onDel(int position, MediaBean mb);

    public abstract void onSelect(int position, MediaBean mb);

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_make_theme)
        ImageView iv_make_theme;
        @BindView(R.id.tv_make_title)
        TextView tv_make_title;
        @BindView(R.id.iv_del)
        ImageView iv_del;
        @BindView(R.id.iv_edit)
        ImageView iv_edit;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
