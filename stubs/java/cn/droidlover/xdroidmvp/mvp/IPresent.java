// Replacement of XDroidMvp's IPresent (library not served by any registry), written from the app's callers.
package cn.droidlover.xdroidmvp.mvp;

public interface IPresent<V> {
    void attachV(V view);

    void detachV();

    boolean hasV();
}
