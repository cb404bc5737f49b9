/*
 * Delayed step of an answer adoption: it scrolls the chat list to the located position and passes
 * the view's current answer to the chat adapter again.
 */
package unnamed;

import com.jalsania.obnotix.comment.ChatView;

final class ScrollToAdoptedRunnable implements Runnable {
    private AnswerAdoptListener3 owner;

    ScrollToAdoptedRunnable(AnswerAdoptListener3 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ChatView.getListView(this.owner.view).setSelection(ChatView.getLocatedPosition(this.owner.view));
        ChatView.getChatAdapter(this.owner.view).setAnswer(ChatView.getAnswer(this.owner.view));
    }
}
