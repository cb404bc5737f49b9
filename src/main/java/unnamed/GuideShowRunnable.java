/*
 * Posted by CameraGuideManager.show. It makes the surface visible, opens the asset path as a file
 * descriptor, prepares the player from it and starts playback.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.jalsania.obnotix.core.Core;

final class GuideShowRunnable implements Runnable {
    private CameraGuideManager manager;
    private final String assetPath;

    GuideShowRunnable(CameraGuideManager manager, String assetPath) {
        this.manager = manager;
        this.assetPath = assetPath;
    }

    @Override
    public final void run() {
        Log.i("CameraGuideManager", "show");
        this.manager.surfaceView.setVisibility(View.VISIBLE);
        try {
            this.manager.player.prepareFromDescriptor(Core.getInstance().getAssets().openFd(this.assetPath));
            this.manager.player.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
