/*
 * Relays question-loading events to AnswerActivity. Start and finish begin and end the loading
 * state, success resets the answer view and disables the header before notifying the activity, and
 * offline is handled as a deleted question.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerActivity;

public final class AnswerActivityPresenterCallback implements QuestionListener {

    private AnswerActivity activity;

    public AnswerActivityPresenterCallback(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadSuccess() {
        // The view reset and header disable happen before onQuestionLoaded runs, so the activity
        // is notified after the answer view is cleared.
        AnswerActivity.getAnswerView(activity).reset();
        AnswerActivity.getHeaderView(activity).setEnabled(false);

        activity.onQuestionLoaded();
    }

    @Override
    public final void onLoadStarted() {
        activity.beginLoading();
    }

    @Override
    public final void onLoadError() {
        // Do nothing.
    }

    @Override
    public final void onLoadFinished() {
        activity.endLoading();
    }

    @Override
    public final void onOffline() {
        AnswerActivity.onQuestionDeleted(activity);
    }

}
