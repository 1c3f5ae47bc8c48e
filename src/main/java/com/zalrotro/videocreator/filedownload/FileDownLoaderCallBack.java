/*
 * Callback for one download: it receives progress, error and completion events that
 * FileDownloaderManager passes on from its listener.
 */
package com.zalrotro.videocreator.filedownload;

import com.liulishuo.filedownloader.BaseDownloadTask;

public interface FileDownLoaderCallBack {

    void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    void downLoadError(BaseDownloadTask task, Throwable e);

    void downLoadComplated(BaseDownloadTask task);

}
