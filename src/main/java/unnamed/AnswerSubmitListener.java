/*
 * When the attached view is clicked, sends whatever the header's input view holds by calling its
 * performSend directly.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.answer.AnswerHeaderView;

public final class AnswerSubmitListener implements View.OnClickListener {
   
    private AnswerHeaderView headerView;
    
    public AnswerSubmitListener(AnswerHeaderView headerView) {
        this.headerView = headerView;
    }
    
    @Override
    public final void onClick(View v) {
        headerView.getInputView().performSend();
    }

}
