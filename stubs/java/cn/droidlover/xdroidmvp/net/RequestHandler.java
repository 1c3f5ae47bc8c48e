// Replacement of XDroidMvp's RequestHandler (library not served by any registry), written from the
// app's callers: hooks run around every request when a NetProvider hands one in.
package cn.droidlover.xdroidmvp.net;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface RequestHandler {
    Request onBeforeRequest(Request request, Interceptor.Chain chain);

    Response onAfterRequest(Response response, Interceptor.Chain chain);
}
