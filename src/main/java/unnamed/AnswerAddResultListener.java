/*
 * Handles the outcome of adding an answer in AnswerActivity: a positive reward on success triggers
 * the wendou drop, and a failure with the deleted-question code hands control back to the
 * activity.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerActivity;
import com.jalsania.obnotix.network.entity.AddAnswerBean;

public class AnswerAddResultListener {
  final AnswerActivity activity;

  public AnswerAddResultListener(AnswerActivity answerActivity) {
    this.activity = answerActivity;
  }

  /**
   * Example: xinShouAwardWendou of 5 shows a drop of 5; 0, a missing bean or a missing value shows
   * nothing.
   */
  public void onAnswerAdded(AddAnswerBean paramAddAnswerBean) {
    if ((paramAddAnswerBean != null) && (paramAddAnswerBean.value != null)) {
      int i = paramAddAnswerBean.value.xinShouAwardWendou;
      if (i > 0) {
        AnswerActivity.showWendouDrop(this.activity, i);
      }
    }
  }

  public void onAddFailed(Throwable paramThrowable) {
    // Only a ResultException carries a code. Code -1001 means the question is treated as deleted.
    if ((paramThrowable instanceof ResultException) && (((ResultException)paramThrowable).getCode() == -1001)) {
      AnswerActivity.onQuestionDeleted(this.activity);
    }
  }
}
