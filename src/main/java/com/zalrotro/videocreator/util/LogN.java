/*
 * Writes Android log messages under one shared tag, prefixing each with the simple name of a
 * class. The Object overloads take the class of the given instance and delegate to the Class
 * overloads, which check the level's flag and a non-null class. For example, d(this, "start")
 * called from a MainActivity writes "MainActivity | start" at debug level. A null object or class
 * logs nothing.
 */
package com.zalrotro.videocreator.util;

import android.util.Log;

/**
 *  log类
 */
public class LogN {
    /** 设置开关 */
    private static final boolean DEBUG = true; 
    /**
     * The level flags are compile-time constants; setting one to false silences that level's Class
     * overload and, through delegation, its Object overload.
     */
    private static final boolean INFO = true; 
    private static final boolean WARNING = true; 
    private static final boolean ERROR = true; 
    private final static String TAG = "BoJiuVideo"; 
    
    public static void i(Object obj, String log) {
        if (obj == null) {
            return;
        }
        i(obj.getClass(), log);
    }
    
    public static void w(Object obj, String log) {
        if (obj == null) {
            return;
        }
        w(obj.getClass(), log);
    }
    
    public static void d(Object obj, String log) {
        if (obj == null) {
            return;
        }
        d(obj.getClass(), log);
    }
    
    public static void e(Object obj, String log) {
        if (obj == null) {
            return;
        }
        e(obj.getClass(), log);
    }

    public static void i(Class<? extends Object> clazz, String log) {
        if (INFO && clazz!=null) {
            Log.i(TAG, clazz.getSimpleName() +" | " + log);
        }
    }
    
    public static void w(Class<? extends Object> clazz, String log) {
        if (WARNING && clazz!=null) {
            Log.w(TAG, clazz.getSimpleName() +" | " + log);
        }
    }
    
    public static void d(Class<? extends Object> clazz, String log) {
        if (DEBUG && clazz!=null) {
            Log.d(TAG, clazz.getSimpleName() +" | " + log);
        }
    }
    
    public static void e(Class<? extends Object> clazz, String log) {
        if (ERROR && clazz!=null) {
            Log.e(TAG, clazz.getSimpleName() +" | " + log);
        }
    }
}
