/*
 * Reads every image row from the shared external media store, groups the rows into albums by
 * parent directory name, and posts the resulting list through the given Handler to the callback.
 * Albums keep the order in which their first image was seen, and photos keep the cursor's row
 * order.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore.Images.Media;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体加载器，用于读取系统图片信息，并将其转换为相册信息
 * <p>主要用于问题图库的实现</p>
 */
public final class MediaLoader implements Runnable {
	private final Context context;
	private final Handler handler;
	private final FoldersLoadCallback callback;

	public MediaLoader(Context context, Handler handler, FoldersLoadCallback callback) {
		this.context = context;
		this.handler = handler;
		this.callback = callback;
	}

	@Override
	public void run() {
		ArrayList<Folder> folders = new ArrayList<Folder>();

		Uri mImageUri = Media.EXTERNAL_CONTENT_URI;
		ContentResolver mContentResolver = context.getContentResolver();
		// A null projection, selection and sort order request all columns of all rows, in the
		// provider's default order.
		Cursor mCursor = mContentResolver.query(mImageUri, null, null, null, null);
		String name;
		String path;
		String folderName;
		while (mCursor.moveToNext()) {
			path = mCursor.getString(mCursor.getColumnIndex(Media.DATA));
			name = mCursor.getString(mCursor.getColumnIndex(Media.DISPLAY_NAME));
			// 获取父目录名
			String splits[] = path.split("/");
			// The album is the second-to-last path segment; for example, /sdcard/DCIM/Camera/a.jpg
			// gives Camera. Images from different directories with the same last segment end up in
			// one album.
			folderName = splits[splits.length - 2];

			PhotoItem item = new PhotoItem();
			item.name = name;
			item.path = path;
			item.id = mCursor.getInt(mCursor.getColumnIndex(Media._ID));
			item.folderName = folderName;

			addToFolder(folders, item);
		}
		// The cursor is closed before delivery, so the callback only receives plain PhotoItem
		// objects.
		mCursor.close();

		// 通知到控件
		handler.post(new FoldersDeliveryTask(this, callback, folders));
	}

	/**
	 * Uses a linear search by name, so grouping n images into k albums costs about n times k
	 * comparisons; a new album is appended only when no existing name matches.
	 */
	private static void addToFolder(List<Folder> folders, PhotoItem photoItem) {
		Folder f;
		for (int i = 0; i < folders.size(); i++) {
			f = folders.get(i);
			if (photoItem.folderName.equals(f.name)) {
				f.photos.add(photoItem);
				return;
			}
		}
		Folder newFolder = new Folder();
		newFolder.name = photoItem.folderName;
		folders.add(newFolder);
		newFolder.photos.add(photoItem);
	}
}
