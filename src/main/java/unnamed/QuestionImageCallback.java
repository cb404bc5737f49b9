/*
 * When the blurred bitmap is ready, shows it on the camera button, stores it as the activity's
 * photo bitmap, and marks a photo as attached.
 */
package unnamed;

import android.graphics.Bitmap;

import com.jalsania.obnotix.question.QuestionActivity;

public final class QuestionImageCallback extends BlurBitmapTask {
    private QuestionActivity activity;

    public QuestionImageCallback(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadingComplete(Bitmap blurBitmap) {
        QuestionActivity.getCameraButton(this.activity).setImageBitmap(blurBitmap);
        QuestionActivity.setPhotoBitmap(this.activity, blurBitmap);
        QuestionActivity.markPhotoAttached(this.activity, true);
    }
}
