/*
 * Immutable message body holding the index of the clicked filter tab.
 */
package com.zalrotro.videocreator.alivc.msg.body;

/**
 * Note: 滤镜Tab条目点击消息
 */

public class FilterTabClick {

    // 色彩滤镜标识
    public static final int POSITION_COLOR_FILTER = 0;
    // 动画滤镜标识
    public static final int POSITION_ANIMATION_FILTER = 1;

    // 点击的条目位置索引
    private int position;

    /**
     * Any int is accepted; nothing limits it to the two position constants.
     */
    public FilterTabClick(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
