/*
 * Makes media files visible in the device gallery, either by broadcasting a media-scanner request
 * for one path or by inserting an image or video row straight into MediaStore. The shorter
 * overloads funnel into the two full insert methods. Those methods first require the file to exist
 * (checkFile logs and returns false otherwise), then build shared columns in
 * initCommonContentValues and add type-specific ones. Non-positive timestamps are replaced with
 * the current time by getTimeWrap before any column is written. The no-date video overload fills
 * duration and size from getVideoInfo, which reads them with MediaMetadataRetriever.
 */
package com.zalrotro.videocreator.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

public class AlbumNotifyHelper {

    public static final String TAG = "AlbumNotifyHelper";

    /**
     * Only delegates to scanFile, so a missing file is logged and nothing is broadcast.
     */
    public static void notifyScanDcim(Context context, String file) {
        scanFile(context, file);
    }

    /**
     * Passes 0 for width and height, which the full method treats as unknown and leaves out; a
     * dateTaken of 0 or less becomes the current time.
     */
    public static void insertVideoToMediaStore(Context context, String filePath, long dateTaken, long duration) {
        insertVideoToMediaStore(context, filePath, dateTaken, 0, 0, duration);
    }

    /**
     * Duration, width and height are read from the file itself, and the current time is used as
     * the date. When getVideoInfo returns null, the row is added without them.
     */
    public static void insertVideoToMediaStore(Context context, String filePath) {
        VideoInfo videoInfo = getVideoInfo(filePath);
        if (videoInfo == null) {
            insertVideoToMediaStore(context, filePath, System.currentTimeMillis(), 0, 0, 0);
            return;
        }
        // getVideoInfo set originalVideoFilePath to filePath, so the same file is inserted, now
        // with its measured size and duration.
        insertVideoToMediaStore(context, videoInfo.originalVideoFilePath, System.currentTimeMillis(), videoInfo.width, videoInfo.height, videoInfo.duringTime);
    }

    /**
     * Width and height of 0 mean the image row is written without those columns.
     */
    public static void insertImageToMediaStore(Context context, String filePath, long dateTaken) {
        insertImageToMediaStore(context, filePath, dateTaken, 0, 0);
    }

    /**
     * Returns without broadcasting when the file is missing. sendBroadcast does not wait for the
     * scan, so nothing here reports whether the file was indexed.
     */
    public static void scanFile(Context context, String file) {

        if (!checkFile(file)) {
            return;
        }

        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFileIntent.setData(Uri.fromFile(new File(file)));
        context.sendBroadcast(scanFileIntent);
    }


    /**
     * Fields shared by image and video rows. DATE_MODIFIED is stored in seconds; DATE_ADDED gets
     * the millisecond value here, and both callers then overwrite it with seconds.
     */
    private static ContentValues initCommonContentValues(String filePath, long dateTaken) {
        ContentValues values = new ContentValues();
        File f = new File(filePath);
        // Repeats the non-positive check so this helper works even when handed a raw value; a
        // positive value passes through unchanged, e.g. 5000 ms gives DATE_MODIFIED 5.
        dateTaken = getTimeWrap(dateTaken);
        values.put(MediaStore.MediaColumns.TITLE, f.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, f.getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, dateTaken / 1000L);
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateTaken);
        values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
        // The length is read at this moment, so the insert should happen only after the file has
        // been fully written.
        values.put(MediaStore.MediaColumns.SIZE, f.length());

