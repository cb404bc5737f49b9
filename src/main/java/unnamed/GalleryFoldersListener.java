/*
 * After the albums load, stores them in the gallery activity and sets up the album grid: the
 * column width and the adapter's cell width both use the activity's thumbnail size, and tapping a
 * cell opens that album.
 */
package unnamed;

import android.widget.GridView;

import com.jalsania.obnotix.gallery.GalleryActivity;
import com.ccxz.dadsa.R;

import java.util.List;

/**
 * 问题图库文件夹列表获取成功的回调
 */
public final class GalleryFoldersListener implements FoldersLoadCallback {
	final GalleryActivity activity;

	public GalleryFoldersListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFoldersLoaded(List<Folder> folders) {
		GalleryActivity.setFolders(activity, folders);
		GalleryActivity.setFolderGrid(activity, (GridView) activity.findViewById(R.id.mGridViewPhoto));
		GalleryActivity.getFolderGrid(activity).setColumnWidth(GalleryActivity.getThumbSize(activity));
		// The adapter reads the list back from the activity, so it gets the same list that was
		// stored just above.
		GalleryActivity.getFolderGrid(activity).setAdapter(new FolderAdapter(activity, GalleryActivity.getFolders(activity), GalleryActivity.getThumbSize(activity)));
		GalleryActivity.getFolderGrid(activity).setOnItemClickListener(new FolderItemClickListener(this));
	}
}
