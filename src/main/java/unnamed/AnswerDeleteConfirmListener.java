/*
 * Confirms deletion: the left button tells the menu's listener that deletion has begun and sends
 * the delete request with the answer and question ids; the right button does nothing.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

final class AnswerDeleteConfirmListener implements DialogButtonListener {
  private AnswerDeleteClickListener2 clickListener;

  AnswerDeleteConfirmListener(AnswerDeleteClickListener2 clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public final void onButtonLeft() {
    if (this.clickListener.menu.listener != null) {
      this.clickListener.menu.listener.onAnswerDeleting();
    }
    // The result goes to DeleteAnswerRequestCallback, which reports success to the same listener.
    ObnotixApi.deleteAnswer(new XNetTag(), new DeleteAnswerRequestCallback(this.clickListener.menu), this.clickListener.menu.answer.aId, this.clickListener.menu.answer.qId);
  }

  @Override
  public final void onButtonRight() {
  }
}
