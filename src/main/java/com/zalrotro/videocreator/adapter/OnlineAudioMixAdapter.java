/*
 * Lists online music by name and highlights the row at mSelectedIndex. setSelectedIndex redraws
 * every row and scrolls the held RecyclerView to a valid index. A tap records the new index and
 * then reports an EffectInfo whose id is that track's music_id. The tap itself triggers no rebind,
 * so the highlight moves only when something notifies the adapter, such as setSelectedIndex or
 * setData.
 */
package com.zalrotro.videocreator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.alivc.OnItemClickListener;
import com.zalrotro.videocreator.alivc.effects.control.EffectInfo;
import com.zalrotro.videocreator.alivc.effects.control.UIEditorPage;
import com.zalrotro.videocreator.bean.MyMusicForm;

import java.util.ArrayList;

/**
 * The online music list (api/music/lists) by name; the selected track is highlighted and a tap is
 * told with a new EffectInfo (id: the music's id) and the position.
 */
public class OnlineAudioMixAdapter extends RecyclerView.Adapter<OnlineAudioMixAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Kept only so setSelectedIndex can scroll the chosen row into view.
     */
    private final RecyclerView mRecyclerView;
    private ArrayList<MyMusicForm.ResultBean.MusicsBean> mData = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    /**
     * Starts at 0, so the first row is highlighted until a selection is set.
     */
    private int mSelectedIndex;

    public OnlineAudioMixAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setData(ArrayList<MyMusicForm.ResultBean.MusicsBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
        notifyDataSetChanged();
        // An out-of-range index, such as -1, is still stored and redraws with no row highlighted,
        // but no scroll is attempted.
        if (index >= 0 && index < getItemCount()) {
            mRecyclerView.scrollToPosition(index);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_music_online, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String name = mData.get(position).getMusic_name();
        // A track with a null name shows a fixed "no music" label.
        holder.name.setText(name == null ? "无音乐" : name);
        holder.name.setSelected(position == mSelectedIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is recorded even when no listener is set.
                mSelectedIndex = holder.getAdapterPosition();
                if (mItemClickListener != null) {
                    EffectInfo info = new EffectInfo();
                    info.type = UIEditorPage.AUDIO_MIX;
                    info.id = mData.get(mSelectedIndex).getMusic_id();
                    mItemClickListener.onItemClick(info, mSelectedIndex);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_music_name);
        }
    }
}
