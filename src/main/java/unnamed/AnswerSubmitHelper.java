/*
 * Sends a satisfaction submission for the OCR answer on the pager page now shown. On success,
 * QuestionHelpCallback opens the answer screen.
 */
package unnamed;

import com.jalsania.obnotix.eos.answer.AnswerActivity;
import com.ccxz.dadsa.R;

public class AnswerSubmitHelper {

    final AnswerActivity activity;

    public AnswerSubmitHelper(AnswerActivity activity) {
        this.activity = activity;
    }

    public void submitAnswer() {
        AnswerPresenter presenter = AnswerActivity.getQuestionPresenter(activity);
        int currentItem = AnswerActivity.getViewPager(activity).getCurrentItem();
        MessageTask tag = new MessageTask("请稍等~~", presenter.view.getContext(),
                R.string.text_server_feedback_error);
        final QuestionHolder holder = QuestionHolder.getInstance();
        XNetCallback callback = new QuestionHelpCallback(presenter);
        // The pager index selects the entry in QuestionHolder.ocrQuestions, so that list must be
        // loaded and its order must match the pages.
        ObnotixApi.submitOcrSatisfaction(tag, callback, presenter.questionId,
                holder.ocrQuestions.get(currentItem).getEncryptId(), 0);
    }

}
