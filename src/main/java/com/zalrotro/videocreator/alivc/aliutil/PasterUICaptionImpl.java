/*
 * Adds no behaviour to PasterUISimpleImpl; its constructor only requires an
 * AliyunPasterWithImageView as the paster view.
 */
package com.zalrotro.videocreator.alivc.aliutil;

import com.aliyun.qupai.editor.AliyunPasterController;
import com.zalrotro.videocreator.alivc.aliview.AliyunPasterWithImageView;

/**
 * A caption bubble (image paster).
 */
public class PasterUICaptionImpl extends PasterUISimpleImpl {
    public PasterUICaptionImpl(AliyunPasterWithImageView pasterView, AliyunPasterController controller, TimelineBar timelineBar) {
        super(pasterView, controller, timelineBar);
    }
}
