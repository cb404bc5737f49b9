/*
 * Receives a page of question answers, stores it in QuestionDataManager and then tells the
 * manager's callback it is loaded; failures are passed on to that callback as they are.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.QuestionDetailAnswersBean;

final class AnswerDetailCallback extends XNetCallback {
  private QuestionDataManager manager;

  AnswerDetailCallback(QuestionDataManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onSuccess(XNetTag paramXNetTag, String paramString, NetResponse paramNetResponse) {
    super.onSuccess(paramXNetTag, paramString, paramNetResponse);
    // Other response types are ignored, and no callback runs for them.
    if ((paramNetResponse instanceof QuestionDetailAnswersBean)) {
      QuestionDetailAnswersBean.Value localValue = ((QuestionDetailAnswersBean)paramNetResponse).value;
      // The lists are replaced, not merged, with the page's best and other answers.
      this.manager.bestAnswers = localValue.bestAnswers;
      this.manager.otherAnswers = localValue.otherAnswers;
      // callback must have been set through init before the response arrives.
      this.manager.callback.onLoaded();
    }
  }

  @Override
  public final void onFailure(XNetTag paramXNetTag, Throwable paramThrowable) {
    super.onFailure(paramXNetTag, paramThrowable);
    this.manager.callback.onLoadFailed(paramThrowable);
  }

  @Override
  public final void onStart(XNetTag paramXNetTag) {
    super.onStart(paramXNetTag);
  }

  @Override
  public final void onFinish(XNetTag paramXNetTag) {
    super.onFinish(paramXNetTag);
  }
}
