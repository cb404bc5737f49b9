/*
 * Click handler that passes the clicked view's context to FileCache.showAnswer, together with the
 * answer and network listener given at construction.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.network.entity.Answer;

public final class AnswerAdoptClickListener implements View.OnClickListener {
    private final Answer answer;
    private final XNetListener listener;

    public AnswerAdoptClickListener(Answer answer, XNetListener listener) {
        this.answer = answer;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        FileCache.showAnswer(view.getContext(), this.answer, this.listener);
    }
}
