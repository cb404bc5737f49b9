/*
 * Reacts to question load events for AnswerView: success shows cached answers, rebinds the header
 * and ends refreshing; error and finish also end refreshing; the offline signal marks the question
 * deleted and tells the view's callback its data was cleared.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerView;

public final class AnswerViewListener implements QuestionListener {
  private AnswerView view;

  public AnswerViewListener(AnswerView paramAnswerView) {
    this.view = paramAnswerView;
  }

  @Override
  public final void onLoadSuccess() {
    this.view.loadCachedAnswers();
    AnswerView.getHeaderView(this.view).bindQuestion(true);
    AnswerView.getListView(this.view).runDefaultRefresh();
  }

  @Override
  public final void onLoadStarted() {
  }

  @Override
  public final void onLoadError() {
    AnswerView.getListView(this.view).runDefaultRefresh();
  }

  @Override
  public final void onLoadFinished() {
    AnswerView.getListView(this.view).runDefaultRefresh();
  }

  @Override
  public final void onOffline() {
    // Once set, AnswerListRefreshListener stops fetching on refresh.
    AnswerView.markQuestionDeleted(this.view, true);
    if (AnswerView.getCallback(this.view) != null) {
      AnswerView.getCallback(this.view).onCleared();
    }
  }
}
