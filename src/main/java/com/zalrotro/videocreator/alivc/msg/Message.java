/*
 * Envelope that pairs a message's identifying info and typed body with the handler meant to
 * process it.
 */
package com.zalrotro.videocreator.alivc.msg;

public class Message<T> {

    // 消息唯一标识
    private MessageInfo mInfo;
    // 消息体
    private T mMessageBody;
    // 消息处理对象
    private MessageHandler mHandler;

    public MessageInfo getInfo() {
        return mInfo;
    }

    public void setInfo(MessageInfo info) {
        mInfo = info;
    }

    public T getMessageBody() {
        return mMessageBody;
    }

    public void setMessageBody(T messageBody) {
        mMessageBody = messageBody;
    }

    public Message(MessageInfo info, T messageBody, MessageHandler handler) {
        mInfo = info;
        mMessageBody = messageBody;
        mHandler = handler;
    }

    public MessageHandler getHandler() {
        return mHandler;
    }
}
