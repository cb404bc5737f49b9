package unnamed;

import com.jalsania.obnotix.ocr.OcrResultActivty;

public class ResultActions {
    final OcrResultActivty activity;

    public ResultActions(OcrResultActivty activity) {
        this.activity = activity;
    }

    /**
     * Resets progress, hides the searching view, then uploads; order keeps the bar fresh for the
     * upload.
     */
    public void onFinish() {
        OcrResultActivty.getSearchController(activity).reset();
        OcrResultActivty.getSearchingView(activity).hide();
        OcrResultActivty.showSearching(activity);
        OcrResultActivty.uploadImage(activity);
    }
}
