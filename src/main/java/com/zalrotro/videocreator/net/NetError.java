/*
 * Exception that carries a numeric error category, either with its own message or wrapping another
 * throwable whose message it reports.
 */
package com.zalrotro.videocreator.net;

public class NetError extends Exception {
    /**
     * Both constructors overwrite this initial value with the type they are given.
     */
    private int type = NoConnectError;
    public static final int ServerError = 5000;
    public static final int ParamError = 4000;
    public static final int RequestError = 3000;
    public static final int NewVersionError = 9998;
    public static final int UpdataError = 9999;
    public static final int NoConnectError = 1;
    public static final int TokenError = 1001;

    private Throwable exception;

    public NetError(String msg, int type) {
        super(msg);
        this.type = type;
    }

    /**
     * No message is passed to super here, so getMessage falls back to the wrapped throwable. For
     * example, wrapping an exception whose message is "timeout" makes getMessage return "timeout".
     */
    public NetError(Throwable e, int type) {
        exception = e;
        this.type = type;
    }

    @Override
    public String getMessage() {
        // If a throwable was wrapped, its message wins, even when it is null; otherwise the
        // message given to the String constructor is returned.
        if (exception != null) {
            return exception.getMessage();
        }
        return super.getMessage();
    }

    public int getType() {
        return type;
    }
}
