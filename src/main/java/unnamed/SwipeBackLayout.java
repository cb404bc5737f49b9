/*
 * Sees touches before its content does: a press inside the left edge strip is tracked, and the
 * gesture is taken from the content once the finger has moved right farther than the touch slop
 * and more than it moved vertically. The content child then follows the finger, and on release the
 * layout either finishes the swipe or animates the content back. The tracking and dragging flags
 * carry state from one event of a gesture to the next.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a screen's content and lets the user drag it to the right from the left edge to close
 * the screen. A drag released past a third of the width closes the activity, or, when a
 * {@link SwipeFinishListener} is set, tells the listener and slides the content back.
 */
public final class SwipeBackLayout extends FrameLayout {

    /**
     * Width of the left edge strip where a swipe may start, in dp.
     */
    private static final int EDGE_SIZE_DP = 20;

    private final Activity activity;
    private final int edgeSize;
    private final int touchSlop;

    private boolean enabled = true;
    private SwipeFinishListener swipeFinishListener;

    /**
     * tracking is true while the current gesture began inside the edge strip; dragging becomes
     * true once that gesture has turned into a horizontal swipe.
     */
    private boolean tracking;
    private boolean dragging;
    private float downX;
    private float downY;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        // Converts dp to pixels and rounds: at density 1.5, 20 dp gives 30 plus 0.5, which
        // truncates to 30.
        this.edgeSize = (int) (EDGE_SIZE_DP * activity.getResources().getDisplayMetrics().density + 0.5f);
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    /**
     * Turns the swipe on or off; while off, touches pass to the content untouched.
     */
    public final void setEnableGesture(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            reset();
        }
    }

    public final void setSwipeFinishListener(SwipeFinishListener listener) {
        this.swipeFinishListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tracking = downX <= edgeSize;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && !dragging) {
                    float dx = event.getX() - downX;
                    float dy = Math.abs(event.getY() - downY);
                    // The move must pass the slop and be more horizontal than vertical, so
                    // vertical scrolling of the content is left alone.
                    if (dx > touchSlop && dx > dy) {
                        dragging = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                dragging = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the child and sends it to
        // onTouchEvent.
        return dragging || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled || !tracking) {
            return super.onTouchEvent(event);
        }
        View content = getContent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down keeps the later events of an edge gesture coming here when no
                // child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && event.getX() - downX > touchSlop) {
                    dragging = true;
                }
                if (dragging && content != null) {
                    // Clamped at 0, so the content never moves left of its place.
                    content.setTranslationX(Math.max(0, event.getX() - downX));
                }
                return true;
            case MotionEvent.ACTION_UP:
                // On a layout 1080 pixels wide, the content must be past 360 pixels to finish; a
                // shorter drag slides back.
                if (dragging && content != null && content.getTranslationX() > getWidth() / 3f) {
                    swipeFinished(content);
                } else {
                    reset();
                }
                tracking = false;
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                reset();
                tracking = false;
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void swipeFinished(View content) {
        if (swipeFinishListener != null) {
            // Snaps back at once, without animation, so the content is in place before the
            // listener runs.
            content.setTranslationX(0);
            swipeFinishListener.onSwipeFinish();
        } else {
            activity.finish();
        }
    }

    private void reset() {
        View content = getContent();
        if (content != null && content.getTranslationX() != 0) {
            // Only content that is offset is animated back, over 150 ms.
            content.animate().translationX(0).setDuration(150).start();
        }
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }
}
