package com.zalrotro.videocreator.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where the app keeps its files: bundled assets copied out, the video download cache and the music
 * cache.
 */
public class FileUtil {
    private static final String FONT_ASSET = "font.ttf";

    /**
     * Copies an asset into the app's files folder and returns the copy's path, or null when the
     * copy fails.
     */
    public static String copyAssetsFile(Context context, String fileName) {
        File out = new File(context.getFilesDir(), fileName);
        try (InputStream in = context.getAssets().open(fileName);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return out.getAbsolutePath();
    }

    /**
     * The bundled caption font, copied out; returns the font file's path.
     */
    public static String copyFontFile(Context context) {
        return copyAssetsFile(context, FONT_ASSET);
    }

    /**
     * True when the file decodes as an image.
     */
    public static boolean checkImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * The folder on external storage that downloaded template videos go to.
     */
    public static String getSDCardVideoCache() {
        File dir = new File(Environment.getExternalStorageDirectory(), "VideoCreator/video");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * The folder that downloaded music goes to.
     */
    public static File getMusicCache(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "music");
        dir.mkdirs();
        return dir;
    }

    /**
     * The path of a downloaded music file of that name, or null when it is not there yet.
     */
    public static String getMusicFile(Context context, String fileName) {
        File file = new File(getMusicCache(context), fileName);
        return file.exists() ? file.getAbsolutePath() : null;
    }
}
