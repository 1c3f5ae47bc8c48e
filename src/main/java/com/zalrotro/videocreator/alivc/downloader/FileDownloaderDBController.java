/*
 * Stores downloaded resource files as a JSON list of FileDownloaderModel in one file, read and
 * written through the app's shared Gson. Every call rereads the whole file: lookups filter it by
 * effect type, and insert appends to the old list and rewrites the file. Both methods are
 * synchronized on the controller, so one instance never runs a read and a write at the same time.
 */
package com.zalrotro.videocreator.alivc.downloader;

import com.google.gson.reflect.TypeToken;
import com.zalrotro.videocreator.util.GsonHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * The record of downloaded resource files: a JSON list of FileDownloaderModel in one file.
 */
public class FileDownloaderDBController {
    /**
     * Absent until the first insert; lookups treat that as an empty record.
     */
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
            // A read error is only logged, and the lookup then returns an empty list.
            e.printStackTrace();
        }
        // fromJson returns null for an empty file, so the guard is needed.
        if (all != null) {
            for (FileDownloaderModel model : all) {
                if (model.getEffectType() == effectType) {
                    result.add(model);
                }
            }
        }
        return result;
    }

    /**
     * Adds the files of a package to the record.
     */
    public synchronized void insert(List<FileDownloaderModel> models) throws IOException {
        List<FileDownloaderModel> all = new ArrayList<>();
        if (store.exists()) {
            // A read failure here propagates before anything is written, leaving the old file as
            // it was.
            try (Reader reader = new InputStreamReader(new FileInputStream(store), "UTF-8")) {
                all.addAll(GsonHelper.getInstance().getGson().<List<FileDownloaderModel>>fromJson(reader,
                        new TypeToken<List<FileDownloaderModel>>() {
                        }.getType()));
            }
        }
        // Duplicates are not checked, so inserting the same files twice stores them twice.
        all.addAll(models);
        // Rewrites the file from scratch with the old and new entries together.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(store), "UTF-8")) {
            GsonHelper.getInstance().getGson().toJson(all, writer);
        }
    }
}
