/*
 * Opens ImageDetailAndProcessActivity when clicked, passing the stored image path in the
 * IMAGE_PATH extra. It launches from the answer head view's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.eos.answer.AnswerHeadView;
import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

public final class ImagePreviewClickListener2 implements
		View.OnClickListener {
	private AnswerHeadView view;
	private final String imagePath;

	public ImagePreviewClickListener2(AnswerHeadView view,
			String imagePath) {
		this.view = view;
		this.imagePath = imagePath;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(view.getContext(),
				ImageDetailAndProcessActivity.class);
		intent.putExtra("IMAGE_PATH", imagePath);
		// The flag allows the launch when the view's context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		view.getContext().startActivity(intent);
	}
}
