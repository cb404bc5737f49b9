/*
 * Runnable that sizes the question activity's navigation view to the number of OCR results in the
 * shared manager and highlights the first entry.
 */
package unnamed;

import com.jalsania.obnotix.ocr.OcrResultFromMyQuestionActivity;

public final class ProgressInitRunnable implements Runnable {
    private OcrResultFromMyQuestionActivity activity;

    public ProgressInitRunnable(OcrResultFromMyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        OcrResultFromMyQuestionActivity.getNavigationView(activity)
                .setCount(OcrManager.getInstance().getSysQas().size());
        OcrResultFromMyQuestionActivity.getNavigationView(activity).selectItem(0);
    }
}
