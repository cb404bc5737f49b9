/*
 * Stores a version code for each URL in the "localcache" table, one row per URL. Static helpers
 * insert, replace, list and clear rows on a database the caller passes in.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public final class UrlVersionDbHelper extends SQLiteOpenHelper {

	public UrlVersionDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		// The given version and factory are not used; the schema is always version 1, so onUpgrade
		// never runs.
		super(context, name, null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS localcache (url  VARCHAR PRIMARY KEY ,  versionCode VARCHAR)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	public final static void insertEntry(SQLiteDatabase db, String url, String versionCode) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("url", url);
		contentValues.put("versionCode", versionCode);
		// insert does not overwrite: for a URL that is already present it returns -1 rather than
		// throwing, and the old version code stays.
		db.insert("localcache", null, contentValues);
	}
	public final static List<UrlVersionEntry> queryAll(SQLiteDatabase db) {
		List<UrlVersionEntry> list = new ArrayList<UrlVersionEntry>();
		String queryallSql = "SELECT * FROM localcache ";
		Cursor qCursor = db.rawQuery(queryallSql, null);
		// An empty table returns the empty list before the cursor moves.
		if (qCursor.getCount() == 0) {
			return list;
		}
		qCursor.moveToFirst();
		while (!qCursor.isAfterLast()) {
			UrlVersionEntry entry = new UrlVersionEntry();
			entry.url = qCursor.getString(qCursor.getColumnIndex("url"));
			entry.versionCode = qCursor.getString(qCursor.getColumnIndex("versionCode"));
			list.add(entry);
			qCursor.moveToNext();
		}
		return list;
	}
	public final static void deleteAll(SQLiteDatabase db) {
		db.delete("localcache", "1=1", null);
	}
	public final static void replaceEntry(SQLiteDatabase db, String url, String versionCode) {
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("url", url);
			contentValues.put("versionCode", versionCode);
			// replace overwrites the row with the same URL, or adds one when none exists.
			db.replace("localcache", null, contentValues);
		} catch (Exception e) {
			Exception exception = new Exception("url:" + url + "数据库同步失败");
			exception.initCause(e);
			// A failure is wrapped in a checked Exception naming the URL and rethrown through
			// sneakyThrow, so callers need no throws clause.
			throw UrlVersionDbHelper.<RuntimeException>sneakyThrow(exception);
		}

	}
	@Override
	public final void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

	// 不声明受检异常而直接抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the checked exception passes unchanged; the RuntimeException
		// return type only lets callers write throw.
		throw (T) thrown;
	}
}
