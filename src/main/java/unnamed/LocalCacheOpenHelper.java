/*
 * Opens the local cache database at version 2 and passes no cursor factory, whatever factory it is
 * given.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** 处理本地存储的OpenHelper */
public final class LocalCacheOpenHelper extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 2;

	public LocalCacheOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, null, DATABASE_VERSION);
	}

	@Override
	public final void onCreate(SQLiteDatabase sqLiteDatabase) {
	}

	@Override
	public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		// An upgrade drops the search history and chat tables, and LocalCacheManager2.getDatabase
		// makes them again; the composition history table is kept.
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS E_SEARCH_HISTORY");
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS E_LOCAL_CHAT");
	}

	@Override
	public final void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}
}
