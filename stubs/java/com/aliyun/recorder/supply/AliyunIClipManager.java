// Stand-in for the Aliyun short-video SDK's clip manager: the recorded parts with their real durations (ms).
package com.aliyun.recorder.supply;

import java.util.ArrayList;
import java.util.List;

public class AliyunIClipManager {
    private final List<Integer> mParts = new ArrayList<>();
    private int mMinDuration;
    private int mMaxDuration = Integer.MAX_VALUE;

    public void setMinDuration(int minDuration) {
        mMinDuration = minDuration;
    }

    public void setMaxDuration(int maxDuration) {
        mMaxDuration = maxDuration;
    }

    public int getMinDuration() {
        return mMinDuration;
    }

    public int getMaxDuration() {
        return mMaxDuration;
    }

    public int getDuration() {
        int sum = 0;
        for (int part : mParts) {
            sum += part;
        }
        return sum;
    }

    void addPart(int duration) {
        mParts.add(duration);
    }

    public void deletePart() {
        if (!mParts.isEmpty()) {
            mParts.remove(mParts.size() - 1);
        }
    }

    public void deleteAllPart() {
        mParts.clear();
    }
}
