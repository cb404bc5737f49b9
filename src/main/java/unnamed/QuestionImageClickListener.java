/*
 * On click, opens the image detail activity for a question image path. FLAG_ACTIVITY_NEW_TASK lets
 * the start from the Core context work even if that context is not an activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;
import com.jalsania.obnotix.user.messagebox.QuestionMsgView;

public final class QuestionImageClickListener implements OnClickListener {
	private final String imagePath;

	public QuestionImageClickListener(QuestionMsgView view, String path) {
		this.imagePath = path;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Core.getInstance(),
				ImageDetailAndProcessActivity.class);
		// The path goes in the "IMAGE_PATH" extra; the constructor's view argument is not kept.
		intent.putExtra("IMAGE_PATH", imagePath);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Core.getInstance().startActivity(intent);
	}
}
