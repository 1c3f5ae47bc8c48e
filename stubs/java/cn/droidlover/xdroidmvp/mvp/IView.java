// Replacement of XDroidMvp's IView (library not served by any registry), written from the app's
// callers. P is unbounded so that raw subclasses may declare `Object newP()`.
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;

public interface IView<P> {
    void initData(Bundle savedInstanceState);

    int getLayoutId();

    P newP();
}
