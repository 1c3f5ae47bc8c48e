// Replacement of XDroidMvp's XPresent (library not served by any registry), written from the app's
// callers: a presenter that holds its view while attached.
package cn.droidlover.xdroidmvp.mvp;

public class XPresent<V extends IView> implements IPresent<V> {
    private V v;

    @Override
    public void attachV(V view) {
        v = view;
    }

    @Override
    public void detachV() {
        v = null;
    }

    @Override
    public boolean hasV() {
        return v != null;
    }

    protected V getV() {
        if (v == null) {
            throw new IllegalStateException("v can not be null");
        }
        return v;
    }
}
