// Stand-in for the QQ SDK's IUiListener (SDK not served by any registry): the result of a QQ call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
