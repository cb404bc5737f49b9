/*
 * Callback for another user's answer screen that handles nothing. accept always returns false, so
 * header picture clicks open the image viewer, and reset does nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.jalsania.obnotix.answer.AnswerActivityForOtherUser;

public final class NoopDrawableCallback implements DrawableCallback {

    public NoopDrawableCallback(AnswerActivityForOtherUser answerActivityForOtherUser) { }

    @Override
    public final boolean accept(Drawable drawable) {
        return false;
    }

    @Override
    public final void reset() { }

}
