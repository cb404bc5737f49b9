/*
 * Forwards any click on its view to the header callback's reset, leaving the effect of reset to
 * the callback implementation.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.answer.AnswerHeaderView;

public final class AnswerHeaderRetryListener implements View.OnClickListener {
    
    private AnswerHeaderView headerView;
    
    public AnswerHeaderRetryListener(AnswerHeaderView headerView) {
        this.headerView = headerView;
    }
    
    @Override
    public final void onClick(View v) {
        AnswerHeaderView.getCallback(headerView).reset();
    }
}
