/*
 * Retrofit calls that fetch a file from a full URL. @Streaming lets the body be read as a stream
 * rather than buffered whole in memory.
 */
package com.zalrotro.videocreator.net;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownLoadSearvice {
    @Streaming
    @GET
    Call<ResponseBody> getMaterialDownloadFile(@Url String url);

    @Streaming
    @GET
    Call<ResponseBody> getMVDownloadFile(@Url String url);
}
