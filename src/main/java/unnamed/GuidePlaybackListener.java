/*
 * Tears down the camera guide when the video completes: it releases the player, empties and hides
 * the container, then notifies the optional completion callback. A prepare failure takes the same
 * path, so the caller is notified either way.
 */
package unnamed;

import android.util.Log;
import android.view.View;

final class GuidePlaybackListener extends VideoPlayerListener {
    private CameraGuideManager manager;

    GuidePlaybackListener(CameraGuideManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onPlaybackCompleted(VideoPlayer videoPlayer) {
        super.onPlaybackCompleted(videoPlayer);
        Log.i("CameraGuideManager", "onCompletion");
        this.manager.player.release();
        this.manager.container.removeAllViews();
        this.manager.container.setVisibility(View.GONE);
        if (this.manager.listener != null) {
            this.manager.listener.onDismissed();
        }
    }

    @Override
    public final void onPrepareFailed() {
        super.onPrepareFailed();
        onPlaybackCompleted(this.manager.player);
    }
}
