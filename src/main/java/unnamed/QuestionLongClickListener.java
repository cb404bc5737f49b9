/*
 * On a long press of a row layout, reads the plain text of the question content formula view
 * inside it and shows a copy popup anchored to the pressed view.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.obnotix.answer.AnswerHeaderView;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.ccxz.dadsa.R;

public final class QuestionLongClickListener implements View.OnLongClickListener {
    
    private AnswerHeaderView headerView;
    
    public QuestionLongClickListener(AnswerHeaderView headerView) {
        this.headerView = headerView;
    }
    
    @Override
    @SuppressLint("NewApi") 
    public final boolean onLongClick(View v) {
        // Returns true only when the popup was shown. Other views, or rows without that child,
        // leave the long press unconsumed.
        if (v instanceof LinearLayout) {
            FormulaView questionContent = (FormulaView) v.findViewById(R.id.textView_item_question_content);
            if (questionContent != null) {
                String content = questionContent.getPlainText();
                new CopyPopup(headerView.getContext(), content).showAt(v);
                return true;
            }
        }

        return false;
    } 
}
