/*
 * On click, puts a question back to state 0, redraws the header list, then notifies the file cache
 * that the question was added.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.answer.AnswerHeaderView;
import com.jalsania.obnotix.network.entity.QuestionEx;

public final class AnswerResendListener implements View.OnClickListener {
    
    private AnswerHeaderView headerView;
    private final QuestionEx question;
    
    public AnswerResendListener(AnswerHeaderView headerView, QuestionEx question) {
        this.headerView = headerView;
        this.question = question;
    }
    
    @Override
    public final void onClick(View v) {
        this.question.state = 0;
        // The redraw runs before the cache notice, so the list already shows state 0 when the
        // cache is told.
        headerView.refreshQuestionExs();
        FileCache.notifyPageAdded(question);
    }
}
