/*
 * A single dispatch method that receives a message of any type and returns an int.
 */
package com.zalrotro.videocreator.alivc.msg;

public interface MessageHandler {
    // 消息分发处理
    <T> int onHandleMessage(T message);
}
