package com.zalrotro.videocreator.alivc.aliview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The full-size layer of an image paster (sticker or caption bubble): its child paster_frame holds the ImageView paster_content and the delete button paster_delete; PasterUIGifImpl and PasterUICaptionImpl move and time it.
 */
public class AliyunPasterWithImageView extends FrameLayout {
    public AliyunPasterWithImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
