package com.zalrotro.videocreator.alivc.aliview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The full-size layer of a text paster: its child paster_frame holds the TextView paster_content and the delete button paster_delete; PasterUITextImpl moves, styles and times it.
 */
public class AliyunPasterWithTextView extends FrameLayout {
    public AliyunPasterWithTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
