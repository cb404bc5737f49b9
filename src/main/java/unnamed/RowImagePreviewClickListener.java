/*
 * When the row image is tapped, opens ImageDetailAndProcessActivity for the image path captured at
 * construction.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

public final class RowImagePreviewClickListener implements View.OnClickListener {
	private final String imagePath;

	public RowImagePreviewClickListener(AnswerRowHolder holder, String imagePath) {
		this.imagePath = imagePath;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(view.getContext(), ImageDetailAndProcessActivity.class);
		intent.putExtra("IMAGE_PATH", this.imagePath);
		// A View's context need not be an Activity, and starting an activity from a context that
		// is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		view.getContext().startActivity(intent);
	}
}
