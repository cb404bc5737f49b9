/*
 * A single process-wide instance that reads the saved user id from the app's uid file through
 * FileStore.
 */
package unnamed;

import android.content.Context;

/**
 * 提供统计数据包使用的用户ID，即WriteUidTask保存在uid文件中的值
 *
 */
public final class UidProvider {

	private static UidProvider instance = null;
	private Context context = null;

	private UidProvider(Context context) {
		// Keeping the application context lets the single instance outlive the screen that first
		// asked for it.
		this.context = context.getApplicationContext();
	}

	public static synchronized UidProvider getInstance(Context context) {
		if (instance == null) {
			instance = new UidProvider(context);
		}
		return instance;
	}

	/**
	 * Read on each call, so a uid saved later is picked up; empty when none has been saved.
	 */
	public final String getUid() {
		return FileStore.readAppFile(context, FileStore.uidFile);
	}

}
