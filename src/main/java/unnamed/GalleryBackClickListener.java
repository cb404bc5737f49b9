/*
 * While the gallery is picking a photo, a click is passed to the activity as a back key press;
 * otherwise the activity is finished.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalsania.obnotix.gallery.GalleryActivity;

/**
 * 点击返回按钮，执行回退操作
 */
public final class GalleryBackClickListener implements OnClickListener {
	private GalleryActivity activity;

	public GalleryBackClickListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (GalleryActivity.isPickingPhoto(activity)) {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		} else {
			activity.finish();
		}
	}
}
