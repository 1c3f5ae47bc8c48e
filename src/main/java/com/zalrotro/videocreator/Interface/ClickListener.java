/*
 * Declares a callback that reports a like action for a video item.
 */
package com.zalrotro.videocreator.Interface;

public interface ClickListener {
    void isLikeClickListener(String video_id, int currentItem, int isLike);
}
