/*
 * Click handler for a question row's answer prompt. It passes the bound question to the adapter's
 * navigator so the answer screen can open.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.network.entity.Question;

final class LetMeAnswerClickListener implements View.OnClickListener {
    private QuestionAdapter adapter;
    private final Question question;

    LetMeAnswerClickListener(QuestionAdapter adapter, Question question) {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.listener.navigateToAnswer(this.question);
    }
}
