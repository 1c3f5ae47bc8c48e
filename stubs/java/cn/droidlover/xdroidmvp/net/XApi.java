// Replacement of XDroidMvp's XApi (library not served by any registry), written from the app's
// callers: one Retrofit per base URL (Gson, RxJava 2 adapter) on an OkHttp client built from the
// registered NetProvider, and the Flowable transformers every request goes through.
package cn.droidlover.xdroidmvp.net;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import org.reactivestreams.Publisher;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class XApi {
    private static NetProvider sProvider;
    private static XApi instance;

    private final Map<String, Retrofit> retrofitMap = new HashMap<>();
    private OkHttpClient client;

    private XApi() {
    }

    public static synchronized XApi getInstance() {
        if (instance == null) {
            instance = new XApi();
        }
        return instance;
    }

    public static void registerProvider(NetProvider provider) {
        sProvider = provider;
    }

    public static NetProvider getCommonProvider() {
        return sProvider;
    }

    public synchronized Retrofit getRetrofit(String baseUrl, boolean useRx) {
        Retrofit retrofit = retrofitMap.get(baseUrl);
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create(gson()));
            if (useRx) {
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            }
            retrofit = builder.build();
            retrofitMap.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * One client serves every base URL. It is built once, from whatever provider is registered
     * when getRetrofit first runs, and falls back to OkHttp defaults when none is registered.
     * XDroidMvp instead keeps a client per base URL and throws an IllegalStateException when no
     * provider has been registered.
     */
    private OkHttpClient getClient() {
        if (client != null) {
            return client;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        final NetProvider provider = sProvider;
        if (provider != null) {
            if (provider.configConnectTimeoutMills() > 0) {
                builder.connectTimeout(provider.configConnectTimeoutMills(), TimeUnit.MILLISECONDS);
            }
            if (provider.configReadTimeoutMills() > 0) {
                builder.readTimeout(provider.configReadTimeoutMills(), TimeUnit.MILLISECONDS);
            }
            CookieJar cookieJar = provider.configCookie();
            if (cookieJar != null) {
                builder.cookieJar(cookieJar);
            }
            provider.configHttps(builder);
            final RequestHandler handler = provider.configHandler();
            if (handler != null) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = handler.onBeforeRequest(chain.request(), chain);
                        return handler.onAfterRequest(chain.proceed(request), chain);
                    }
                });
            }
            Interceptor[] interceptors = provider.configInterceptors();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            if (provider.configLogEnable()) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        Log.d("XApi", chain.request().method() + " " + chain.request().url() + " -> " + response.code());
                        return response;
                    }
                });
            }
        }
        client = builder.build();
        return client;
    }

    /**
     * Replies declared as the interface IModel are read into a plain envelope, since Gson cannot
     * create an interface.
     */
    private static Gson gson() {
        return new GsonBuilder().registerTypeAdapter(IModel.class, new JsonDeserializer<IModel>() {
            @Override
            public IModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                return context.deserialize(json, Reply.class);
            }
        }).create();
    }

    /**
     * Fails the stream on a missing reply or an authentication error; any other reply, whatever
     * its code, goes on to onNext, where the screens check the code themselves.
     */
    public static <T extends IModel> FlowableTransformer<T, T> getApiTransformer() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.flatMap(new Function<T, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(T model) {
                        if (model == null || model.isNull()) {
                            return Flowable.error(new NetError("no data", NetError.NoDataError));
                        } else if (model.isAuthError()) {
                            return Flowable.error(new NetError(model.getErrorMsg(), NetError.AuthError));
                        }
                        // Replies whose isBizError is true also pass through here, unlike
                        // XDroidMvp, whose transformer fails them with a BusinessError NetError.
                        return Flowable.just(model);
                    }
                });
            }
        };
    }

    public static <T extends IModel> FlowableTransformer<T, T> getScheduler() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * The envelope {code, message} of a reply that a service declares only as IModel.
     */
    static class Reply implements IModel {
        int code;
        String message;

        @Override
        public boolean isNull() {
            return false;
        }

        @Override
        public boolean isAuthError() {
            return false;
        }

        @Override
        public boolean isBizError() {
            return code != 10000;
        }

        @Override
        public String getErrorMsg() {
            return message;
        }
    }
}
