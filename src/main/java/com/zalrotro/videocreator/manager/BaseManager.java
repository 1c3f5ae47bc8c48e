/*
 * Keeps an application context and an isInit flag, which subclasses get set by calling init.
 */
package com.zalrotro.videocreator.manager;

import android.content.Context;

public class BaseManager {
    protected boolean isInit = false;
    protected Context appContext;

    public void init(Context context) {
        isInit = true;
        this.appContext = context;
    }
}
