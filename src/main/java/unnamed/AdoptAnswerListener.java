/*
 * Network callback for a successful adopt request. After the base handling it hides the activity's
 * adopt button and marks the held answer adopted. It then passes that answer to
 * FileCache.notifyAnswer and adds one to the question's adoptNum.
 */
package unnamed;

import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.comment.CommentChatActivity;

public final class AdoptAnswerListener extends XNetCallback {
    private CommentChatActivity activity;

    public AdoptAnswerListener(CommentChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(XNetTag xNetTag, String str, NetResponse netResponse) {
        super.onSuccess(xNetTag, str, netResponse);
        CommentChatActivity.getAdoptButton(this.activity).setVisibility(View.GONE);
        CommentChatActivity.getAnswer(this.activity).adopt();
        FileCache.notifyAnswer(CommentChatActivity.getAnswer(this.activity));
        CommentChatActivity.getQuestion(this.activity).adoptNum++;
    }
}
