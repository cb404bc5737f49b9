/*
 * Runnable that asks the guide's controller to show guide_camera.mp4 in the guide's layout when
 * run.
 */
package unnamed;

import com.jalsania.obnotix.customcamera.CameraShootGuide;

/**
 * 播放引导视频
 */
public final class GuideVideoRunnable implements Runnable {
    private CameraShootGuide guide;

    public GuideVideoRunnable(CameraShootGuide guide) {
        this.guide = guide;
    }

    @Override
    public void run() {
        CameraShootGuide.getGuideController(guide).show(CameraShootGuide.getGuideLayout(guide), "guide_camera.mp4");
    }
}
