/*
 * Image-load listener for the question activity: a loaded bitmap becomes the activity's
 * screenshot, and only then is the result fetched by record id; a failed load ends the wait and
 * shows the network error instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.jalsania.obnotix.ocr.OcrResultFromMyQuestionActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;

public final class ImageLoadListener5 extends BlurBitmapTask {
    private OcrResultFromMyQuestionActivity activity;

    public ImageLoadListener5(OcrResultFromMyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadingComplete(Bitmap bitmap) {
        OcrResultFromMyQuestionActivity.setScreenshot(activity, bitmap);
        // Runs after setScreenshot, so the screenshot is already stored when the result lookup
        // starts.
        OcrResultFromMyQuestionActivity.loadResultByRecordId(activity);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        // On a failed load the answer loader is dismissed and the network error view is shown.
        OcrResultFromMyQuestionActivity.getAnswerLoader(activity).dismiss();
        OcrResultFromMyQuestionActivity.showNetworkError(activity);
    }
}
