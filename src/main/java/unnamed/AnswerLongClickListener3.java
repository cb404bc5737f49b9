/*
 * On long press of an answer row, offers a copy popup with the answer's plain text to a signed-in
 * user who wrote either the answer or the question.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.ccxz.dadsa.R;

final class AnswerLongClickListener3 implements View.OnLongClickListener {
  private final Answer answer;
  private AnswerListAdapter host;

  AnswerLongClickListener3(AnswerListAdapter host, Answer answer) {
    this.host = host;
    this.answer = answer;
  }

  @Override
  public final boolean onLongClick(View view) {
    // Only LinearLayout rows are checked; other views and rows without a content view do nothing.
    if ((view instanceof LinearLayout)) {
      FormulaView formulaView
              = (FormulaView)view.findViewById(R.id.textView_item_answer_content);
      // Only the answer's author or the question's author may copy the text.
      if ((formulaView != null) && (UserManager.getInstance().getUser() != null)
              && ((this.answer.uId.equals(UserManager.getInstance().getUser().uId))
              || (this.host.question.uId
              .equals(UserManager.getInstance().getUser().uId)))) {
        new CopyPopup(this.host.context, formulaView.getPlainText()).showAt(view);
      }
    }
    // Returning false leaves the long click unconsumed, even when the popup is shown.
    return false;
  }
}
