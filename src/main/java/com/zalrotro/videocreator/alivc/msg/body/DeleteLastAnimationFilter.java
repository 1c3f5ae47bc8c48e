/*
 * Stateless marker message body whose type is its whole payload.
 */
package com.zalrotro.videocreator.alivc.msg.body;

public class DeleteLastAnimationFilter {
    public DeleteLastAnimationFilter() {

    }
}
