/*
 * When the CommentChatActivity is locked and its input view's content is empty, starts the
 * activity's guide; in every other case it does nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.jalsania.obnotix.comment.CommentChatActivity;

public class BindPhoneChecker {
    public final CommentChatActivity activity;

    public BindPhoneChecker(CommentChatActivity activity) {
        this.activity = activity;
    }

    public void checkBindPhone() {
        if (CommentChatActivity.isLocked(activity)) {
            String phoneNum = CommentChatActivity.getInputView(activity).getContent();
            if (TextUtils.isEmpty(phoneNum)) {
                CommentChatActivity.startGuide(activity);
            }
        }
    }
}
