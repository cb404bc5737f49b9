/*
 * Process-wide holder for the open question: init records the listener, callback and owner id,
 * loadQuestion sends the combined question request, and QuestionLoadCallback and
 * AnswerDetailCallback write the results into the package-visible fields that the getters return.
 * init must run before loadQuestion, which throws otherwise, and before any answer page arrives,
 * because those callbacks call callback directly.
 */
package unnamed;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.network.entity.QuestionEx;
import com.jalsania.obnotix.network.entity.User;

import java.util.ArrayList;
import java.util.List;

public final class QuestionDataManager {
  /**
   * Created lazily by getInstance on first use and kept for the life of the process.
   */
  private static QuestionDataManager instance;
  private AnswerListItem[] loaders;
  private String userId;
  protected QuestionCallback callback;
  private QuestionListener listener;
  public Question question;
  List<QuestionEx> questionExs;
  List<Answer> bestAnswers;
  List<Answer> otherAnswers;

  protected QuestionDataManager() {
    this.loaders = new AnswerListItem[0];
  }

  public static QuestionDataManager getInstance() {
    if (instance == null) {
      instance = new QuestionDataManager();
    }
    return instance;
  }

  public final void init(QuestionListener paramQuestionLisenter, QuestionCallback paramQuestionCallback, String paramString) {
    if (instance == null) {
      instance = new QuestionDataManager();
    }
    this.listener = paramQuestionLisenter;
    this.callback = paramQuestionCallback;
    this.userId = paramString;
  }

  /**
   * True only when a user is signed in and their uId equals the id given to init.
   */
  public final boolean isOwner() {
    User user = UserManager.getInstance().getUser();
    return (user != null) && (user.uId.equals(this.userId));
  }

  public final List<QuestionEx> getQuestionExs() {
    // Never returns null: an empty list is created and kept when nothing has been loaded.
    if (this.questionExs == null) {
      this.questionExs = new ArrayList<>();
    }
    return this.questionExs;
  }

  public final List<Answer> getBestAnswers() {
    for (AnswerListItem localAnswerDataLoader : loaders) {
      this.bestAnswers = localAnswerDataLoader.getAnswers();
    }
    // As in getQuestionExs, a missing list becomes an empty list that is kept.
    if (this.bestAnswers == null) {
      this.bestAnswers = new ArrayList<>();
    }
    return this.bestAnswers;
  }

  public final List<Answer> getOtherAnswers() {
    for (AnswerListItem loader : loaders) {
      this.otherAnswers = loader.getAnswers();
    }
    if (this.otherAnswers == null) {
      this.otherAnswers = new ArrayList<>();
    }
    return this.otherAnswers;
  }

  public final void loadQuestion(String questionId, int paramInt, QuestionListener listener) {
    if (this.listener == null) {
      // The method's own listener may be null and then falls back to the init listener, but init
      // must have set one.
      throw new RuntimeException("questionLisenter is  null");
    }
    if (listener == null) {
      listener = this.listener;
    }
    ObnotixApi.getWenTiSanheyi(new TipsXNetTag("NET_GET_QUESTION_WITH_EX_AND_ANSWERS", Core.getInstance()), new QuestionLoadCallback(this, listener), questionId, paramInt, 6);
  }
}
