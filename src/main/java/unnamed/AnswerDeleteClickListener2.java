/*
 * Runs when delete is picked in AnswerDeleteMenu: answers marked good or adopted get a one-button
 * notice, and any other answer gets a confirmation whose listener sends the delete request.
 */
package unnamed;

import android.view.View;

import com.ccxz.dadsa.R;

final class AnswerDeleteClickListener2 implements View.OnClickListener {
  AnswerDeleteMenu menu;

  AnswerDeleteClickListener2(AnswerDeleteMenu menu) {
    this.menu = menu;
  }

  @Override
  public final void onClick(View paramView) {
    // The good check comes first, so an answer that is both good and adopted shows the good-answer
    // notice.
    if (this.menu.answer.isGoodAnswer) {
      new ConfirmDialog(this.menu.context, null, R.string.text_answer_good_no_delete).hideCancelButton().setConfirmTextRes(R.string.text_ok_i_konw).dialog.show();
      return;
    }
    if (this.menu.answer.isAdopted) {
      new ConfirmDialog(this.menu.context, null, R.string.text_answer_adopted_no_delete).hideCancelButton().setCancelTextRes(R.string.text_ok_i_konw).dialog.show();
      return;
    }
    ConfirmDialog paramView2 = new ConfirmDialog(this.menu.context, new AnswerDeleteConfirmListener(this), R.string.text_answer_delete);
    paramView2.setCancelTextRes(R.string.text_cancel).dialog.show();
  }
}
