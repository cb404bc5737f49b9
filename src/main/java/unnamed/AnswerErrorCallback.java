package unnamed;

import com.jalsania.obnotix.answer.AnswerActivity;

/**
 * On load, appends the loaded answers. Failures go to ErrorReporter with code "9006", and the UI is not
 * changed.
 */
public final class AnswerErrorCallback implements QuestionCallback {

    private AnswerActivity activity;

    public AnswerErrorCallback(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded() {
        AnswerActivity.getAnswerView(activity).appendAnswers();
    }

    @Override
    public final void onLoadFailed(Throwable throwable) {
        ErrorReporter.report(throwable, "9006", "");
    }

}
