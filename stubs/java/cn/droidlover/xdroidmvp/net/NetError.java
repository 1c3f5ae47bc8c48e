// Replacement of XDroidMvp's NetError (library not served by any registry), written from the app's
// callers: the error a request ends with, and its kind.
package cn.droidlover.xdroidmvp.net;

public class NetError extends Exception {
    public static final int ParseError = 0;
    public static final int NoConnectError = 1;
    public static final int AuthError = 2;
    public static final int NoDataError = 3;
    public static final int BusinessError = 4;
    public static final int OtherError = 5;

    private final int type;

    public NetError(String msg, int type) {
        super(msg);
        this.type = type;
    }

    public NetError(Throwable cause, int type) {
        super(cause);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
