/*
 * Builds the thumbnail strip. The constructor sets the fetcher up once for count frames of the
 * given size. The adapter has count + 2 rows: rows 0 and count + 1 are empty spacers half the
 * screen wide, and each row in between asks the fetcher for the frame at its share of the video's
 * length. Because of the spacers, the first and last frames can both scroll to the middle of the
 * screen, which TimelineBar relies on when it maps scroll distance to time.
 */
package com.zalrotro.videocreator.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;
import com.aliyun.struct.common.ScaleMode;

/**
 * The thumbnail strip: count frames spread over the video, fetched by the SDK's fetcher, between
 * two blank ends of half the screen width, so that scrolling by the frames' width walks the whole
 * video past the strip's middle.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ViewHolder> {
    private final int mCount;
    private final AliyunIThumbnailFetcher mFetcher;
    private final int mScreenWidth;
    private final int mThumbWidth;
    private final int mThumbHeight;

    public ThumbnailAdapter(int count, AliyunIThumbnailFetcher fetcher, int screenWidth, int thumbWidth, int thumbHeight) {
        mCount = count;
        mFetcher = fetcher;
        mScreenWidth = screenWidth;
        mThumbWidth = thumbWidth;
        mThumbHeight = thumbHeight;
        // The size, crop mode and frame count are set here, before any bind calls
        // requestThumbnailImage.
        fetcher.setParameters(thumbWidth, thumbHeight, AliyunIThumbnailFetcher.CropMode.Mediate, ScaleMode.LB, count);
    }

    @Override
    public int getItemCount() {
        // Adds the two spacer rows; TimelineBar.pixelsPerTime subtracts these same two.
        return mCount + 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        boolean end = position == 0 || position == mCount + 1;
        // Layout params are set on every bind because there is only one view type, so a recycled
        // holder can move between a spacer and a thumbnail.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(end ? mScreenWidth / 2 : mThumbWidth, mThumbHeight));
        final ImageView image = (ImageView) holder.itemView;
        // Clears any frame left from a recycled row so it does not show while the new frame loads.
        image.setImageBitmap(null);
        if (end) {
            return;
        }
        // Multiplying before dividing keeps the integer result exact. Example: total 10000, count
        // 10 → row 1 asks for 0 and row 10 asks for 9000.
        long time = mFetcher.getTotalDuration() * (position - 1) / mCount;
        mFetcher.requestThumbnailImage(new long[]{time}, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
            @Override
            public void onThumbnailReady(ShareableBitmap bitmap, long time) {
                // The frame arrives later. If the holder has since been rebound to another row,
                // the stale frame is dropped.
                if (holder.getAdapterPosition() == position) {
                    image.setImageBitmap(bitmap.getData());
                }
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
