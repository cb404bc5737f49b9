/*
 * Sizes the answer list footer: zero while rows remain beyond the last visible one, otherwise the
 * gap from the footer's top to the list's bottom.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerView;

public final class AnswerFooterResizer
        implements Runnable {
  private AnswerView view;

  public AnswerFooterResizer(AnswerView paramAnswerView) {
    this.view = paramAnswerView;
  }

  @Override
  public final void run() {
    // Read before any resize. Example: list height 1000 and footer top 700 give a footer of 300.
    int i = AnswerView.getFooterView(this.view).getTop();
    if (AnswerView.getListView(this.view).getLastVisiblePosition() + 1 < AnswerView.getListView(this.view).getCount()) {
      AnswerView.getFooterView(this.view).setHeight(0);
    } else {
      AnswerView.getFooterView(this.view).setHeight(AnswerView.getListView(this.view).getHeight() - i);
    }
  }
}
