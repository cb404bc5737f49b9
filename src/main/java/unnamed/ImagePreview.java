/*
 * Shows one bitmap in a placeholder view and in a main image view inside a scroll view. setBitmap
 * stores the bitmap, displays it and posts BitmapRefreshRunnable, and a click on the image opens
 * the stored bitmap full screen. fitToImage needs the bitmap set and a nonzero imageWidth.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;

public final class ImagePreview {
	
	ScrollView scrollView;
	public Bitmap bitmap;
	public Handler handler = new Handler();
	ImageView placeholderView;
	ImageView imageView;
	WindowManager windowManager;
	
	public ImagePreview(ScrollView sv, ImageView ph, ImageView iv, WindowManager wm) {
		scrollView = sv;
		placeholderView = ph;
		imageView = iv;
		windowManager = wm;
		imageView.setOnClickListener(new ImagePreviewClickListener3(this));
	}
	
	final int getScreenThirdHeight() {
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		// A 1920-pixel-tall display gives 640.
		return metrics.heightPixels / 3;
	}
	
	public void showBitmap(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
		placeholderView.setImageBitmap(bitmap);
	}
	
	public final void setBitmap(final Bitmap bmp) {
		bitmap = bmp;
		showBitmap(bitmap);
		handler.post(new BitmapRefreshRunnable(this, bmp));
	}
	
	// caps the scroll view at a third of the screen and gives the image view the image's aspect ratio
	void fitToImage(int imageHeight, int imageWidth) {
		ViewGroup.LayoutParams scrollParams = scrollView.getLayoutParams();
		// A bitmap taller than a third of the screen caps the scroll view there; otherwise the
		// view takes imageHeight.
		scrollParams.height = bitmap.getHeight() > getScreenThirdHeight() ? getScreenThirdHeight() : imageHeight;
		scrollView.setLayoutParams(scrollParams);
		ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		// Height scaled to the screen width: a 1080-pixel-wide screen and an 800-wide, 400-high
		// image give 1080 × 0.5 = 540.
		imageParams.height = (int) (metrics.widthPixels * ((float) imageHeight / imageWidth));
		imageView.setLayoutParams(imageParams);
	}
	
	/**
	 * Hides the placeholder so only the sized image view shows.
	 */
	void showImageView() {
		placeholderView.setVisibility(View.GONE);
		imageView.setVisibility(View.VISIBLE);
	}
	
}
