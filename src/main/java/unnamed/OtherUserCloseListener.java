/*
 * Finishes the other-user answer activity on any click of the view it is set on, without checking
 * which view was clicked.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.answer.AnswerActivityForOtherUser;

public final class OtherUserCloseListener implements View.OnClickListener {
   
    private AnswerActivityForOtherUser user;
    
    public OtherUserCloseListener(AnswerActivityForOtherUser answerActivityForOtherUser) {
        this.user = answerActivityForOtherUser;
    }
    
    @Override
    public final void onClick(View v) {
        user.finish();
    }

}
