package unnamed;

import com.jalsania.obnotix.network.entity.EosResultBean;
import com.jalsania.obnotix.ocr.OcrResultActivty;

public final class OcrResultCallback2 implements Callback {
    private final String photoUrl;
    private OcrResultActivty activity;

    public OcrResultCallback2(OcrResultActivty activity, String photoUrl) {
        this.activity = activity;
        this.photoUrl = photoUrl;
    }

    @Override
    public final void onSuccess(Object obj) {
        EosResultBean bean = (EosResultBean) obj;

        // No results: the photo URL is passed to preAdmit before the no-result view is shown.
        if (OcrResultActivty.hasNoSysQas(activity, bean)) {
            OcrMsgManager.getInstance().preAdmit(photoUrl);

            // Both branches mark OCR finished before updating the view.
            OcrResultActivty.setOcrFinished(activity, true);
            OcrResultActivty.setNoResult(activity, true);
            OcrResultActivty.showNoResult(activity);
        }
        else {
            OcrResultActivty.setOcrFinished(activity, true);
            OcrResultActivty.setNoResult(activity, false);
            // Shows the controller and stops the searching animation before showing results.
            OcrResultActivty.getSearchController(activity).show();
            OcrResultActivty.getSearchingView(activity).stop();
            OcrResultActivty.showResult(activity);
            OcrResultActivty.bindAdoptAnswer(activity);
            OcrResultActivty.refreshUi(activity);
            OcrResultActivty.setRunningType(activity, OcrState.OCR_IS_FINISH);
        }
        // History is recorded in every outcome, including failure.
        OcrResultActivty.getHistoryHelper(activity).record();
    }

    @Override
    public final void onFailure() {
        // Code 3 selects which network-error variant is shown.
        OcrResultActivty.showNetError(activity, 3);
        OcrResultActivty.getHistoryHelper(activity).record();
    }
}
