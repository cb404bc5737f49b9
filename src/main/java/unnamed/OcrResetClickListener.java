/*
 * On click, redisplays the stored bitmap, shows the searching state, and starts over from the
 * image upload by calling callUploadImage.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.ocr.OcrResultActivty;

public final class OcrResetClickListener implements View.OnClickListener {
    private OcrResultActivty activity;

    public OcrResetClickListener(OcrResultActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        OcrResultActivty.callShowBitmap(this.activity, OcrResultActivty.getBitmap(this.activity));
        OcrResultActivty.callShowSearching(this.activity);
        OcrResultActivty.callUploadImage(this.activity);
    }
}
