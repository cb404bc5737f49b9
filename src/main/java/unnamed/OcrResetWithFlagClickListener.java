/*
 * On click, redisplays the stored bitmap, shows the searching state, and requests the OCR result
 * for the stored image URL, passing along the flag fixed at construction.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.ocr.OcrResultActivty;

public final class OcrResetWithFlagClickListener implements View.OnClickListener {
    private OcrResultActivty activity;
    /**
     * Passed unchanged to callFetchOcrResult on every click.
     */
    private final boolean cameraFlag;

    public OcrResetWithFlagClickListener(OcrResultActivty activity, boolean flag) {
        this.activity = activity;
        this.cameraFlag = flag;
    }

    @Override
    public final void onClick(View v) {
        OcrResultActivty.callShowBitmap(this.activity, OcrResultActivty.getBitmap(this.activity));
        OcrResultActivty.callShowSearching(this.activity);
        OcrResultActivty.callFetchOcrResult(this.activity, OcrResultActivty.getImageUrl(this.activity), this.cameraFlag);
    }
}
