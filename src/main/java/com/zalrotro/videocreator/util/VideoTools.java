package com.zalrotro.videocreator.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.aliyun.crop.supply.AliyunICrop;
import com.aliyun.struct.common.AliyunVideoParam;
import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.google.gson.Gson;
import com.zalrotro.videocreator.model.VideoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the editing project the editor and the compose read, and reads facts of media files.
 */
public class VideoTools {

    /**
     * The transcoder in use, if any; a screen that leaves releases it.
     */
    public static AliyunICrop mTransCoder;

    public interface OnProjectUri {
        /**
         * The project file's Uri, or null when it could not be written. May come off the main
         * thread.
         */
        void onUri(Uri projectUri);
    }

    /**
     * Writes the project file: {"width":..,"height":..,"clips":[{"filePath":..,"duration":ms,"image":..}]}
     * under the app's files folder. Without an output size the param gets 720x1280 portrait.
     */
    public static void getUri(Context context, List<VideoBean> clips, AliyunVideoParam param, OnProjectUri listener) {
        if (param.getOutputWidth() <= 0 || param.getOutputHeight() <= 0) {
            param.setOutputWidth(720);
            param.setOutputHeight(1280);
        }
        Map<String, Object> project = new LinkedHashMap<>();
        project.put("width", param.getOutputWidth());
        project.put("height", param.getOutputHeight());
        project.put("clips", clips);
        File file = new File(context.getFilesDir(), "project_" + System.currentTimeMillis() + ".json");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            new Gson().toJson(project, writer);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onUri(null);
            return;
        }
        listener.onUri(Uri.fromFile(file));
    }

    /**
     * The duration in ms of an MP4 (or M4A) file, read from its movie header; 0 if it cannot be
     * read.
     */
    public static int getVideoDuration(String path) {
        try (IsoFile isoFile = new IsoFile(path)) {
            MovieHeaderBox header = isoFile.getMovieBox().getMovieHeaderBox();
            return (int) (header.getDuration() * 1000 / header.getTimescale());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The first frame of a video, or null if none can be decoded.
     */
    public static Bitmap getVideoThumbnail(String path) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime();
            retriever.release();
            return frame;
        } catch (Exception e) {
            return null;
        }
    }
}
