/*
 * Receives OcrQuestionCallback events for one AnswerPresenter and drives its view. When the loaded
 * question is already evaluated, it skips the question screen: it opens AnswerActivity with the
 * question and user extras and finishes the page. Otherwise it shows the question and answers,
 * hides the loading state and shows the content.
 */
package unnamed;

import android.content.Intent;

import com.jalsania.obnotix.answer.AnswerActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.QuestionEos;
import com.jalsania.obnotix.network.entity.User;

public class QuestionListener2 {

    final AnswerPresenter presenter;

    QuestionListener2(AnswerPresenter presenter) {
        this.presenter = presenter;
    }

    public void showQuestions() {
        final QuestionHolder holder = QuestionHolder.getInstance();
        QuestionEos.WenTi question = holder.question;
        if (holder.isEvaluated) {
            Intent intent = new Intent();
            // Read from the same holder as question, so both refer to the same loaded question.
            final QuestionEos.WenTi question2 = QuestionHolder.getInstance().question;
            intent.setClass(presenter.view.getContext(), AnswerActivity.class);
            intent.putExtra("KEY_QUESTION_ID", question2.getId());
            User user = UserManager.getInstance().getUser();
            intent.putExtra("KEY_USER_ID", user.uId);
            intent.putExtra("KEY_QUESTION_USERNAME", user.uName);
            intent.putExtra("KEY_ANSWER_NUM", question2.getAnswerNum());
            intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT",
                    "返回");
            // Uses the same extras and flag as the help and adopt callbacks, so AnswerActivity is
            // opened the same way on every path.
            intent.putExtra("KEY_ENTER_DIRECRION",
                    TransitionDirection.INFINITE);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Core.getInstance().startActivity(intent);
            presenter.view.finishPage();
        } else {
            presenter.view.showQuestion(question);
            presenter.view.showAnswers(holder.ocrQuestions);
            // Loading is hidden only after the question and answers are bound, then the content is
            // shown.
            presenter.view.hideLoading();
            presenter.view.showContent();
        }
    }

    /**
     * The loading state is hidden first, then the error state is shown.
     */
    public void showFailure() {
        presenter.view.hideLoading();
        presenter.view.showError();
    }

    /**
     * Called on network start. It only calls showLoading on the view.
     */
    public void showLoading() {
        presenter.view.showLoading();
    }

    public void hideLoading() {
        presenter.view.hideLoading();
    }
}
