/*
 * Extends the fling detector to follow one chosen pointer during multi-touch. It tracks the active
 * pointer id across down, pointer-up, up and cancel events and converts it to an index before each
 * event reaches the parent. The overridden coordinate getters read that index, so pans follow one
 * finger.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

@TargetApi(5)
class MultiTouchGestureDetector extends FlingGestureDetector {

    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private int activePointerIndex = 0;

    public MultiTouchGestureDetector(Context context) {
        super(context);
    }

    @Override
    final float getEventX(MotionEvent event) {
        try {
            // Falls back to the first pointer when the index is invalid, e.g. -1 from
            // findPointerIndex when the id is absent from this event.
            return event.getX(activePointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    @Override
    final float getEventY(MotionEvent event) {
        try {
            return event.getY(activePointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            activePointerId = event.getPointerId(0);
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            activePointerId = MotionEvent.INVALID_POINTER_ID;
            break;
        case MotionEvent.ACTION_POINTER_UP:
            final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                    >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            final int pointerId = event.getPointerId(pointerIndex);
            if (pointerId == activePointerId) {
                // This was our active pointer going up. Choose a new
                // active pointer and adjust accordingly.
                final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                activePointerId = event.getPointerId(newPointerIndex);
                // With two fingers down and index 0 lifting, index 1 takes over, and lastX/lastY
                // are reset to it so the next move does not jump.
                lastX = event.getX(newPointerIndex);
                lastY = event.getY(newPointerIndex);
            }
            break;
        default:
            break;
        }

        // Recomputed after any switch, so the parent's getEventX and getEventY use the current
        // pointer for this same event.
        this.activePointerIndex = event
                .findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
        return super.onTouchEvent(event);
    }
}
