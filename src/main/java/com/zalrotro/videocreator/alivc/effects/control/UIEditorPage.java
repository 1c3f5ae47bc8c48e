package com.zalrotro.videocreator.alivc.effects.control;

/**
 * The kinds of effect the edit screens apply.
 */
public enum UIEditorPage {
    FILTER_EFFECT, MV, AUDIO_MIX, CAPTION, OVERLAY, FONT
}
