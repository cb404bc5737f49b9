/*
 * Handles the answer to an OCR request made for one photo URL. An empty QA list records the URL
 * with the message manager and shows the no-result state. Otherwise the activity stops its
 * progress and animation, shows and binds the results, and moves to the finished state. Both
 * success branches mark OCR as finished before their own updates.
 */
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

        if (OcrResultActivty.isQaListEmpty(activity, bean)) {
            OcrMsgManager.getInstance().preAdmit(photoUrl);

            OcrResultActivty.markOcrFinished(activity, true);
            OcrResultActivty.setNoResult(activity, true);
            OcrResultActivty.showNoResult(activity);
        }
        else {
            OcrResultActivty.markOcrFinished(activity, true);
            OcrResultActivty.setNoResult(activity, false);
            // Stops the progress ticker and the searching animation before showing results.
            OcrResultActivty.getSearchController(activity).update();
            OcrResultActivty.getSearchingView(activity).stopAnimation();
            OcrResultActivty.callShowResult(activity);
            OcrResultActivty.callBindAdoptAnswer(activity);
            OcrResultActivty.callRefreshUi(activity);
            OcrResultActivty.setRunningType(activity, OcrState.OCR_IS_FINISH);
        }
        // The loading dialog is dismissed in every outcome, including failure.
        OcrResultActivty.getHistoryHelper(activity).dismiss();
    }

    @Override
    public final void onFailure() {
        // Failure shows the network error with the argument 3 and touches none of the state flags,
        // so OCR is not marked finished.
        OcrResultActivty.callShowNetError(activity, 3);
        OcrResultActivty.getHistoryHelper(activity).dismiss();
    }
}
