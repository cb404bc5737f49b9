/*
 * Receives the blur measurement of a cut picture and stores its score and status in the shared
 * Core store. It then sends the captured bytes either back to retaking or on to saving.
 */
package unnamed;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.customcamera.PicCutActivity;

/**
 * Acts on the blur check of the cut picture: the figure and status go to the store for the result
 * and question screens; a sharp picture, a skipped check and "use it anyway" (the right button)
 * save it; the left button after a failed check retakes the picture, as the crop screen's 重拍 does.
 */
public final class BlurCallback implements SizeListener {

    private PicCutActivity activity;
    private byte[] data;

    public BlurCallback(PicCutActivity activity, byte[] data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onSize(int blurSize, int status) {
        LogDispatcher.log("blurSize=" + blurSize + " status=" + status);
        // Both values are stored before the branch, so they are present whichever path is taken.
        Core.getInstance().getStore().put("KEY_EXTRA_BLUR_SCORE", Integer.valueOf(blurSize));
        Core.getInstance().getStore().put("KEY_EXTRA_BLUR_IMAGE_TYPE", Integer.valueOf(status));
        // Only status 2 sets the retry flag and cancels the cut; every other status, including any
        // value not expected here, saves the bytes.
        if (status == 2) {
            Core.getInstance().getStore().put("KEY_EXTRA_RETRY", Boolean.TRUE);
            PicCutActivity.cancelCut(activity);
        } else {
            PicCutActivity.saveImage(activity, data);
        }
    }
}
