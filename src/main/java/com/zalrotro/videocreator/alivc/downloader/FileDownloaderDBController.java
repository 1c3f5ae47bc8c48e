package com.zalrotro.videocreator.alivc.downloader;

import com.google.gson.reflect.TypeToken;
import com.zalrotro.videocreator.util.GsonHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * The record of downloaded resource files: a JSON list of FileDownloaderModel in one file.
 */
public class FileDownloaderDBController {
    private final File store;

    FileDownloaderDBController(File store) {
        this.store = store;
    }

    /**
     * The files of every downloaded package of the given effect type, in stored order; empty when
     * nothing was downloaded.
     */
    public synchronized List<FileDownloaderModel> getResourceByType(int effectType) {
        List<FileDownloaderModel> result = new ArrayList<>();
        if (!store.exists()) {
            return result;
        }
        List<FileDownloaderModel> all = null;
        try (Reader reader = new InputStreamReader(new FileInputStream(store), "UTF-8")) {
            all = GsonHelper.getInstance().getGson().fromJson(reader, new TypeToken<List<FileDownloaderModel>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (all != null) {
            for (FileDownloaderModel model : all) {
                if (model.getEffectType() == effectType) {
                    result.add(model);
                }
            }
        }
        return result;
    }
}
