package com.zalrotro.videocreator.model;

import java.io.Serializable;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * The envelope every reply shares: code (10000 = success) and message. A parsed reply is never
 * flagged as an error here, whatever its code: it reaches onNext and the screens check the code
 * themselves.
 */
public class BaseModel implements IModel, Serializable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    @Override
    public String getErrorMsg() {
        return message;
    }
}
