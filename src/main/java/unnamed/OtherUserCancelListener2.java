/*
 * Ends the other-user answer activity whenever a dialog carrying this listener is cancelled,
 * rather than only closing that dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalsania.obnotix.answer.AnswerActivityForOtherUser;

public final class OtherUserCancelListener2 implements DialogInterface.OnCancelListener {
   
    private AnswerActivityForOtherUser user;
    
    public OtherUserCancelListener2(AnswerActivityForOtherUser answerActivityForOtherUser) {
        this.user = answerActivityForOtherUser;
    }
    
    @Override
    public final void onCancel(DialogInterface dialog) {
        user.finish();
    }

}
