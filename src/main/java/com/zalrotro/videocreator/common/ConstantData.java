/*
 * Shared string keys and an int code used across screens.
 */
package com.zalrotro.videocreator.common;

public class ConstantData {
    public static final String QU_NAME = "VC_Creator";
    public static final String USER_ID = "user_id";
    public static final int RECODING_TO_METERIAL = 1;//录制页面跳到素材编辑页面
    public static final String Recoding_in = "recoding_in";//录制页面跳到素材编辑页面
}
