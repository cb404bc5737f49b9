package unnamed;

import com.jalsania.obnotix.customcamera.PicCutActivity;

/**
 * Acts on the blur check of the cut picture: a sharp picture, a skipped check and "use it anyway"
 * (the right button) save it; the left button after a failed check cancels the cut so the user
 * can shoot again.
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
        if (status == 2) {
            PicCutActivity.cancelCut(activity);
        } else {
            PicCutActivity.saveImage(activity, data);
        }
    }
}
