/*
 * Marker message body with no fields, so its type alone is the request.
 */
package com.zalrotro.videocreator.alivc.msg.body;

/**
 * 清除所有动画效果
 */
public class ClearAnimationFilter {
    public ClearAnimationFilter() {
    }
}
