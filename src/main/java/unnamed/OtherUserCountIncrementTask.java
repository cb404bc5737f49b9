/*
 * Runnable that shows the loading dialog and raises the screen's page index by one. The countdown
 * task undoes this and hides the dialog once the index returns to zero.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerActivityForOtherUser;

public final class OtherUserCountIncrementTask implements Runnable {
    
    private AnswerActivityForOtherUser user;
    
    public OtherUserCountIncrementTask(AnswerActivityForOtherUser user) {
        this.user = user;
    }
    
    @Override
    public final void run() {
        AnswerActivityForOtherUser.getLoadingDialog(user).show();
        AnswerActivityForOtherUser.setPageIndex(user, AnswerActivityForOtherUser.getPageIndex(user) + 1);
    }
}
