/*
 * On a long press of a row layout, finds the added-answer formula view inside it and shows a copy
 * popup with its plain text, anchored to the pressed view.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.obnotix.answer.AnswerHeaderView;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.ccxz.dadsa.R;

public final class AnswerLongClickListener implements View.OnLongClickListener {
   
    private AnswerHeaderView headerView;
    
    public AnswerLongClickListener(AnswerHeaderView headerView) {
        this.headerView = headerView;
    }
    
    @Override
    @SuppressLint("NewApi") 
    public final boolean onLongClick(View v) {
        // Any other view, or a row without that child, returns false, so the long press is left
        // unconsumed for normal handling.
        if (v instanceof LinearLayout) {
            FormulaView answerContent = (FormulaView) v.findViewById(R.id.textView_item_answer_question_added);
            if (answerContent != null) {
                String content = answerContent.getPlainText();
                new CopyPopup(headerView.getContext(), content).showAt(v);
                return true;
            }
        }

        return false;
    }

}
