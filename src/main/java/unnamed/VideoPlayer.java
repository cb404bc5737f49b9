/*
 * Plays a video from an asset file descriptor on a given SurfaceView. It forwards preparation
 * failures and playback completion to an optional listener. Call prepareFromDescriptor before
 * play, and call release when done, since a released MediaPlayer cannot be used again.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceView;

public final class VideoPlayer implements MediaPlayer.OnCompletionListener {
    private SurfaceView surfaceView = null;
    private MediaPlayer mediaPlayer = null;
    private VideoPlayerListener listener = null;

    public VideoPlayer(SurfaceView surfaceView,
            VideoPlayerListener listener) {
        this.surfaceView = surfaceView;
        this.mediaPlayer = new MediaPlayer();
        this.listener = listener;
    }

    public final void prepareFromDescriptor(AssetFileDescriptor descriptor) {
        try {
            // Reset first so the same player can be prepared again with a new descriptor.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(),
                    descriptor.getStartOffset(), descriptor.getLength());
            mediaPlayer.setDisplay(surfaceView.getHolder());
            // prepare is synchronous and blocks the calling thread until the source is ready.
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are reported only through the listener; without one they are just printed.
            if (listener != null) {
                listener.onPrepareFailed();
            }
        }
    }

    public final void play() {
        // Skipped while playing, so repeated calls do not restart playback.
        if (!mediaPlayer.isPlaying()) {
            Log.i("MainActivity", "play");
            mediaPlayer.start();
        }
    }

    public final void release() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        if (listener != null) {
            listener.onPlaybackCompleted(this);
        }
    }
}
