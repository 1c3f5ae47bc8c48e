/*
 * Starts downloads through the FileDownloader library in two ways. A single file reports its
 * events to the caller's FileDownLoaderCallBack. A batch runs one file after another under the
 * shared queueTarget listener. getInstance hands out one lazily created manager, and the listener
 * fields are created along with that instance.
 */
package com.zalrotro.videocreator.filedownload;

import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.ArrayList;

public class FileDownloaderManager {
    private FileDownloaderManager() {
    }

    /**
     * Set on the first getInstance call and reused after that; it is public, so other code can
     * read or overwrite it.
     */
    public static FileDownloaderManager instance;

    public static FileDownloaderManager getInstance() {
        if (instance == null) {
            instance = new FileDownloaderManager();
        }
        return instance;
    }

    /**
     * Downloads one file. Here path is the full target file, not a folder, and the task starts at
     * once. Each call builds a new listener, so single downloads running at the same time each
     * report to their own callback.
     */
    public void startDownLoadFileSingle(String url, String path, FileDownLoaderCallBack callBack) {
        FileDownloader.getImpl().create(url).setPath(path).setListener(fileDownloadListener(callBack)).start();
    }

    /**
     * Tasks are only readied in the loop; none runs until the queue start below. path is the
     * folder, and each file takes its own name in it.
     */
    public void startDownLoadFileMult(ArrayList<String> url, String path) {
        for (String item : url) {
            // A progress callback count of 0 turns off progress events for queue tasks, so
            // queueTarget only receives state changes such as completion.
            FileDownloader.getImpl().create(item).setPath(path, true).setCallbackProgressTimes(0).setListener(queueTarget).ready();
        }
        // The second argument, true, runs the readied tasks serially, one at a time. Tasks are
        // picked up by their listener object, so only tasks given queueTarget belong to this run.
        FileDownloader.getImpl().start(queueTarget, true);
    }

    /**
     * Every task from startDownLoadFileMult shares this listener. Only completed has a body: it
     * writes one log line per finished file, and no event reaches a caller.
     */
    final FileDownloadListener queueTarget = new FileDownloadListener() {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            Log.i("load>>>>>", "xiazai");
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
        }

        @Override
        protected void warn(BaseDownloadTask task) {
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
        }

        @Override
        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
        }
    };

    /**
     * Every callback in this listener has an empty body.
     */
    final FileDownloadListener queueTarget2 = new FileDownloadListener() {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void completed(BaseDownloadTask task) {


        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
        }

        @Override
        protected void warn(BaseDownloadTask task) {
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
        }

        @Override
        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
        }
    };

    /**
     * Returns a new listener that forwards progress, completed and error to downLoadProgress,
     * downLoadComplated and downLoadError. Pending, paused and warn do nothing. callBack may be
     * null; then every event is dropped.
     */
    private FileDownloadListener fileDownloadListener(final FileDownLoaderCallBack callBack) {
        return new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (callBack != null) {
                    callBack.downLoadProgress(task, soFarBytes, totalBytes);
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(final BaseDownloadTask task) {
                if (callBack != null) {
                    callBack.downLoadComplated(task);
                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (callBack != null) {
                    callBack.downLoadError(task, e);
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        };
    }
}
