/*
 * Adds nothing to PasterUISimpleImpl beyond requiring an AliyunPasterWithImageView as its view.
 */
package com.zalrotro.videocreator.alivc.aliutil;

import com.aliyun.qupai.editor.AliyunPasterController;
import com.zalrotro.videocreator.alivc.aliview.AliyunPasterWithImageView;

/**
 * A sticker (animated image paster).
 */
public class PasterUIGifImpl extends PasterUISimpleImpl {
    public PasterUIGifImpl(AliyunPasterWithImageView pasterView, AliyunPasterController controller, TimelineBar timelineBar) {
        super(pasterView, controller, timelineBar);
    }
}
