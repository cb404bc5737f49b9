/*
 * Long-press handler for an answer row that offers to copy the answer's formula text, but only to
 * a logged-in user who wrote either the answer or its question.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.ccxz.dadsa.R;

final class AnswerLongClickListener5 implements View.OnLongClickListener {
    private final Answer answer;
    private AnswerListAdapter2 adapter;

    AnswerLongClickListener5(AnswerListAdapter2 listAdapter, Answer answer1) {
        adapter = listAdapter;
        answer = answer1;
    }

    @Override
    public boolean onLongClick(View view) {
        // Only a LinearLayout row is searched for the content view; a long press on any other view
        // shows no popup.
        if (view instanceof LinearLayout) {
            FormulaView contentView = (FormulaView) view.findViewById(R.id.textView_item_answer_content);
            // Copy is offered to the answer's author or the question's author
            if (contentView != null && UserManager.getInstance().getUser() != null
                    && (answer.uId.equals(UserManager.getInstance().getUser().uId) || adapter.question.uId.equals(UserManager.getInstance().getUser().uId))) {
                new CopyPopup(adapter.context2, contentView.getPlainText()).showAt(view);
            }
        }
        // Returning false leaves the long click unconsumed, so other long-click handling still
        // runs.
        return false;
    }
}
