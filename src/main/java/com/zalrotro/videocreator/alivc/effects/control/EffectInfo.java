package com.zalrotro.videocreator.alivc.effects.control;

import com.aliyun.struct.form.AspectForm;

import java.util.List;

/**
 * One effect picked in an edit panel. Times are the units the screens multiply by 1000 for the
 * editor.
 */
public class EffectInfo {
    public UIEditorPage type;
    public int id;
    public int mixId;
    public boolean isAudioMixBar;
    public String fontPath;
    public List<AspectForm> list;
    public long startTime;
    public long endTime;
    public long streamStartTime;
    public long streamEndTime;
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDuration(long duration) {
        endTime = startTime + duration;
    }
}
