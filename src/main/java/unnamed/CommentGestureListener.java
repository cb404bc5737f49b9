/*
 * Gesture listener that calls maybeStartGuide when a scroll moves below the first touch point and
 * stopGuide when it moves above it. An unchanged y position does neither, and the default scroll
 * result is returned.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.jalsania.obnotix.comment.CommentChatActivity;

public final class CommentGestureListener extends GestureDetector.SimpleOnGestureListener {
    private CommentChatActivity activity;

    public CommentGestureListener(CommentChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        if (motionEvent2.getY() > motionEvent.getY()) {
            CommentChatActivity.maybeStartGuide(this.activity);
        } else if (motionEvent2.getY() < motionEvent.getY()) {
            CommentChatActivity.stopGuide(this.activity);
        }
        return super.onScroll(motionEvent, motionEvent2, f, f2);
    }
}
