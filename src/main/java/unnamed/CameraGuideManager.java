/*
 * Shows a guide video from an asset path inside a caller's FrameLayout. show empties the
 * container, adds a full-size SurfaceView and posts a GuideShowRunnable that prepares and plays
 * the video. GuidePlaybackListener later releases the player, empties and hides the container, and
 * calls the optional completion callback.
 */
package unnamed;

import android.os.Handler;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.jalsania.obnotix.core.Core;

public final class CameraGuideManager {
    FrameLayout container;
    VideoPlayer player;
    SurfaceView surfaceView;
    GuideCompletionCallback listener;
    private Handler handler;

    public CameraGuideManager() {
        this.surfaceView = null;
        this.player = null;
        this.handler = null;
        this.container = null;
        this.listener = null;
        // The Handler binds to the looper of the constructing thread, so the runnable that show
        // posts runs on that thread.
        this.handler = new Handler();
        this.surfaceView = new SurfaceView(Core.getInstance());
        this.surfaceView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.player = new VideoPlayer(this.surfaceView, new GuidePlaybackListener(this));
        this.surfaceView.setOnClickListener(new GuideSurfaceClickListener(this));
    }

    public CameraGuideManager(GuideCompletionCallback guideCompletionCallback) {
        this();
        this.listener = guideCompletionCallback;
    }

    public final void show(FrameLayout frameLayout, String str) {
        this.container = frameLayout;
        this.container.removeAllViews();
        this.container.addView(this.surfaceView);
        this.handler.post(new GuideShowRunnable(this, str));
    }
}
