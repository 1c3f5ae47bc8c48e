/*
 * Turns bitmaps into JPEG bytes and loads image files at reduced size. scaleBitmap decodes twice:
 * first only the bounds, then the pixels with a sample size worked out from them.
 */
package com.zalrotro.videocreator.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtil {
	
	public static final String FORMAT_JPG = "jpg";
	public static final String FORMAT_JPEG = "jpeg";
	public static final String FORMAT_PNG = "png";
	public static final String FORMAT_GIF = "gif";

	/**
	 * Always encodes as JPEG at quality 100, so transparency is not kept.
	 */
	public static byte[] getBytes(Bitmap bmp) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		
		byte[] bytes = baos.toByteArray();
		try {
			baos.close();
		} catch (IOException e) {
			Log.e("BitmapUtil", "close output stream error.", e);
		}
		
		return bytes;
	}
	
	/**
	 * 加载文件，如果压缩比大于indectedHeight/indectedWidth的比例，则按压缩indectedHeight保持带远比例
	 * 如果小于则按indectedWidth压缩并保持原比例
	 */
	public static Bitmap scaleBitmap(String filePath, int indectedWidth, int indectedHeight){
		BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // Divides along the limiting side, e.g. a 3000x8000 file into a 500x1000 target: 0.5 >
        // 0.375, so inSampleSize = 3000/500 = 6.
        if((indectedWidth*1.0f/indectedHeight) > (options.outWidth*1.0f/options.outHeight)){
        	options.inSampleSize = options.outWidth/indectedWidth;//按比例压缩     
        }else{
        	options.inSampleSize = options.outHeight/indectedHeight;//按比例压缩
        }
        // An image smaller than the target gives 0 from the integer division; 1 means full size.
        if(options.inSampleSize < 1)
        	options.inSampleSize = 1;
        
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(filePath, options);
        
        return bitmap;
	}
}
