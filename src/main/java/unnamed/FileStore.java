/*
 * Maps file names to paths inside the app's private files directory, and reads, overwrites and
 * deletes whole files there. Each static name begins with "/" so filePath can append it directly
 * to getFilesDir(). The append and send tasks use these methods whole-file: they read a file
 * completely, rebuild its JSON and write it back. A missing file reads as empty because readFile
 * creates it first.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileStore {

	public static String profileFile = "/local_bt_pr.json";
	public static String eventFile = "/local_bt_ev.json";
	public static String exceptionFile = "/local_bt_ex.json";
	public static String scFile = "/local_bt_sc.json";
	public static String shareFile = "/local_bt_share.json";
	public static String uidFile = "/local_bt_uid.json";
	public static String dataFile = "/local_bt_data.json";
	private static int BUFFER_SIZE = 4 * 1024;

	/**
	 * 构建APP文件保存路径
	 */
	public static String filePath(Context context, String fileName) {
		String filePath = null;
		if (context != null) {
			// For example, a files dir of /data/x/files with eventFile gives
			// /data/x/files/local_bt_ev.json. A null context yields null, which makes readFile
			// return "" and writeFile and deleteAppFile do nothing.
			filePath = context.getFilesDir().toString() + fileName;
		}
		return filePath;
	}

	/**
	 * 读取数据
	 */
	public static String readAppFile(Context context, String fileName) {
		if (context != null && fileName != null) {
			String path = filePath(context, fileName);
			return readFile(path);
		}
		// Without a context or a name the result is "", the same as for a missing or empty file.
		return "";
	}

	public static String readFile(String filePath) {
		String json = "";
		if (filePath != null) {
			FileInputStream fis = null;
			try {
				File file = new File(filePath);
				// Reading has a side effect: a missing file is created, so the file exists after
				// any read.
				if (!file.exists()) {
					file.createNewFile();
				}
				fis = new FileInputStream(filePath);
				ByteArrayOutputStream sb = new ByteArrayOutputStream();
				byte[] buf = new byte[BUFFER_SIZE];
				int redSize = 0;
				while ((redSize = fis.read(buf)) != -1) {
					// Collects the raw bytes of each 4 KB chunk; they are decoded together with the
					// default charset once the whole file has been read.
					sb.write(buf, 0, redSize);
				}
				// An empty file leaves json as "", which ItemList's constructor, for one, skips
				// without parsing.
				if (sb.size() > 0) {
					json = sb.toString();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return json;
	}

	public static void writeFile(String filePath, String json) {
		if (filePath != null) {
			FileOutputStream fos = null;
			try {
				File file = new File(filePath);
				if (!file.exists()) {
					file.createNewFile();
				}
				// Because append is false, the file is truncated and replaced each time, so
				// callers must pass the complete content, not just the new part.
				fos = new FileOutputStream(filePath, false);
				// getBytes uses the platform default charset, the same one readFile uses when it
				// decodes.
				fos.write(json.getBytes());
				fos.flush();
			} catch (Exception e) {
				// Any failure here, including a null json, is only printed, so callers get no
				// indication that the write failed.
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public static void deleteAppFile(Context context, String fileName) {
		if (context != null && fileName != null) {
			String path = filePath(context, fileName);
			if (path != null) {
				File file = new File(path);
				if (file.exists()) {
					file.delete();
				}
			}
		}
	}

}
