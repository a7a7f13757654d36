package com.ralsadex.media.app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import android.content.Context;

/**
 * 文件存储工具类：应用的文件都在一个根目录下（外部存储的应用目录，不可用时为内部files目录），子目录按需创建
 */
public class StorageUtil {
	private static Context appContext;

	/**
	 * 应用启动时调用，保存应用的Context
	 */
	public static void init(Context context) {
		// Must run before any other method here, which all read appContext.
		appContext = context.getApplicationContext();
	}

	private static File getRoot() {
		// Null when external storage is unavailable; the internal files dir is then used.
		File root = appContext.getExternalFilesDir(null);
		if (root == null) {
			root = appContext.getFilesDir();
		}
		// Called on every access, so a deleted root is recreated; it does nothing when the
		// directory already exists.
		root.mkdirs();
		return root;
	}

	/**
	 * 根目录，带结尾的分隔符
	 */
	public static String getStorageDir() {
		// Ends with a separator so callers can append a file name directly, unlike the other path
		// methods.
		return getRoot().getAbsolutePath() + File.separator;
	}

	public static String getFilesRootPath() {
		return getRoot().getAbsolutePath();
	}

	/**
	 * 缓存目录：即根目录，设置页显示它的大小并可清除
	 */
	public static String getCacheDirPath() {
		// Same path as the root and the plugin directory, and the parent of data and image;
		// deleting it deletes all of these.
		return getRoot().getAbsolutePath();
	}

	public static File getDirectory(String relative) {
		File dir = new File(getRoot(), relative);
		dir.mkdirs();
		return dir;
	}

	public static String getFilePath(String name) {
		return new File(getRoot(), name).getAbsolutePath();
	}

	/**
	 * 插件apk的目录（即根目录，启动页复制的内置插件也在这里），不带结尾的分隔符
	 */
	public static String getPluginDir() {
		return getRoot().getAbsolutePath();
	}

	public static String getDataPath() {
		return getDirectory("data").getAbsolutePath();
	}

	public static File getImageDir() {
		return getDirectory("image");
	}

	public static File getCacheFile(String name) {
		return new File(getRoot(), name);
	}

	public static boolean exists(String path) {
		return path != null && new File(path).exists();
	}

	public static void deleteFile(String path) {
		if (path != null) {
			// The result of delete is ignored; a missing file is not an error.
			new File(path).delete();
		}
	}

	public static void deleteRecursively(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		// Children are deleted first because File.delete fails on a non-empty directory; listFiles
		// is null for plain files.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child);
			}
		}
		file.delete();
	}

	/**
	 * 目录大小，以M为单位，如"3.2M"
	 */
	public static String getFolderSize(File file) {
		long size = sizeOf(file);
		// Truncates to one decimal: 3,355,443 bytes gives 33,554,430 / 1,048,576 = 32, then 3.2,
		// so "3.2M".
		return String.valueOf(size * 10 / (1024 * 1024) / 10.0f) + "M";
	}

	private static long sizeOf(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += sizeOf(child);
			}
		}
		return size;
	}

	public static void writeStreamToFile(InputStream in, File file) throws IOException {
		if (in == null) {
			// Checked before the output file is opened, so no empty file is left behind.
			throw new IOException("no input for " + file);
		}
		File parent = file.getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			// Both streams are closed even on failure; the caller must not reuse the input stream.
			out.close();
			in.close();
		}
	}

	public static void saveStream(InputStream in, String path) {
		try {
			// Errors are only printed, so callers cannot tell whether the file was written.
			writeStreamToFile(in, new File(path));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存服务器返回的xml，读取时为 getDataPath()/name.xml
	 */
	public static void saveXmlBytes(byte[] data, String name) {
		OutputStream out = null;
		try {
			// getDataPath creates the data directory first; an existing file with this name is
			// overwritten.
			out = new FileOutputStream(new File(getDataPath(), name + ".xml"));
			out.write(data);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
