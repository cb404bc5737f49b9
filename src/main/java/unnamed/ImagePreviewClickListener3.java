/*
 * Opens the image detail screen for the preview's bitmap, passing the bitmap through the Core
 * singleton rather than the Intent; the extras are only boolean flags.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

final class ImagePreviewClickListener3 implements View.OnClickListener {
	
	private ImagePreview owner;
	
	ImagePreviewClickListener3(ImagePreview v) {
		owner = v;
	}
	
	final @Override
	public void onClick(View view) {
		Core.getInstance().setBitmap(owner.bitmap);
		Intent intent = new Intent(Core.getInstance().getApplicationContext(), ImageDetailAndProcessActivity.class);
		intent.putExtra("KEY_IS_DRAW_WHITE_BACKGROUND", true);
		intent.putExtra("BITMAP", true);
		intent.putExtra("IS_DOWNLOAD_IMAGE_2", true);
		// Required because the activity starts from the application context, not from an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Core.getInstance().getApplicationContext().startActivity(intent);
	}
	
}
