/*
 * Lists filter folder paths and tracks one selected row by index (mSelectedPos). A tap moves the
 * selection, redraws the old and new rows, then reports an EffectInfo built by effectInfo(). A
 * long press sets a flag on that row's holder. The touch listener then waits for the finger to
 * lift or the gesture to be cancelled, clears the flag and reports the release. So a long-click
 * report always comes before its release report. setDataList does not redraw, so callers must
 * notify the adapter themselves after changing the list.
 */
package com.zalrotro.videocreator.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.alivc.OnItemClickListener;
import com.zalrotro.videocreator.alivc.OnItemLongClickListener;
import com.zalrotro.videocreator.alivc.OnItemTouchListener;
import com.zalrotro.videocreator.alivc.effects.control.EffectInfo;
import com.zalrotro.videocreator.alivc.effects.control.UIEditorPage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The filter folders (Common.getColorFilterList / getAnimationFilterList; a null entry is "no
 * filter"), each shown by its icon.png and folder name. Tap selects; a long press is told to the
 * long-click listener and its release to the touch listener.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    private final Context mContext;
    private List<String> mDataList = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;
    private OnItemTouchListener mItemTouchListener;
    /**
     * The first row is drawn selected before any tap. The value is an index, so it stays the same
     * when the list is replaced.
     */
    private int mSelectedPos = 0;

    public FilterAdapter(Context context) {
        mContext = context;
    }

    /**
     * No notify call here: the view keeps showing the old rows until the caller calls
     * notifyDataSetChanged.
     */
    public void setDataList(List<String> list) {
        mDataList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    public void setOnItemTouchListener(OnItemTouchListener listener) {
        mItemTouchListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_filter_effect, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String path = mDataList.get(position);
        if (path == null) {
            // A null path is the "no filter" entry, shown with a fixed label and the built-in none
            // icon.
            holder.name.setText("无");
            holder.icon.setImageResource(R.mipmap.aliyun_svideo_effect_none);
        } else {
            // The label is the last path segment, e.g. "/sdcard/filters/mono" gives "mono".
            holder.name.setText(new File(path).getName());
            holder.icon.setImageBitmap(BitmapFactory.decodeFile(path + "/icon.png"));
        }
        // The selected state lets a selector background in the item layout mark the current row.
        holder.itemView.setSelected(position == mSelectedPos);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // Both calls only schedule rebinds. By the time those rebinds run, mSelectedPos
                // already holds the new index. Example: selected 2, tap 5 → row 2 rebinds
                // unselected and row 5 rebinds selected.
                notifyItemChanged(mSelectedPos);
                mSelectedPos = pos;
                notifyItemChanged(pos);
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(effectInfo(pos), pos);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The flag is set before the listener runs, so the release is reported even with
                // no long-click listener or a false result.
                holder.longPressed = true;
                // Returning true consumes the long press. With no listener, or a false result, the
                // framework still treats lifting the finger as a click.
                return mItemLongClickListener != null
                        && mItemLongClickListener.onItemLongClick(effectInfo(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                // Only a lift or cancel that follows a long press is reported. Clearing the flag
                // makes it one report per press.
                if (holder.longPressed && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                    holder.longPressed = false;
                    if (mItemTouchListener != null) {
                        int pos = holder.getAdapterPosition();
                        mItemTouchListener.onTouchEvent(action, pos, effectInfo(pos));
                    }
                }
                // Returning false leaves the event to the view, so the click and long-press
                // detection above still work.
                return false;
            }
        });
    }

    private EffectInfo effectInfo(int position) {
        EffectInfo info = new EffectInfo();
        info.type = UIEditorPage.FILTER_EFFECT;
        // The id is the row index, so the same folder gets a different id if the list order
        // changes.
        info.id = position;
        // The path is null for the "no filter" entry.
        info.setPath(mDataList.get(position));
        return info;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        boolean longPressed;

        ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_filter_icon);
            name = (TextView) itemView.findViewById(R.id.tv_filter_name);
        }
    }
}