        return values;
    }


    public static void insertImageToMediaStore(Context context, String filePath, long dateTaken, int width, int height) {

        if (!checkFile(filePath)) {
            return;
        }

        // Resolving the time before building the values keeps DATE_TAKEN, DATE_ADDED and
        // DATE_MODIFIED derived from one and the same instant.
        dateTaken = getTimeWrap(dateTaken);

        ContentValues values = initCommonContentValues(filePath, dateTaken);

        // DATE_TAKEN is kept in milliseconds, unlike the other two date columns.
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, dateTaken / 1000L);
        // The orientation is always recorded as 0, meaning no rotation.
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);

        //api17以上才有
        if (Build.VERSION.SDK_INT > 16) {
            // A value of 0 or less leaves the column unset rather than storing an unknown size;
            // these columns are written only on SDK levels above 16.
            if (width > 0) {
                values.put(MediaStore.MediaColumns.WIDTH, width);
            }

            if (height > 0) {
                values.put(MediaStore.MediaColumns.HEIGHT, height);
            }
        }

        // Chosen from the file suffix alone, falling back to JPEG for unknown suffixes.
        values.put(MediaStore.MediaColumns.MIME_TYPE, getPhotoMimeType(filePath));

        // The Uri of the new row is discarded, so the caller never learns it.
        context.getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static void insertVideoToMediaStore(Context context, String filePath, long dateTaken, int width, int height,
                                               long duration) {
        if (!checkFile(filePath)) {
            return;
        }

        dateTaken = getTimeWrap(dateTaken);

        ContentValues values = initCommonContentValues(filePath, dateTaken);
        values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Video.VideoColumns.DATE_ADDED, dateTaken / 1000L);
        // Duration is in milliseconds, as getVideoInfo reads it; 0 or less means unknown and the
        // column is omitted.
        if (duration > 0) {
            values.put(MediaStore.Video.VideoColumns.DURATION, duration);
        }

        //api17以上才有
        if (Build.VERSION.SDK_INT > 16) {
            if (width > 0) {
                values.put(MediaStore.Video.VideoColumns.WIDTH, width);
            }

            if (height > 0) {
                values.put(MediaStore.Video.VideoColumns.HEIGHT, height);
            }
        }

        // Derived from the suffix; anything other than a 3gp ending is recorded as MP4.
        values.put(MediaStore.MediaColumns.MIME_TYPE, getVideoMimeType(filePath));

        // Unlike the image insert, this uses the given context's resolver directly rather than the
        // application context's.
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }


    private static boolean isSystemDcim(String filePath) {
        return filePath.toLowerCase().contains("dcim") || filePath.toLowerCase().contains("camera");
    }


    /**
     * Matches the ending of the lowercased path without requiring a dot, e.g. "shot.PNG" gives
     * image/png and "shot.webp" falls back to image/jpeg.
     */
    private static String getPhotoMimeType(String filePath) {

        String internalMimeType = "image/jpeg";

        filePath = filePath.toLowerCase();

        if (filePath.endsWith("jpg") || filePath.endsWith("jpeg")) {
            internalMimeType = "image/jpeg";
        } else if (filePath.endsWith("png")) {
            internalMimeType = "image/png";
        } else if (filePath.endsWith("gif")) {
            internalMimeType = "image/gif";
        }
        return internalMimeType;
    }

    /**
     * Same suffix rule as getPhotoMimeType: "clip.3GP" gives video/3gpp, and every other ending
     * gives video/mp4.
     */
    private static String getVideoMimeType(String filePath) {

        String internalMimeType = "video/mp4";

        filePath = filePath.toLowerCase();

        if (filePath.endsWith("mp4") || filePath.endsWith("mpeg4")) {
            internalMimeType = "video/mp4";
        } else if (filePath.endsWith("3gp")) {
            internalMimeType = "video/3gpp";
        }
        return internalMimeType;
    }

    /**
     * Returns a positive value unchanged and replaces 0 or a negative value with the current time
     * in milliseconds.
     */
    private static long getTimeWrap(long dateTaken) {
        if (dateTaken > 0) {
        } else {
            dateTaken = System.currentTimeMillis();
        }
        return dateTaken;
    }

    /**
     * Only checks that the path exists, so a directory also passes; a missing path is logged under
     * TAG.
     */
    private static boolean checkFile(String filePath) {
        boolean result = false;
        File f = new File(filePath);
        if (f.exists()) {
            result = true;
        } else {
            Log.e(TAG, "文件不存在 path = " + filePath);
        }
        return result;
    }

    /**
     * Returns null when the source can't be opened, or when any of duration, width or height is
     * missing or non-numeric, because Long.valueOf and Integer.valueOf then throw and the catch
     * leaves videoInfo unset.
     */
    public static VideoInfo getVideoInfo(String file) {
        VideoInfo videoInfo = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            /**
             * duringTime：	   获取到原视频时长
             * originalVideoFilePath：  视频文件地址
             */
            retriever.setDataSource(file);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            VideoInfo info = new VideoInfo();
            info.duringTime = Long.valueOf(duration);
            info.width = Integer.valueOf(width);
            info.height = Integer.valueOf(height);
            info.originalVideoFilePath = file;
            videoInfo = info;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Release has its own try so that a failure there is only printed and the method still
            // returns what it read.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return videoInfo;
    }

    /**
     * Plain holder filled by getVideoInfo: duringTime is the duration in milliseconds, and width
     * and height are the pixel sizes the retriever reports.
     */
    public static class VideoInfo {
        public long duringTime;
        public String dateTaken;
        public String originalVideoFilePath;
        public int width;
        public int height;

        public VideoInfo() {

        }
    }
}
