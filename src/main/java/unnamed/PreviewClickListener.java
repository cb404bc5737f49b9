/*
 * Click listener that opens ImageDetailAndProcessActivity with the stored path as IMAGE_PATH,
 * adding NEW_TASK so a non-Activity context can launch it. It ignores its holder argument and
 * never sets the download flag.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

public final class PreviewClickListener implements View.OnClickListener {
	private final String imagePath;

	public PreviewClickListener(ItemViewHolder holder, String imagePath) {
		super();
		this.imagePath = imagePath;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(v.getContext(), ImageDetailAndProcessActivity.class);
		intent.putExtra("IMAGE_PATH", this.imagePath);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		v.getContext().startActivity(intent);
	}
}
