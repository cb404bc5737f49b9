/*
 * Drives the comment chat screen through static helpers on the activity and holds no state beyond
 * it. refresh is the main path: it stores a new answer and question, then recomputes which
 * controls show. The other methods reset the input, load a camera result into it, or flag the
 * question as answered.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.jalsania.obnotix.comment.CommentChatActivity;
import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.network.entity.User;
import com.ccxz.dadsa.R;

/**
 * 聊天界面人员，负责控制主要逻辑，但不负责具体实现
 */
public class CommentChatPresenter {
    /**
     * All reads and writes go through this activity, so a later setAnswer or setQuestion there
     * changes what these methods see.
     */
    final CommentChatActivity activity;

    public CommentChatPresenter(CommentChatActivity activity) {
        this.activity = activity;
    }

    public void resetState() {
        CommentChatActivity.clearRecUserName(this.activity, null);
        CommentChatActivity.clearRecUserId(this.activity, null);
        CommentChatActivity.clearRecommendId(this.activity, null);
        CommentChatActivity.getInputView(this.activity).clearContent();
        CommentChatActivity.getInputView(this.activity).hideRecordPanels();
    }

    public void refresh(Answer newAnswer, Question newQuestion) {
        // A null question makes refresh a no-op, so the answer passed with it is not stored
        // either.
        if (newQuestion != null) {
            // 保存一份refresh时传入的答案在activity中
            CommentChatActivity.setAnswer(this.activity, newAnswer);
            CommentChatActivity.setQuestion(this.activity, newQuestion);
            User logInUser = UserManager.getInstance().getUser();
            // The input is shown only to a logged-in user whose uId equals the answer's or the
            // question's uId. For example, an unrelated viewer, a logged-out user or a null answer
            // gets it hidden.
            if (logInUser != null && UserManager.getInstance().isLoggedIn() && logInUser.uId != null
                    && CommentChatActivity.getAnswer(this.activity) != null
                    && CommentChatActivity.getQuestion(this.activity) != null
                    && (logInUser.uId.equals(CommentChatActivity.getAnswer(this.activity).uId) || logInUser.uId.equals(CommentChatActivity.getQuestion(this.activity).uId))) {
                CommentChatActivity.getInputView(this.activity).setVisibility(View.VISIBLE);
            } else {
                CommentChatActivity.getInputView(this.activity).setVisibility(View.GONE);
            }
            if (CommentChatActivity.getQuestion(this.activity) != null) {
                CommentChatActivity.updateAdoptButton(this.activity);
            } else {
                CommonUtils.showYellowToastRes(this.activity, R.string.follow_error);
            }
            CommentChatActivity.updateTitle(this.activity);
            // The super card button and record support are updated only when both answer and
            // question are present, so refreshing with a null answer leaves them as they were.
            if (!(CommentChatActivity.getQuestion(this.activity) == null || CommentChatActivity.getAnswer(this.activity) == null)) {
                CommentChatActivity.updateSuperCardButton(this.activity);
                CommentChatActivity.updateRecordSupport(this.activity);
            }
        }
    }

    /**
     * The path is set before the bitmap, and togglePanel runs last so the panels close and the
     * keyboard opens on both.
     */
    public void showCameraResult(String filePath, Bitmap bitmap) {
        CommentChatActivity.getInputView(this.activity).setContent(filePath);
        CommentChatActivity.getInputView(this.activity).setCameraBitmap(bitmap);
        CommentChatActivity.getInputView(this.activity).togglePanel();
    }

    public void markAnswered() {
        // 标记该问题已回答
        if (CommentChatActivity.getQuestion(this.activity) != null) {
            CommentChatActivity.getQuestion(this.activity).hasMyAnswer = true;
        }
        // The super card button is updated even when there is no question to mark.
        CommentChatActivity.updateSuperCardButton(this.activity);
    }
}
