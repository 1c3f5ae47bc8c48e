// Replacement of XDroidMvp's KnifeKit (library not served by any registry), written from the app's
// callers: binds ButterKnife views of a holder to its item view.
package cn.droidlover.xdroidmvp.kit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class KnifeKit {
    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }
}
