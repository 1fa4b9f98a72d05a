/*
 * Supports update downloads with file helpers: choosing a download folder, taking names and
 * extensions from strings, closing streams quietly, deleting the APK saved for the running
 * version, and checking free space. getDownloadDir prefers mounted external storage, falls back to
 * the app cache directory, and creates the folder when it is missing. deleteDownloadedApk builds
 * its target path from that folder and takes the context and app name from AccountManager.
 */
package com.youku.gamesdk.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import com.youku.gamesdk.act.AccountManager;
import com.youku.gamesdk.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @Description: 下载文件帮助类
 */
public final class UpdateFileUtils {
	// state
	private static int STATE_STARTED = 1;
	/**
	 * The numbers do not follow step order: FINISHED is 3, while FAILED and CANCELLED are 4 and 5.
	 */
	private static int STATE_DOWNLOADING = 2;
	private static int STATE_FAILED = 4;
	private static int STATE_CANCELLED = 5;
	private static int STATE_FINISHED = 3;

	/**
	 * Only the exact MEDIA_MOUNTED state counts as usable, so a read-only mount returns false.
	 */
	private static boolean isExternalStorageMounted() {
		String status = Environment.getExternalStorageState();
		return status.equals(Environment.MEDIA_MOUNTED);
	}

	// 下载目录的创建
	public static String getDownloadDir(Context context) {
		String downloadDir = null;
		if (isExternalStorageMounted()) {
			// 存储环境可读可写的情况下使用sdcard存储
			downloadDir = Environment.getExternalStorageDirectory()
					+ File.separator + "youkuGames";
		} else {
			// 存储环境不可读写的情况下使用内部存储
			downloadDir = context.getCacheDir().getAbsolutePath() + File.separator
					+ "youkuGames";
		}
		// mkdirs creates any missing parent folders; its result is only logged, so the path is
		// returned even if creation failed.
		File file = new File(downloadDir);
		if (!file.exists()) {
			boolean isSuc = file.mkdirs();
			LogUtil.e("file", "文件不存在  创建文件    " + isSuc);
		} else {
			LogUtil.e("file", "文件存在");
		}
		return downloadDir;
	}

	// 根据远程文件地址获得文件名
	private static String getFileNameFromUrl(String urlPath) {
		String fileName = null;
		try {
			// With no slash, lastIndexOf gives -1, the +1 makes it 0, and the whole string comes
			// back. For example, a/b/c.apk gives c.apk. A null input throws, the exception is
			// caught, and null is returned.
			fileName = urlPath.substring(urlPath.lastIndexOf("/") + 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileName;
	}

	// 根据远程文件获得文件扩展名
	public static String getFileExtension(String fileName) {
		String fileExtension = null;
		try {
			// This works like the URL helper: game.v2.apk gives apk, and a name with no dot comes
			// back whole.
			fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileExtension;
	}

	/**
	 * Close failures are logged and not rethrown, so this can be called during cleanup without a
	 * try block.
	 */
	public static void closeInputStream(InputStream is) {
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				LogUtil.e("InputStream", "InputStream IOException " + e.getMessage());
			}
		}
	}

	private static void closeOutputStream(OutputStream outputStream) {
		if (outputStream != null) {
			try {
				outputStream.close();
			} catch (IOException e) {
				LogUtil.e("OutputStream", "OutputStream IOException " + e.getMessage());
			}
		}
	}

	public static void deleteDownloadedApk() {
		Context applicationContext = AccountManager.getInstance().getContext();
		if (applicationContext == null) {
			return;
		}
		String downloadDir = getDownloadDir(applicationContext);
		// If the package lookup fails, versionCode stays 0 and the target file name ends in
		// #0.apk.
		int versionCode = 0;
		try {
			versionCode = applicationContext.getPackageManager()
					.getPackageInfo(applicationContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e(e.getMessage());
		}
		// The name has the form appName#versionCode.apk; for example, app name Demo at version 12
		// gives Demo#12.apk.
		String targetFileName = AccountManager.getInstance().getAppName() + "#"
				+ versionCode + ".apk";
		// Only the file for the current version is deleted; files for other versions stay in the
		// folder.
		File apk = new File(downloadDir + "/" + targetFileName);
		if (apk.exists()) {
			apk.delete();
		}
	}

    

	public static boolean hasEnoughSpace(long sizeBytes) {
		boolean hasSpace = false;
		// Only external storage is measured; when it is not mounted, the result is false.
		if (isExternalStorageMounted()) {
			String path = Environment.getExternalStorageDirectory().getPath();
			StatFs statfs = new StatFs(path);

			long blockSize = statfs.getBlockSize();
			long blocks = statfs.getAvailableBlocks();
			// Free bytes are the available blocks times the block size; for example, 1000 blocks
			// of 4096 bytes give 4096000, and the requested size must be strictly below that.
			long availableSpare = blocks * blockSize;
			if(availableSpare > sizeBytes){
				hasSpace = true;
			}
		}
		return hasSpace;
	}
	
}
