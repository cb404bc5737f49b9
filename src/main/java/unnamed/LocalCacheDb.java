/*
 * Opens the "LOCAL_CACHE" URL version database helper once, when the class loads, and hands out
 * its writable connection.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.jalsania.obnotix.core.Core;

public final class LocalCacheDb {
	private static UrlVersionDbHelper cacheHelper;
	static {
		cacheHelper = new UrlVersionDbHelper(Core.getInstance(), "LOCAL_CACHE", null, 1);
	}

	public static SQLiteDatabase getDatabase() {
		return cacheHelper.getWritableDatabase();
	}
}
