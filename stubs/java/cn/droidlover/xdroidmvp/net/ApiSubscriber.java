// Replacement of XDroidMvp's ApiSubscriber (library not served by any registry), written from the
// app's callers: turns any failure into a NetError, lets the registered NetProvider handle it first,
// else hands it to onFail.
package cn.droidlover.xdroidmvp.net;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class ApiSubscriber<T extends IModel> extends ResourceSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        NetError error;
        if (e instanceof NetError) {
            error = (NetError) e;
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            error = new NetError(e, NetError.ParseError);
        } else if (e instanceof IOException) {
            error = new NetError(e, NetError.NoConnectError);
        } else {
            error = new NetError(e, NetError.OtherError);
        }
        NetProvider provider = XApi.getCommonProvider();
        if (provider != null && provider.handleError(error)) {
            return;
        }
        onFail(error);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onFail(NetError error);
}
