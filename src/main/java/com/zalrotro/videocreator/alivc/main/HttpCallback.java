/*
 * Network request callback: failure receives the error, success receives the typed result.
 */
package com.zalrotro.videocreator.alivc.main;

/**
 * 网络回调
 */
public interface HttpCallback<T> {
    void onFailure(Throwable error);

    void onSuccess(T obj);
}
