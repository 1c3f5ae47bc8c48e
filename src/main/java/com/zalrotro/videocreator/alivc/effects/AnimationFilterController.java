/*
 * Turns press-and-hold messages from the Dispatcher into animation filters on the editor and
 * ranges on a TimelineBar. A press adds a filter, and an overlay of the same length, from the
 * current stream position to the stream's end. The release shortens both to the span actually held
 * and files them in two parallel lists. The delete message undoes the newest filed pair. The
 * object registers itself on construction and stays registered until destroyController.
 */
package com.zalrotro.videocreator.alivc.effects;

import android.content.Context;

import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.struct.effect.EffectFilter;
import com.zalrotro.videocreator.alivc.aliutil.TimelineBar;
import com.zalrotro.videocreator.alivc.aliutil.TimelineOverlay;
import com.zalrotro.videocreator.alivc.msg.Dispatcher;
import com.zalrotro.videocreator.alivc.msg.body.DeleteLastAnimationFilter;
import com.zalrotro.videocreator.alivc.msg.body.LongClickAnimationFilter;
import com.zalrotro.videocreator.alivc.msg.body.LongClickUpAnimationFilter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Animation filters by long press: pressing an animation filter starts it at the current stream
 * position, releasing ends it there; each one is shown as a range on the TimelineBar. The cancel
 * button removes the last one.
 */
public class AnimationFilterController {
    private final Context mContext;
    private final AliyunIEditor mEditor;
    /**
     * mFilters and mOverlays always have the same length and order; entry i of one belongs to
     * entry i of the other, with null where no overlay exists.
     */
    private final List<EffectFilter> mFilters = new ArrayList<>();
    private final List<TimelineOverlay> mOverlays = new ArrayList<>();
    private TimelineBar mTimelineBar;
    /**
     * The filter of a press not yet released, or null, which makes a stray release a no-op.
     */
    private EffectFilter mPending;
    private TimelineOverlay mPendingOverlay;
    private long mPendingStart;

    public AnimationFilterController(Context context, AliyunIEditor editor) {
        mContext = context;
        mEditor = editor;
        Dispatcher.getInstance().register(this);
    }

    public void setTimelineBar(TimelineBar timelineBar) {
        mTimelineBar = timelineBar;
    }

    /**
     * Only the lists change; neither the editor nor the bar is called, and each restored filter
     * gets a null overlay slot.
     */
    public void restoreAnimationFilters(List<EffectFilter> filters) {
        mFilters.clear();
        mOverlays.clear();
        if (filters != null) {
            mFilters.addAll(filters);
            for (int i = 0; i < filters.size(); i++) {
                mOverlays.add(null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLongClick(LongClickAnimationFilter msg) {
        mPendingStart = mEditor.getCurrentStreamPosition();
        // Until release the filter runs to the stream's end: a press at 3000 of 10000 gives 7000;
        // max keeps a position past the end from going negative.
        long duration = Math.max(0, mEditor.getStreamDuration() - mPendingStart);
        mPending = new EffectFilter(msg.getEffectInfo().getPath());
        mPending.setStartTime(mPendingStart);
        mPending.setDuration(duration);
        mEditor.addAnimationFilter(mPending);
        // Without a bar no overlay is made, and the filter is later filed with a null overlay.
        mPendingOverlay = mTimelineBar == null ? null
                : mTimelineBar.addOverlay(mPendingStart, duration, TimelineOverlay.inflate(mContext));
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLongClickUp(LongClickUpAnimationFilter msg) {
        if (mPending == null) {
            return;
        }
        // Held span: a release at 5500 after a press at 3000 gives 2500, and a release at a
        // position before the start gives 0.
        long duration = Math.max(0, mEditor.getCurrentStreamPosition() - mPendingStart);
        // Removed and added again so the editor gets the changed duration.
        mEditor.removeAnimationFilter(mPending);
        mPending.setDuration(duration);
        mEditor.addAnimationFilter(mPending);
        if (mPendingOverlay != null) {
            mPendingOverlay.setDuration(duration);
        }
        mFilters.add(mPending);
        mOverlays.add(mPendingOverlay);
        mPending = null;
        mPendingOverlay = null;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onDeleteLast(DeleteLastAnimationFilter msg) {
        // A press still held is not in the list yet, so it cannot be undone here.
        if (!mFilters.isEmpty()) {
            remove(mFilters.size() - 1);
        }
    }

    private void remove(int index) {
        // Filter and overlay come out at the same index, keeping the lists aligned.
        mEditor.removeAnimationFilter(mFilters.remove(index));
        TimelineOverlay overlay = mOverlays.remove(index);
        if (overlay != null) {
            overlay.remove();
        }
    }

    public void destroyController() {
        // Until this runs, the bus holds a reference to the controller and keeps delivering
        // messages to it.
        Dispatcher.getInstance().unRegister(this);
    }
}
