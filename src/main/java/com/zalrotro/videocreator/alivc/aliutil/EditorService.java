package com.zalrotro.videocreator.alivc.aliutil;

import android.graphics.Paint;

import com.zalrotro.videocreator.alivc.effects.control.UIEditorPage;

import java.util.EnumMap;
import java.util.Map;

/**
 * Remembers, per edit tab, the id of the effect last applied, so a panel can preselect it.
 */
public class EditorService {
    private final Map<UIEditorPage, Integer> mTabEffects = new EnumMap<>(UIEditorPage.class);
    private boolean mFullScreen;
    private Paint mPaint;

    public void setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
    }

    public void addTabEffect(UIEditorPage page, int id) {
        mTabEffects.put(page, id);
    }

    public int getEffectIndex(UIEditorPage page) {
        Integer id = mTabEffects.get(page);
        return id == null ? 0 : id;
    }

    public void setPaint(Paint paint) {
        mPaint = paint;
    }
}
