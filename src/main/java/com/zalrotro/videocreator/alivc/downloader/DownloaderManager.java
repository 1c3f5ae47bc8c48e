package com.zalrotro.videocreator.alivc.downloader;

import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * Keeps the record of downloaded resource packages and controls the running FileDownloader tasks.
 * init must run first (VideoCreatorAPP.onCreate).
 */
public class DownloaderManager {
    private static DownloaderManager instance;
    private FileDownloaderDBController dbController;

    public static synchronized DownloaderManager getInstance() {
        if (instance == null) {
            instance = new DownloaderManager();
        }
        return instance;
    }

    public void init(Context context) {
        dbController = new FileDownloaderDBController(new File(context.getFilesDir(), "downloaded_resources.json"));
    }

    public FileDownloaderDBController getDbController() {
        return dbController;
    }

    public void pauseAllTask() {
        FileDownloader.getImpl().pauseAll();
    }
}
