// Stand-in for the Aliyun short-video SDK's thumbnail fetcher factory.
package com.aliyun.qupai.editor;

public class AliyunThumbnailFetcherFactory {
    public static AliyunIThumbnailFetcher createThumbnailFetcher() {
        return new AliyunIThumbnailFetcher();
    }
}
