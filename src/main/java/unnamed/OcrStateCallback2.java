/*
 * Handles the reply that supplies an image URL. It caches the activity's bitmap under that URL,
 * stores the URL, and requests the OCR result with the flag given at construction. It then records
 * the start time that later poll delays are measured from. A failure shows a network error.
 */
package unnamed;

import com.jalsania.obnotix.ocr.OcrResultActivty;

public final class OcrStateCallback2 implements Callback {
    private OcrResultActivty activity;
    private final boolean cameraFlag;

    public OcrStateCallback2(OcrResultActivty activity, boolean flag) {
        this.activity = activity;
        this.cameraFlag = flag;
    }

    @Override
    public final void onFailure() {
        OcrResultActivty.callShowNetError(this.activity, 1);
    }

    @Override
    public final void onSuccess(Object result) {
        String response = (String) result;
        OcrResultActivty.setRunningType(this.activity, OcrState.GET_OCR_STATE);
        AppUtils.cacheImage(OcrResultActivty.getBitmap(this.activity), response);
        OcrResultActivty.setImageUrl(this.activity, response);
        OcrResultActivty.callFetchOcrResult(this.activity, OcrResultActivty.getImageUrl(this.activity), this.cameraFlag);
        OcrResultActivty.setStartTimeMillis(this.activity, System.currentTimeMillis());
    }
}
