// Replacement of XDroidMvp's IModel (library not served by any registry), written from the app's
// callers: the status checks of a parsed reply.
package cn.droidlover.xdroidmvp.net;

public interface IModel {
    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();
}
