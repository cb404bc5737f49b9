/*
 * Click handler that logs an analytics event and then asks the question activity's answer manager
 * to cancel the upload.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.ocr.OcrResultFromMyQuestionActivity;

public final class SubmitClickListener implements View.OnClickListener {
	private OcrResultFromMyQuestionActivity activity;

	public SubmitClickListener(OcrResultFromMyQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Analytics.onEvent(activity, "5106", "");

		OcrResultFromMyQuestionActivity.getAnswerManager(activity).cancelUpload();
	}
}
