/*
 * Network callback for the combined question request: it stores the question, its extra items and
 * both answer lists in QuestionDataManager, and forwards each stage of the request to one
 * QuestionListener. The superclass is called first in every method.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.QuestiionWithExAndAnswerBean;

final class QuestionLoadCallback extends XNetCallback {
  private QuestionDataManager manager;
  private final QuestionListener listener;

  QuestionLoadCallback(QuestionDataManager manager, QuestionListener paramQuestionLisenter) {
    this.manager = manager;
    this.listener = paramQuestionLisenter;
  }

  @Override
  public final void onStart(XNetTag paramXNetTag) {
    super.onStart(paramXNetTag);
    this.listener.onLoadStarted();
  }

  @Override
  public final void onSuccess(XNetTag paramXNetTag, String paramString, NetResponse paramNetResponse) {
    super.onSuccess(paramXNetTag, paramString, paramNetResponse);
    // Fields keep their old values for any other response type, yet onLoadSuccess still runs.
    if ((paramNetResponse instanceof QuestiionWithExAndAnswerBean)) {
      QuestiionWithExAndAnswerBean.Value localValue = ((QuestiionWithExAndAnswerBean)paramNetResponse).value;
      manager.question = localValue.wenTiMm;
      manager.questionExs = localValue.questionEx;
      manager.bestAnswers = localValue.bestAnswers;
      manager.otherAnswers = localValue.otherAnswers;
    }
    this.listener.onLoadSuccess();
  }

  @Override
  public final void onFailure(XNetTag paramXNetTag, Throwable paramThrowable) {
    super.onFailure(paramXNetTag, paramThrowable);
    this.listener.onLoadError();
    // The error is reported first; code -1001 then also sends onOffline, which AnswerViewListener
    // turns into a deleted question.
    if (((ResultException)paramThrowable).getCode() == -1001) {
      this.listener.onOffline();
    }
  }

  @Override
  public final void onFinish(XNetTag paramXNetTag) {
    super.onFinish(paramXNetTag);
    this.listener.onLoadFinished();
  }
}
