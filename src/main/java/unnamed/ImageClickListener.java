/*
 * Click listener that opens ImageDetailAndProcessActivity for one question image, passing the path
 * as IMAGE_PATH. When the question's type is 3 it also sets IS_DOWNLOAD_IMAGE_2 to true. The
 * holder given to the constructor is not kept.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;
import com.jalsania.obnotix.network.entity.Question;

public final class ImageClickListener implements View.OnClickListener {
	private final String imagePath;
	private final Question question;

	public ImageClickListener(QuestionViewHolder holder, String imagePath, Question question) {
		super();
		this.imagePath = imagePath;
		this.question = question;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(v.getContext(),
				ImageDetailAndProcessActivity.class);
		intent.putExtra("IMAGE_PATH", this.imagePath);
		// NEW_TASK lets the view's context start the activity even when that context is not an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (this.question.type == 3) {
			intent.putExtra("IS_DOWNLOAD_IMAGE_2", true);
		}
		v.getContext().startActivity(intent);
	}
}
