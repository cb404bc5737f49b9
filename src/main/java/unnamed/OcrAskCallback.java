/*
 * Completion callback for the ask request made by OcrAskClickListener. On success it opens
 * QuestionActivity with the OCR result activity's image URL and photograph record id, then
 * finishes that activity. Failure does nothing.
 */
package unnamed;

import android.content.Intent;

import com.jalsania.obnotix.ocr.OcrResultActivty;
import com.jalsania.obnotix.question.QuestionActivity;

final class OcrAskCallback implements Callback {
    private OcrAskClickListener askListener;

    OcrAskCallback(OcrAskClickListener askListener) {
        this.askListener = askListener;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(Object response) {
        Intent intent = new Intent(this.askListener.activity, QuestionActivity.class);
        intent.putExtra("key_image_url", OcrResultActivty.getImageUrl(this.askListener.activity));
        intent.putExtra("KEY_PHOTOGRAPH_RECORD_ID", OcrResultActivty.getPhotographRecordId(this.askListener.activity));
        // finish() comes after startActivity, so the result screen closes only once the question
        // screen has been launched.
        this.askListener.activity.startActivity(intent);
        this.askListener.activity.finish();
    }
}
