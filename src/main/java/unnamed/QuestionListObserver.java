/*
 * Turns Notifier events into QuestionListController updates. Events 0 and 1 recheck the error
 * view, and 8 refreshes the shop messages. 25 and 26 mark or unmark the question whose id is the
 * event object, and 29 reloads the filter selection and shows the refreshing state. Null data is
 * ignored, and other codes do nothing.
 */
package unnamed;

import com.jalsania.obnotix.main.MainFragment;

import java.util.Observable;
import java.util.Observer;

final class QuestionListObserver implements Observer {
    private QuestionListController owner;

    QuestionListObserver(QuestionListController owner) {
        this.owner = owner;
    }

    @Override
    public final void update(Observable observable, Object data) {
        if (data == null) {
            return;
        }
        EventMessage eventMessage = (EventMessage) data;
        switch (eventMessage.what) {
            case 0:
            case 1:
                this.owner.updateErrorVisibility();
                break;
            case 8:
                MainFragment.refreshShopMessages(this.owner.fragment);
                break;
            case 25:
                if (eventMessage.obj != null) {
                    // The object's toString is used as the question id, and a null object skips
                    // the update.
                    QuestionListController.setQuestionMarked(this.owner, eventMessage.obj.toString(), true);
                }
                break;
            case 26:
                if (eventMessage.obj != null) {
                    QuestionListController.setQuestionMarked(this.owner, eventMessage.obj.toString(), false);
                }
                break;
            case 29:
                // Each reference is null-checked separately, so one missing part does not block
                // the other step.
                if (this.owner.requestParams != null) {
                    this.owner.requestParams.reload();
                }

                if (this.owner.listView != null) {
                    this.owner.listView.showRefreshing();
                }
        }

    }
}
