/*
 * Downloads files over HTTP with HttpURLConnection and saves them to local storage. The static
 * downloadBaseFile works synchronously and skips any target that already exists. downloadFile and
 * downloadFiles each start a new thread that runs the private download once per URL, in order.
 * They pass the resulting absolute paths, with null for each failure, to the subclass's onFinish.
 * download also registers saved files with the media store through the Activity given to the
 * constructor.
 */
package com.zalrotro.videocreator.util;

import android.app.Activity;
import android.os.Environment;

import com.aliyun.common.utils.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public abstract class DownloadUtils {
	/**
	 * Used only by download to register saved files with the media store; the static
	 * downloadBaseFile does not need it.
	 */
	private Activity mContext;

	public DownloadUtils(Activity context) {
		mContext = context;
	}

	/**
	 * 下载文件，目标文件已存在时不下载
	 * 
	 * @param iconPath
	 *            下载地址
	 * @param saveAbsolutePath
	 *            保存的绝对路径
	 * @throws Exception
	 */
	public static void downloadBaseFile(final String iconPath,
			final String saveAbsolutePath) throws Exception {
		L.d("----", "我是路径-====" + iconPath);
		File file = new File(saveAbsolutePath);
		// Existence is the only check: any file already at this path is kept and no request is
		// made. A download that fails partway leaves no file.
		if (file.exists()) {
			return;
		}
		URL url = new URL(iconPath); // 我要下载的文件地址
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.connect();
		L.i("头：" + connection.getHeaderFields());
		L.i("length .." + connection.getContentLength());
		// For an HTTP error status getInputStream throws; this happens before the output stream is
		// opened, so no file is created and the exception reaches the caller.
		InputStream is = connection.getInputStream(); // 得到数据流
		FileOutputStream fos = new FileOutputStream(file);
		byte buf[] = new byte[1024]; // 新建一个buffer储存每次读取到的数据
		int len = 0;
		try {
			while ((len = is.read(buf)) != -1) {
				fos.write(buf, 0, len);
			}
		} finally {
			fos.close();
			is.close();
			// len is -1 only after the loop reaches end of stream; if read or write threw, len
			// still holds the last count, so the partial file is deleted before the exception
			// propagates.
			if (len != -1) {
				file.delete();
			}
		}

	}

	/**
	 * 下载文件到本地
	 * 
	 * @param urlStr
	 *            下载地址
	 * @param path
	 *            文件路径
	 * @return 本地文件的绝对路径，失败时为null
	 */
	private String download(String urlStr, final String path) {
		// Returns null when external storage is not mounted or a MalformedURLException or
		// IOException occurs; other exceptions are not caught.
		try {
			String sdcard = Environment.getExternalStorageState();
			if (sdcard.equals(Environment.MEDIA_MOUNTED)) {
				L.d("----", "我是路径-====" + urlStr);
				URL url = new URL(urlStr); // 我要下载的文件地址
				// 以数据流的方式下载
				String fileName = urlStr
						.substring(urlStr.lastIndexOf("/") + 1);
				File file = new File(path + "/" + fileName);
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();
				connection.connect();
				L.i("头：" + connection.getHeaderFields());
				L.i("length .." + connection.getContentLength());
				InputStream is = connection.getInputStream(); // 得到数据流
				File dirs = new File(path);
				// The directory is created before the output stream is opened, because opening it
				// needs an existing parent.
				if (!dirs.exists()) {
					dirs.mkdirs();
				}
				File tempFile = new File(path, fileName);
				FileOutputStream fos = new FileOutputStream(tempFile);
				byte buf[] = new byte[1024]; // 新建一个buffer储存每次读取到的数据
				int len;
				while ((len = is.read(buf)) != -1) {
					fos.write(buf, 0, len);
				}
				fos.close();
				is.close();

				// Only URLs ending in .mp4 are registered as video; other files reach the image
				// store only when FileUtil.checkImage accepts them, and are otherwise saved but
				// not registered.
				if (urlStr.endsWith(".mp4")) {
					AlbumNotifyHelper.insertVideoToMediaStore(mContext,
							tempFile.getAbsolutePath());
				} else {
					if (FileUtil.checkImage(tempFile.getAbsolutePath())) {
						AlbumNotifyHelper.insertImageToMediaStore(mContext,
								tempFile.getAbsolutePath(),
								System.currentTimeMillis());
					}
				}

				return tempFile.getAbsolutePath();
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 在后台线程下载多个文件
	 * 
	 * @param urls
	 *            下载地址列表
	 * @param path
	 *            保存目录
	 */
	public void downloadFiles(final List<String> urls, final String path) {
		// Downloads run one after another on a single new thread. pathList keeps the order of
		// urls, with null for each failed entry. onFinish is called on this background thread, so
		// UI work must be moved to the main thread by the subclass.
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<String> pathList = new ArrayList<String>();
				for (String urlStr : urls) {
					pathList.add(download(urlStr, path));
				}
				onFinish(pathList);
			}
		}).start();
	}

	/**
	 * 在后台线程下载单个文件
	 * 
	 * @param url
	 *            下载地址
	 * @param path
	 *            保存目录
	 */
	public void downloadFile(final String url, final String path) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<String> pathList = new ArrayList<String>();
				pathList.add(download(url, path));
				onFinish(pathList);
			}
		}).start();
	}

	/**
	 * Called once per downloadFile or downloadFiles call, from the worker thread, with one entry
	 * per requested URL.
	 */
	public abstract void onFinish(List<String> paths);

}
