/*
 * Image-load listener for the OCR result activity that stores the loaded bitmap and then
 * dispatches on the activity's running type.
 */
package unnamed;

import android.graphics.Bitmap;

import com.jalsania.obnotix.ocr.OcrResultActivty;

public final class OcrImageLoadListener extends BlurBitmapTask {
	private OcrResultActivty activity;

	public OcrImageLoadListener(OcrResultActivty activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadingComplete(Bitmap bitmap) {
		OcrResultActivty.setBitmap(activity, bitmap);
        OcrResultActivty.dispatchRunningType(activity);
	}

}
