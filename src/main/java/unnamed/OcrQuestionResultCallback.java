package unnamed;

import com.jalsania.obnotix.network.entity.EosResultBean;
import com.jalsania.obnotix.ocr.OcrResultFromMyQuestionActivity;

/**
 * Handles the result of a record-id OCR lookup for the question activity; both success and failure
 * end by triggering the answer loader.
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
        if (OcrResultFromMyQuestionActivity.isSysQasEmpty(activity, bean)) {
            OcrResultFromMyQuestionActivity.showNoResult(activity);
            OcrResultFromMyQuestionActivity.setBackToPrevious(activity, true);
        } else {
            OcrResultFromMyQuestionActivity.showResultLayout(activity);
            OcrResultFromMyQuestionActivity.setBackToPrevious(activity, false);
            OcrResultFromMyQuestionActivity.reloadPager(activity);
            OcrResultFromMyQuestionActivity.refreshOnUiThread(activity);
        }
        // Runs on both branches, so the loader starts whether or not results were found.
        OcrResultFromMyQuestionActivity.getAnswerLoader(activity).load();
    }

    @Override
    public final void onFailure() {
        // Failure also starts the answer loader after showing the network error.
        OcrResultFromMyQuestionActivity.showNetworkError(activity);
        OcrResultFromMyQuestionActivity.getAnswerLoader(activity).load();
    }

}
