package com.zalrotro.videocreator.util;

import com.google.gson.Gson;

/**
 * One shared Gson for parsing replies read outside Retrofit.
 */
public class GsonHelper {
    private static GsonHelper instance;
    private final Gson gson = new Gson();

    public static synchronized GsonHelper getInstance() {
        if (instance == null) {
            instance = new GsonHelper();
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
