/*
 * Grid adapter for one album's photos: each cell is a square PhotoView of the given image size,
 * filled from the folder's photo list and sharing one set of display options.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.jalsania.obnotix.gallery.PhotoView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * 问题图库的图片列表适配器
 */
public final class PhotoAdapter extends BaseAdapter {
	private Context context;
	private Folder folder = new Folder();
	private DisplayOptions imageLoader;
	private int imageSize;

	public PhotoAdapter(Context context, Folder fd, int imageSize) {
		this.folder = fd;
		this.context = context;
		this.imageSize = imageSize;
		DisplayImageOptionsBuilder builder = new DisplayImageOptionsBuilder();
		builder.cacheInMemory = true;
		builder.cacheOnDisk = false;
		builder.imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
		// RGB_565 uses two bytes per pixel instead of the four of ARGB_8888; images are cached in
		// memory only, downsampled by powers of two, and fade in over 300 ms.
		imageLoader = builder.bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();
	}

	@Override
	public int getCount() {
		// A null folder counts as empty, and getItem then returns a blank PhotoItem.
		return folder == null ? 0 : folder.photos.size();
	}

	@Override
	public Object getItem(int position) {
		return folder == null ? new PhotoItem() : folder.photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new PhotoView gets the square layout, since recycled cells keep their size; every
		// cell is then bound to the photo at this position.
		if (convertView == null) {
			PhotoView photoView = new PhotoView(context, imageSize);
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(imageSize, imageSize);
			photoView.setLayoutParams(param);
			convertView = photoView;
		}
		((PhotoView) convertView).setImageDetail(folder.photos.get(position), imageLoader);
		return convertView;
	}

}
