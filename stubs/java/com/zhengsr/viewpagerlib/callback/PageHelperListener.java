// Replacement of viewpagerlib's PageHelperListener (library not served by any registry), written
// from the app's callers: fills the page view made for one data item.
package com.zhengsr.viewpagerlib.callback;

import android.view.View;

public interface PageHelperListener<T> {
    void getItemView(View view, T data);
}
