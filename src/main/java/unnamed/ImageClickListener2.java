/*
 * Click listener that opens ImageDetailAndProcessActivity and passes the image path last set as
 * the IMAGE_PATH extra. The path is read at click time, so one listener can be pointed at a new
 * path; the extra is null if setImagePath was never called.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

/**
 * 
 * 点击事件
 */
public final class ImageClickListener2 implements View.OnClickListener {
	private Context context;
	
	private String imagePath;

	public ImageClickListener2(Context context) {
		
		this.context = context;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(context, ImageDetailAndProcessActivity.class);
		intent.putExtra("IMAGE_PATH", imagePath);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
