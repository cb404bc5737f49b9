/*
 * Grid adapter that shows one FolderView per album; every cell gets the fixed column width and
 * uses the same display options, which are built once in the constructor.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.jalsania.obnotix.gallery.FolderView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题图库的相册列表适配器
 */
public final class FolderAdapter extends BaseAdapter {
	private int columnWidth;
	private List<Folder> folders = new ArrayList<Folder>();
	private Context context = null;
	private DisplayOptions imageLoader;

	public FolderAdapter(Context context, List<Folder> folders, int columnWidth) {
		this.folders = folders;
		this.context = context;
		this.columnWidth = columnWidth;
		// Thumbnails are cached in memory only (not on disk), downsampled by powers of two, and
		// fade in over 500 ms.
		DisplayImageOptionsBuilder builder = new DisplayImageOptionsBuilder();
		builder.cacheInMemory = true;
		builder.cacheOnDisk = false;
		builder.imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
		imageLoader = builder.displayer(new FadeInBitmapDisplayer(500)).build();
	}

	@Override
	public int getCount() {
		// A null list is treated as empty.
		return folders == null ? 0 : folders.size();
	}

	@Override
	public Object getItem(int position) {
		// With a null list, getItem returns a fresh empty Folder instead of reading the list,
		// while getCount reports zero items.
		return folders == null ? new Folder() : folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Cells are recycled: a new FolderView is created only when no old view is passed in, and
		// in both cases it is filled with the folder at this position.
		if (convertView == null) {
			FolderView folderView = new FolderView(context);
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(columnWidth, AbsListView.LayoutParams.WRAP_CONTENT);
			folderView.setLayoutParams(param);
			convertView = folderView;
		}
		((FolderView) convertView).setFolderData(folders.get(position), imageLoader, columnWidth);
		return convertView;
	}

}
