/*
 * Touch listener that calls stopGuideIfLocked on every touch and returns false, so the touch is
 * not consumed and the view still handles it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalsania.obnotix.comment.CommentChatActivity;

public final class CommentTouchHideListener implements View.OnTouchListener {
    private CommentChatActivity activity;

    public CommentTouchHideListener(CommentChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        CommentChatActivity.stopGuideIfLocked(this.activity);
        return false;
    }
}
