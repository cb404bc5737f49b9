/*
 * Click handler that opens the image detail screen for one image path.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;
import com.jalsania.obnotix.util.content.widget.ItemContentView;

public final class ImagePathClickListener implements View.OnClickListener
{
	/**
	 * The ItemContentView argument is not kept; only the path is stored.
	 */
	public ImagePathClickListener(ItemContentView paramItemContentView, String paramString)
	{
		imagePath = paramString;
	}

	@Override
	public void onClick(View paramView)
	{
		Intent localIntent = new Intent(Core.getInstance(), ImageDetailAndProcessActivity.class);
		localIntent.putExtra("IMAGE_PATH", imagePath);
		// The new-task flag is needed for startActivity from a context that is not an Activity.
		localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Core.getInstance().startActivity(localIntent);
	}

	private final String imagePath;
}
