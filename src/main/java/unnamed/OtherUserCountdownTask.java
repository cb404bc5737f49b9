/*
 * Runnable that lowers the screen's page index by one and dismisses the loading dialog only at
 * zero. After two increments, the first run leaves 1 and keeps the dialog; the second reaches 0
 * and dismisses it.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerActivityForOtherUser;

public final class OtherUserCountdownTask implements Runnable {
   
    private AnswerActivityForOtherUser user;
    
    public OtherUserCountdownTask(AnswerActivityForOtherUser user) {
        this.user = user;
    }
    
    @Override
    public final void run() {
        AnswerActivityForOtherUser.setPageIndex(user, AnswerActivityForOtherUser.getPageIndex(user) - 1);
        if (AnswerActivityForOtherUser.getPageIndex(user) == 0) {
            AnswerActivityForOtherUser.getLoadingDialog(user).dismiss();
        }
    }

}
