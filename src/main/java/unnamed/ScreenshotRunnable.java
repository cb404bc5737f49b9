/*
 * Replaces the fragment's shot image with a fresh rendering of its web view, sized to the image
 * view, and frees the bitmap it was showing before.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.jalsania.obnotix.ocr.ScreenSlidePageFragment;

public final class ScreenshotRunnable implements Runnable {
    private ScreenSlidePageFragment fragment;

    public ScreenshotRunnable(ScreenSlidePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // A view that is not yet laid out has zero size, and Bitmap.createBitmap rejects zero
        // dimensions with an exception.
        if (ScreenSlidePageFragment.getShotImage(fragment).getWidth() == 0
                || ScreenSlidePageFragment.getShotImage(fragment).getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(ScreenSlidePageFragment.getShotImage(fragment).getWidth(),
                ScreenSlidePageFragment.getShotImage(fragment).getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        ScreenSlidePageFragment.getWebView(fragment).draw(canvas);
        // The old drawable is read before setImageBitmap so that its bitmap can be recycled once
        // the view no longer shows it.
        Drawable drawable = ScreenSlidePageFragment.getShotImage(fragment).getDrawable();
        ScreenSlidePageFragment.getShotImage(fragment).setImageBitmap(bitmap);
        if (drawable instanceof BitmapDrawable) {
            Bitmap oldBitmap = ((BitmapDrawable) drawable).getBitmap();
            oldBitmap.recycle();
        }
    }
}
