/*
 * Brightness and contrast filtering plus asynchronous bitmap saving for the image screens;
 * saveBitmap builds its Handler on the calling thread, which therefore needs a Looper, and the
 * worker reports back through the static saveSucceeded flag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Handler;

import java.io.File;

public final class ImageUtils
{
	static boolean saveSucceeded = false;
	
	public static Bitmap adjustBrightnessContrast(Bitmap originalBitmap, Float contrast, Float mbrightness)
	{
		// Contrast scales R, G, B and alpha by the value over 128 and brightness adds the value
		// minus 128 to R, G and B; e.g. 128.001 for both leaves colors nearly unchanged, while
		// brightness 178.001 adds about 50.
		float contrastValue = contrast / 128.0F;
		float mbrightnessValue = mbrightness - 128.0F;
		
		Bitmap handledBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.set(new float[] { 
			contrastValue, 0.0F, 0.0F, 0.0F, mbrightnessValue, 
			0.0F, contrastValue, 0.0F, 0.0F, mbrightnessValue, 
			0.0F, 0.0F, contrastValue, 0.0F, mbrightnessValue, 
			0.0F, 0.0F, 0.0F, contrastValue, 0.0F
		});
			
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		new Canvas(handledBitmap).drawBitmap(originalBitmap, 0.0F, 0.0F, paint);
		return handledBitmap;
	}

	public static void saveBitmap(Bitmap bitmap, File file, SaveCallback callback)
	{
		Handler handler = new Handler();
		new Thread(new ImageSaveTask(file, bitmap, handler, callback)).start();
	}
}
