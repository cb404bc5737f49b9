/*
 * Adds animated turns and a single-tap exit to the viewer's zoom and pan controller. rotate starts
 * a TurnRunnable on the view's message queue, which steps the angle through setDegrees every frame
 * until the duration has passed; finish then sets the exact end angle and refits the image. Only
 * one turn runs at a time, and the running flag both refuses new turns and stops frames already
 * queued. release undoes the hooks: it unqueues the runnable, stops any fling, and removes the
 * touch listener, the layout listener and the finish callback.
 */
package unnamed;

import android.os.SystemClock;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * The picture viewer's controller: zoom, pan and double tap from CropController, plus animated
 * quarter turns from the turn buttons and a single tap that closes the viewer through the
 * listener.
 */
public final class ImageAttacher extends CropController
{
    /**
     * Told when the user taps the picture once to leave the viewer.
     */
    public interface FinishCallback
    {
        void onFinish();
    }

    /**
     * A turn always takes 300 ms whatever its size; with a 16 ms frame delay that is about 60
     * steps a second, or roughly 18 intermediate angles per turn.
     */
    private static final long ROTATE_DURATION = 300;
    private static final long FRAME_DELAY = 16;

    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private final TurnRunnable turnRunnable = new TurnRunnable();
    private FinishCallback listener;

    public ImageAttacher(ImageView imageView)
    {
        super(imageView);
    }

    public void setListener(FinishCallback listener)
    {
        this.listener = listener;
    }

    @Override
    void onSingleTap()
    {
        if (listener != null)
            listener.onFinish();
    }

    /**
     * Starts turning the picture by degrees. Returns true when a turn is still running, in which
     * case this one is refused; false when it was started.
     */
    public boolean rotate(int degrees)
    {
        // The start angle comes from getDegrees, so refusing a turn while another runs keeps a new
        // turn from starting at a mid-animation angle.
        if (turnRunnable.running)
            return true;
        turnRunnable.start(getDegrees(), getDegrees() + degrees);
        return false;
    }

    /**
     * Brings a running turn to its end at once, so the picture shows the angle that was reported.
     */
    public void commitRotation()
    {
        if (turnRunnable.running)
            turnRunnable.finish();
    }

    /**
     * Detaches from the view: touches, layout changes and running animations no longer reach
     * this controller.
     */
    @SuppressWarnings("deprecation")
    public void release()
    {
        imageView.removeCallbacks(turnRunnable);
        // The flag is cleared as well as the runnable being unqueued, so a run already taken from
        // the queue returns at once instead of posting again.
        turnRunnable.running = false;
        cancelFling();
        imageView.setOnTouchListener(null);
        ViewTreeObserver observer = imageView.getViewTreeObserver();
        if (observer != null && observer.isAlive())
            observer.removeGlobalOnLayoutListener(this);
        listener = null;
    }

    private final class TurnRunnable implements Runnable
    {
        boolean running = false;
        private float from;
        private float to;
        private long startTime;

        void start(float from, float to)
        {
            this.from = from;
            this.to = to;
            startTime = SystemClock.uptimeMillis();
            running = true;
            imageView.post(this);
        }

        void finish()
        {
            imageView.removeCallbacks(this);
            running = false;
            setDegrees(to);
            // On its side the picture needs fitting by its turned size.
            update();
        }

        @Override
        public void run()
        {
            if (!running)
                return;
            // From 0 to 90, at 150 ms t is 0.5, the accelerate-decelerate curve gives 0.5 there,
            // and the angle set is 45; at 300 ms or later, finish sets exactly 90.
            float t = Math.min(1.0f, (SystemClock.uptimeMillis() - startTime) / (float) ROTATE_DURATION);
            if (t >= 1.0f)
            {
                finish();
                return;
            }
            setDegrees(from + (to - from) * interpolator.getInterpolation(t));
            imageView.postDelayed(this, FRAME_DELAY);
        }
    }
}
