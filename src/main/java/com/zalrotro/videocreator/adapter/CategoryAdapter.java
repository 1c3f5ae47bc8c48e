/*
 * Shows a list of PasterForm entries as icon rows and reports taps. setData swaps in the whole
 * list and redraws every row. Each tap goes to the click listener with a new EffectInfo of type
 * OVERLAY and the row's position. That EffectInfo carries no id or path, so the listener must use
 * the position to find the PasterForm in the list it passed to setData.
 */
package com.zalrotro.videocreator.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aliyun.struct.form.PasterForm;
import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.alivc.OnItemClickListener;
import com.zalrotro.videocreator.alivc.effects.control.EffectInfo;
import com.zalrotro.videocreator.alivc.effects.control.UIEditorPage;

import java.util.ArrayList;
import java.util.List;

/**
 * The pasters of a local paster package, each shown by its icon; a tap is told with a new
 * EffectInfo and the position.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private final Context mContext;
    private List<PasterForm> mData = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public CategoryAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setData(List<PasterForm> data) {
        // The caller's list object is kept as it is, not copied, so later changes to it show only
        // after another notify call.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so setData(null) empties the view without a crash.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_paster_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The icon file is decoded on every bind, on the UI thread. When the file can't be read,
        // decodeFile gives null and the row shows no image.
        holder.icon.setImageBitmap(BitmapFactory.decodeFile(mData.get(position).getIcon()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    EffectInfo info = new EffectInfo();
                    info.type = UIEditorPage.OVERLAY;
                    // The position is read when the tap happens, not when the row was bound, so
                    // rows that shifted after binding still report their current index.
                    mItemClickListener.onItemClick(info, holder.getAdapterPosition());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;

        ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_paster_icon);
        }
    }
}
