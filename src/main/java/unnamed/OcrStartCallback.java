/*
 * Handles the reply to the upload that starts OCR. On success the reply is a photograph record id:
 * the activity marks the upload finished and stores the id. It then either posts the result at
 * once, when the activity is finishing or paused, or starts polling the state. In both cases the
 * adopt helper receives the image path, the id and the activity as a listener.
 */
package unnamed;

import com.jalsania.obnotix.ocr.OcrResultActivty;

public final class OcrStartCallback implements Callback {
    private OcrResultActivty activity;
    private final String imagePath;

    public OcrStartCallback(OcrResultActivty activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public final void onFailure() {
        OcrResultActivty.callShowNetError(this.activity, 4);
        OcrMsgManager.getInstance().removeNoNotifyId(OcrResultActivty.getPhotographRecordId(this.activity));
    }

    @Override
    public final void onSuccess(Object result) {
        String response = (String) result;
        OcrResultActivty.markUploadFinished(this.activity, true);
        // The new id joins the no-notify ids; onFailure removes the activity's current id from the
        // same set.
        OcrMsgManager.getInstance().addNoNotifyId(response);
        if (!UserManager.getInstance().isLoggedIn()) {
            Analytics.onEvent(this.activity, "5108", "");
        }
        // START_OCR is set first; only the polling branch overwrites it with GET_OCR_STATE.
        OcrResultActivty.setRunningType(this.activity, OcrState.START_OCR);
        OcrResultActivty.setPhotographRecordId(this.activity, response);
        if (this.activity.isFinishing() || OcrResultActivty.isPaused(this.activity)) {
            OcrManager.getInstance();
            ObnotixApi.getPreReturn(null, response, null);
            OcrResultActivty.callPostOcrResult(this.activity, response);
            OcrResultActivty.markHandled(this.activity, true);
        } else {
            OcrResultActivty.setRunningType(this.activity, OcrState.GET_OCR_STATE);
            OcrResultActivty.callFetchOcrState(this.activity, response);
        }
        OcrResultActivty.getAdoptHelper(this.activity).photoUrl = this.imagePath;
        OcrResultActivty.getAdoptHelper(this.activity).photoRecordId = response;
        OcrResultActivty.getAdoptHelper(this.activity).addListener(this.activity);
    }
}
