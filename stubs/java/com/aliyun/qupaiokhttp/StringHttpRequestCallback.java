// Stand-in for the Aliyun short-video SDK's HTTP callback: HttpRequest calls it on the main thread.
package com.aliyun.qupaiokhttp;

public class StringHttpRequestCallback {
    protected void onSuccess(String result) {
    }

    public void onFailure(int errorCode, String msg) {
    }
}
