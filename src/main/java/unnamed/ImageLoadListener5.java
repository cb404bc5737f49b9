package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.jalsania.obnotix.ocr.OcrResultFromMyQuestionActivity;

public final class ImageLoadListener5 extends BlurBitmapTask {
    private OcrResultFromMyQuestionActivity activity;

    public ImageLoadListener5(OcrResultFromMyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // The screenshot is stored before the result lookup so the lookup can use it.
        OcrResultFromMyQuestionActivity.setScreenshot(activity, bitmap);
        OcrResultFromMyQuestionActivity.loadResultByRecordId(activity);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, FailReason failReason) {
        super.onLoadingComplete(imageUri, view, failReason);
        // On load completion the answer loader starts and the network error view is shown.
        OcrResultFromMyQuestionActivity.getAnswerLoader(activity).load();
        OcrResultFromMyQuestionActivity.showNetworkError(activity);
    }
}
