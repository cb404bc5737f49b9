/*
 * Gives one shared connection to "LocalCache.sqlite3", opened on the first getInstance call.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.jalsania.obnotix.core.Core;

public final class LocalCacheManager2 {
	private static LocalCacheManager2 instance = null;
	private SQLiteDatabase database = null;

	private LocalCacheManager2() {
		database = new LocalCacheOpenHelper(Core.getInstance(), "LocalCache.sqlite3", null).getWritableDatabase();
	}

	public static LocalCacheManager2 getInstance() {
		if (instance == null) {
			instance = new LocalCacheManager2();
		}
		return instance;
	}

	public final SQLiteDatabase getDatabase() {
		// The tables are created on each call, not in the helper's onCreate, so they come back
		// after an upgrade drops them; IF NOT EXISTS makes the repeats harmless.
		database.execSQL("CREATE TABLE IF NOT EXISTS E_SEARCH_HISTORY (SearchId integer PRIMARY KEY AUTOINCREMENT, Content text, SearchDate text)");
		database.execSQL("CREATE TABLE IF NOT EXISTS E_LOCAL_CHAT (ChatId text PRIMARY KEY, UserId text, UserName text,"
				+ "Content text, ImgUrl text, Date long, QuestionId text, SendingState, int)");
		database.execSQL("CREATE TABLE IF NOT EXISTS E_COMPOSITION_SEARCH_HISTORY (SearchId integer PRIMARY KEY AUTOINCREMENT, Content text, SearchDate text)");
		return database;
	}
}
