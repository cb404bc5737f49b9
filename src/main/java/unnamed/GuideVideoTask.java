/*
 * Shows the crop guide video in the activity's guide layout; the GuideVideoCallback it passes
 * hides the guide again once dismissed.
 */
package unnamed;

import com.jalsania.obnotix.customcamera.PicCutActivity;

public final class GuideVideoTask implements Runnable {
    PicCutActivity activity;

    public GuideVideoTask(PicCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new CameraGuideManager(new GuideVideoCallback(this)).show(
                PicCutActivity.getGuideLayout(activity), "guide_crop.mp4");
    }
}
