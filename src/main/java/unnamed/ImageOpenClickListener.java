/*
 * Opens the image detail screen for the image path fixed at construction, passed as the IMAGE_PATH
 * extra and started from the adapter's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

/* default */final class ImageOpenClickListener implements View.OnClickListener {
	private final String imagePath;
    private ChatListAdapter2 adapter;

	/* default */ ImageOpenClickListener(ChatListAdapter2 adapter, String imagePath) {
		this.adapter = adapter;
        this.imagePath = imagePath;
    }

	@Override
	public final void onClick(View v) {
		// 打开图片详情页
		Intent intent = new Intent(adapter.context, ImageDetailAndProcessActivity.class);
		intent.putExtra("IMAGE_PATH", imagePath);
		// FLAG_ACTIVITY_NEW_TASK is needed when startActivity is called from a non-Activity
		// context, which the adapter's context may be.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}

}
