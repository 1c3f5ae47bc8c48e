// Stand-in for the Aliyun short-video SDK: listener for stickers restored from a saved project.
package com.aliyun.qupai.editor;

import java.util.List;

public interface OnPasterRestored {
    void onPasterRestored(List<AliyunPasterController> controllers);
}
