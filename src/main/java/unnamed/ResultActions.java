package unnamed;

import com.jalsania.obnotix.ocr.OcrResultActivty;

public class ResultActions {
    final OcrResultActivty activity;

    public ResultActions(OcrResultActivty activity) {
        this.activity = activity;
    }

    /**
     * Resets progress, starts the searching animation, then uploads; order keeps the bar fresh for the
     * upload.
     */
    public void onFinish() {
        OcrResultActivty.getSearchController(activity).reset();
        OcrResultActivty.getSearchingView(activity).startAnimation();
        OcrResultActivty.callShowSearching(activity);
        OcrResultActivty.callUploadImage(activity);
    }
}
