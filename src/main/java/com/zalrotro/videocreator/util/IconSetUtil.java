/*
 * Builds Intents for the system "com.android.camera.action.CROP" activity, asking for a 1:1 crop
 * scaled to 50 dip per side. Each method first recreates a fixed output file at the root of
 * external storage. It puts that file's Uri into the intent as EXTRA_OUTPUT and stores it in the
 * static mCutUri. The caller starts the returned intent, then reads the cropped image through
 * mCutUri once the crop activity returns.
 */
package com.zalrotro.videocreator.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class IconSetUtil {
	/**
	 * Output Uri of the most recent crop intent. Each CutFor call overwrites it, so read it after
	 * the crop returns and before building another intent.
	 */
	public static Uri mCutUri;
	@NonNull
    public static Intent CutForCamera(Context context, String origFilePath, String origFileName) {
        try {
            // 裁剪后输出路径
            File file = new File(Environment.getExternalStorageDirectory().getPath(), "cutCamera.png");

            // Deleting and recreating leaves an empty file at the fixed path, so the crop result
            // replaces whatever an earlier crop left there.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            // 用于发送裁剪的Intent
            Intent cutIntent = new Intent("com.android.camera.action.CROP");
            File origFile = new File(origFilePath, origFileName);
            Uri origUri = null;
            // From API 24 the source file is shared through FileProvider with authority
            // "fileProvider", plus a read grant for the crop app; older versions pass a plain file
            // Uri.
            if (Build.VERSION.SDK_INT >= 24) {
                cutIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                origUri = FileProvider.getUriForFile(context, "fileProvider", origFile);
            } else {
                origUri = Uri.fromFile(origFile);
            }

            // The output Uri is a file Uri on every API level; only the source Uri changes with
            // the version.
            Uri cutUri = Uri.fromFile(file);
            mCutUri = cutUri;


            cutIntent.putExtra("crop", true);// CROP=true有这句才能出来最后的裁剪页面.
            cutIntent.putExtra("aspectX", 1);// 这两项为裁剪框的比例.
            cutIntent.putExtra("aspectY", 1);// x:y=1:1
            cutIntent.putExtra("outputX", CommonUtils.dip2px(50));//图片输出大小
            cutIntent.putExtra("outputY", CommonUtils.dip2px(50));

            cutIntent.putExtra("scale", true);
            cutIntent.putExtra("return-data", false);
            if (origUri != null)
                cutIntent.setDataAndType(origUri, "image/*");

            if (cutUri != null)
                cutIntent.putExtra(MediaStore.EXTRA_OUTPUT, cutUri);
            cutIntent.putExtra("noFaceDetection", true); // no face detection
            cutIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            return cutIntent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
	/**
	 * Same crop request as CutForCamera, for an image already given as a Uri, written to a
	 * separate cutPhoto.png. A null uri leaves the intent without data, and an IOException returns
	 * null.
	 */
	@NonNull
    public static Intent CutForPhoto(Uri uri) {
        try {
            // 裁剪后输出路径
            File file = new File(Environment.getExternalStorageDirectory().getPath(), "cutPhoto.png");

            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            // 用于发送裁剪的Intent
            Intent intent = new Intent("com.android.camera.action.CROP");
            Uri cutUri = Uri.fromFile(file);
            mCutUri = cutUri;

            intent.putExtra("crop", true);// CROP=true有这句才能出来最后的裁剪页面.
            intent.putExtra("aspectX", 1);// 这两项为裁剪框的比例.
            intent.putExtra("aspectY", 1);// x:y=1:1
            intent.putExtra("outputX", CommonUtils.dip2px(50));//图片输出大小
            intent.putExtra("outputY", CommonUtils.dip2px(50));

            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            if (uri != null)
                intent.setDataAndType(uri, "image/*");

            if (cutUri != null)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cutUri);
            intent.putExtra("noFaceDetection", true); // no face detection
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            return intent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
