/*
 * When an adopted answer matches the answer in the chat view's adapter and a located position
 * exists (not -1), this raises the question's adopt count. It then posts ScrollToAdoptedRunnable
 * on the footer view with a 200 ms delay.
 */
package unnamed;

import com.jalsania.obnotix.comment.ChatView;
import com.jalsania.obnotix.network.entity.Answer;

/**
 * 回答采纳事件监听器
 */
public final class AnswerAdoptListener3 implements AnswerCallback {

    final ChatView view;

    /**
     * 创建一个回答采纳监听器
     *
     * @param view view
     */
    public AnswerAdoptListener3(ChatView view) {
        this.view = view;
    }

    @Override
    public final void onAnswer(Answer answer) {
        // The adapter is checked for null before its answer is compared.
        if (ChatView.getChatAdapter(view) != null
                && ChatView.getChatAdapter(view).answer.isSameAnswer(answer) && ChatView.getLocatedPosition(view) != -1) {
            ChatView.getQuestion(view).adoptNum++;
            ChatView.getFooterView(view).postDelayed(new ScrollToAdoptedRunnable(this), 200);
        }
    }
}
