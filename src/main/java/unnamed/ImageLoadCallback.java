/*
 * Fills an UrlImageCell's bitmap from the image loader and notifies the cell's listeners. A loaded
 * image is enlarged by the display density, and a failed load swaps in the failure drawable. Start
 * and cancel leave the loading image in place.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;

import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class ImageLoadCallback implements ImageLoadListener3 {
    private UrlImageCell cell = null;

    ImageLoadCallback(UrlImageCell cell) {
        this.cell = cell;
    }

    @Override
    public void onLoadingStarted() {
        // ignore
    }

    @Override
    public void onLoadingComplete(Bitmap img) {
        float scaledDensity = Core.getInstance().getResources().getDisplayMetrics().density;
        Matrix matrix = new Matrix();
        // At density 2.0, a 100x50 download becomes 200x100.
        matrix.postScale(scaledDensity, scaledDensity);
        cell.bitmap = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        cell.notifyListeners();
    }

    @Override
    public void onLoadingCancelled() {
        // ignore
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Bitmap bitmap = BitmapFactory.decodeResource(Core.getInstance().getResources(), R.drawable.image_loaded_failure);
        cell.bitmap = bitmap;
        cell.notifyListeners();
    }

}
