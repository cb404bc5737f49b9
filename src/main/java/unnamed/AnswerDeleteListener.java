/*
 * Removes one question from the header on click. It notifies the file cache first, then drops the
 * object from the header's question list and redraws the list.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.answer.AnswerHeaderView;
import com.jalsania.obnotix.network.entity.QuestionEx;

public final class AnswerDeleteListener implements View.OnClickListener {
    
    private AnswerHeaderView headerView;
    private final QuestionEx question;
    
    public AnswerDeleteListener(AnswerHeaderView headerView, QuestionEx question) {
        this.headerView = headerView;
        this.question = question;
    }
    
    @Override
    public final void onClick(View v) {
        FileCache.notifyPageRemoved(question);
        AnswerHeaderView.getQuestionExs(headerView).remove(this.question);
        // The redraw comes after the removal so the list no longer shows the entry.
        headerView.refreshQuestionExs();
    }
}
