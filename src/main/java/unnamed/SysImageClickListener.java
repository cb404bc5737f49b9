/*
 * On click, opens the image detail activity for a system message image. The stored path goes in
 * the "IMAGE_PATH" extra; the view argument is ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;
import com.jalsania.obnotix.user.messagebox.SysMsgView;

public final class SysImageClickListener implements OnClickListener {
	private final String imagePath;

	public SysImageClickListener(SysMsgView view, String path) {
		this.imagePath = path;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Core.getInstance(),
				ImageDetailAndProcessActivity.class);
		intent.putExtra("IMAGE_PATH", imagePath);
		// The new-task flag lets the Core context start the activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Core.getInstance().startActivity(intent);
	}
}
