package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.jalsania.obnotix.gallery.GalleryActivity;

/**
 * 问题图片条目的单击事件监听器<br/>
 * 单击表示裁剪
 */
public final class PhotoItemClickListener implements OnItemClickListener {
	private GalleryActivity activity;

	public PhotoItemClickListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast requires the grid's adapter to be a PhotoAdapter; any other adapter type throws
		// ClassCastException here.
		PhotoAdapter adapter = (PhotoAdapter) parent.getAdapter();
		PhotoItem photoItem = (PhotoItem) adapter.getItem(position);
		// The selected PhotoItem is passed to the activity, which handles the crop step.
		activity.cropPhoto(photoItem);
	}
}
