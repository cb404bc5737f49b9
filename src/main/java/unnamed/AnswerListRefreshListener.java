/*
 * Handles pull-to-refresh and load-more for AnswerView: a refresh clears the held answers and
 * fetches them anew unless the question is marked deleted, and load-more requests further answers
 * into QuestionDataManager through AnswerDetailCallback.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerView;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

public final class AnswerListRefreshListener
        implements RefreshListener4 {
  private AnswerView answerView;

  public AnswerListRefreshListener(AnswerView paramAnswerView) {
    this.answerView = paramAnswerView;
  }

  @Override
  public final void onRefresh(DSRefreshListView paramDSRefreshListView) {
    if (AnswerView.isQuestionDeleted(this.answerView)) {
      // A deleted question fetches nothing; only the list's default refresh handling runs.
      AnswerView.getListView(this.answerView).runDefaultRefresh();
    } else {
      ListenerRegistry.dispatchTick(0);
      AnswerView.getAnswerAdapterOf(this.answerView).saveAndClearItems(false);
      // hasMore is reset because the list is being refilled from the start.
      AnswerView.getListView(this.answerView).setHasMore(true);
      AnswerView.fetchAnswersAndNotify(this.answerView, AnswerView.getQuestionId(this.answerView), true);
    }
  }

  @Override
  public final void onLoadMore(DSRefreshListView paramDSRefreshListView) {
    QuestionDataManager manager = QuestionDataManager.getInstance();
    String questionId = AnswerView.getQuestionId(this.answerView);
    int answerCount = this.answerView.getAnswerCount();
    // Passes the number of answers already held and 6, the same count loadQuestion sends; results
    // land in the singleton manager, whose callback is then told.
    ObnotixApi.getQuestionAnswers(new TipsXNetTag("NET_GET_DATA_USER_ANSERS_MORE", Core.getInstance()), questionId, answerCount, 6, new AnswerDetailCallback(manager));
  }
}
