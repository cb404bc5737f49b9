package unnamed;

import com.jalsania.obnotix.network.entity.EosResultBean;
import com.jalsania.obnotix.ocr.OcrResultFromMyQuestionActivity;

/**
 * Handles the result of a record-id OCR lookup for the question activity; both success and failure
 * end by dismissing the answer loader.
 */
public final class OcrQuestionResultCallback implements Callback {
    private OcrResultFromMyQuestionActivity activity;

    public OcrQuestionResultCallback(OcrResultFromMyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        EosResultBean bean = (EosResultBean) obj;
        // An empty system QA list shows the no-result view and lets back return to the previous
        // screen.
        if (OcrResultFromMyQuestionActivity.hasNoResult(activity, bean)) {
            OcrResultFromMyQuestionActivity.showNoResult(activity);
            OcrResultFromMyQuestionActivity.setBackToPrevious(activity, true);
        } else {
            OcrResultFromMyQuestionActivity.showResult(activity);
            OcrResultFromMyQuestionActivity.setBackToPrevious(activity, false);
            OcrResultFromMyQuestionActivity.refreshPager(activity);
            OcrResultFromMyQuestionActivity.initProgress(activity);
        }
        // Runs on both branches, so the loader is dismissed whether or not results were found.
        OcrResultFromMyQuestionActivity.getAnswerLoader(activity).dismiss();
    }

    @Override
    public final void onFailure() {
        // Failure also dismisses the answer loader after showing the network error.
        OcrResultFromMyQuestionActivity.showNetworkError(activity);
        OcrResultFromMyQuestionActivity.getAnswerLoader(activity).dismiss();
    }

}
