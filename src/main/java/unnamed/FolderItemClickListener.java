/*
 * Grid click handler that opens the tapped album by passing the clicked position, as the folder
 * index, to the gallery activity held by the owning GalleryFoldersListener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.jalsania.obnotix.gallery.GalleryActivity;

/**
 * 问题相册列表项单击事件监听器
 */
final class FolderItemClickListener implements OnItemClickListener {
	private GalleryFoldersListener owner;

	FolderItemClickListener(GalleryFoldersListener listener) {
		this.owner = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int folderIndex, long position) {
		GalleryActivity.openFolder(owner.activity, folderIndex);
	}
}
