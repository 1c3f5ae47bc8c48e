// Stand-in for the Aliyun short-video SDK (plain data): a filter folder (path may be null: no filter), with a time span for animation filters.
package com.aliyun.struct.effect;

import java.io.File;

public class EffectFilter {
    private final String path;
    private long startTime;
    private long duration;

    public EffectFilter(String path) {
        this.path = path;
    }

    /** The filter's name is its folder's name. */
    public String getName() {
        return path == null ? null : new File(path).getName();
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
