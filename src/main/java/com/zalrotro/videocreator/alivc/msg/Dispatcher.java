package com.zalrotro.videocreator.alivc.msg;

import org.greenrobot.eventbus.EventBus;

/**
 * Delivers the edit screens' message bodies to the objects registered for them (@Subscribe
 * methods), on the posting thread.
 */
public class Dispatcher {
    private static final Dispatcher INSTANCE = new Dispatcher();
    private final EventBus mBus = EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build();

    public static Dispatcher getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        if (!mBus.isRegistered(subscriber)) {
            mBus.register(subscriber);
        }
    }

    public void unRegister(Object subscriber) {
        mBus.unregister(subscriber);
    }

    public void postMsg(Object msg) {
        mBus.post(msg);
    }
}
