package com.zalrotro.videocreator.alivc.effects.control;

import com.aliyun.struct.effect.EffectBean;
import com.aliyun.struct.form.AspectForm;

import java.util.List;

/**
 * One effect picked in an edit panel; as an EffectBean (id and path) it can go to the editor as
 * it is. Times are the units the screens multiply by 1000 for the editor.
 */
public class EffectInfo extends EffectBean {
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

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void setDuration(long duration) {
        endTime = startTime + duration;
    }
}
