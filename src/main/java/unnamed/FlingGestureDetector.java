/*
 * Turns single-pointer touch events into pan and fling calls on the listener. A drag starts only
 * after the finger moves at least the system touch slop from the last recorded point. From then on
 * each move reports its delta and advances that point. On release, a velocity of at least the
 * system minimum reports a fling with negated velocity. getEventX and getEventY are the hooks a
 * multi-touch subclass overrides to follow one pointer.
 */
package unnamed;

import android.content.Context;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * 监听拖动事件
 */
class FlingGestureDetector extends GestureDetector2 {

    private float minFlingVelocity;

    /**
     * 获取滑动的X坐标.
     * 
     * @param event
     *            事件
     * @return X坐标
     */
    float getEventX(MotionEvent event) {
        return event.getX();
    }

    /**
     * 获取滑动的Y坐标.
     * 
     * @param event
     *            事件
     * @return Y坐标
     */
    float getEventY(MotionEvent event) {
        return event.getY();
    }

    private float touchSlop;
    /** 速度跟踪器. */
    private VelocityTracker velocityTracker;
    private boolean dragging;
    float lastX;
    float lastY;

    /**
     * 构造函数.
     * 
     * @param context
     *            上下文
     */
    public FlingGestureDetector(Context context) {
        ViewConfiguration config = ViewConfiguration.get(context);
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        touchSlop = config.getScaledTouchSlop();
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            velocityTracker = VelocityTracker.obtain();
            velocityTracker.addMovement(event);
            lastX = getEventX(event);
            lastY = getEventY(event);
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE: {
            float x = getEventX(event);
            float y = getEventY(event);
            float dx = x - lastX;
            float dy = y - lastY;
            if (!dragging) {
                // Measured from the down point: dx 3 and dy 4 give 5, so with a slop of 8 nothing
                // pans and lastX/lastY stay put, letting the deltas grow until the slop is
                // crossed; the first pan then includes that whole distance.
                dragging = FloatMath.sqrt(dx * dx + dy * dy) >= touchSlop;
            }

            if (dragging) {
                listener.onPan(dx, dy);
                lastX = x;
                lastY = y;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
            }
            break;
        }
        case MotionEvent.ACTION_UP:
            if (dragging && velocityTracker != null) {
                lastX = getEventX(event);
                lastY = getEventY(event);
                velocityTracker.addMovement(event);
                // 1000 gives velocities in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);

                float vX = velocityTracker.getXVelocity();
                float vY = velocityTracker.getYVelocity();

                if ((Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity)) {
                    // Velocities are negated, so a leftward swipe reports a positive vX.
                    listener.onFling(lastX, lastY, -vX, -vY);
                }
            }

            // Recycled on every up, even without a fling, and nulled so that a later move or up
            // without a down skips it.
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
            break;
        default:
            break;
        }

        return true;
    }
}
