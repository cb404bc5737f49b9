/*
 * Keeps AnswerView's scroll place current: on each scroll state change it records the first
 * child's top offset, and the first visible position once scrolling stops, then asks the view to
 * schedule its scroll step.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.jalsania.obnotix.answer.AnswerView;

public final class AnswerListScrollListener
        extends LoadMoreScrollListener {
  private AnswerView answerView;

  public AnswerListScrollListener(AnswerView paramAnswerView) {
    this.answerView = paramAnswerView;
  }

  @Override
  public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
    super.onScrollStateChanged(paramAbsListView, paramInt);
    // 0 is SCROLL_STATE_IDLE, so the position is saved only when the list comes to rest.
    if (paramInt == 0) {
      AnswerView.setScrollPosition(this.answerView, AnswerView.getListView(this.answerView).getFirstVisiblePosition());
    }
    View localView = AnswerView.getListView(this.answerView).getChildAt(0);
    // An empty list has no child, so the offset falls back to 0.
    AnswerView.setScrollOffset(this.answerView, localView != null ? localView.getTop() : 0);
    this.answerView.scheduleScroll();
  }
}
