/*
 * On click, starts the image detail activity for a support message image, passing the stored path
 * as the "IMAGE_PATH" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;
import com.jalsania.obnotix.user.messagebox.SupportMsgView;

public final class SupportImageClickListener implements OnClickListener {
	private final String imagePath;

	public SupportImageClickListener(SupportMsgView view, String path) {
		this.imagePath = path;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Core.getInstance(),
				ImageDetailAndProcessActivity.class);
		intent.putExtra("IMAGE_PATH", imagePath);
		// The new-task flag is set because the start goes through the Core context and not through
		// an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Core.getInstance().startActivity(intent);
	}
}
