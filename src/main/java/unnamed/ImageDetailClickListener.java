/*
 * Click listener that opens ImageDetailAndProcessActivity for one image. It passes the path it was
 * built with as the IMAGE_PATH extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

public final class ImageDetailClickListener implements View.OnClickListener
{
	private final Context context;
	private final String imagePath;

	public ImageDetailClickListener(Context paramContext, String paramString)
	{
		this.context = paramContext;
		this.imagePath = paramString;
	}

	public final void onClick(View paramView)
	{
		Intent intent = new Intent(this.context, ImageDetailAndProcessActivity.class);
		// The receiving activity must read this exact key; a different key would find no path.
		intent.putExtra("IMAGE_PATH", this.imagePath);
		// FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.context.startActivity(intent);
	}
}
