/*
 * Page-change listener for the question activity that highlights the selected page in the
 * navigation view and stores its position as the shared selected index.
 */
package unnamed;

import com.jalsania.obnotix.ocr.OcrResultFromMyQuestionActivity;

public final class ProgressPositionListener implements OcrPageListener {
    private OcrResultFromMyQuestionActivity activity;

    public ProgressPositionListener(OcrResultFromMyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        OcrResultFromMyQuestionActivity.getNavigationView(activity).selectItem(position);

        OcrManager.getInstance().setSelectedIndex(position);
    }
}
