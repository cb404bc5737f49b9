package unnamed;

import com.jalsania.obnotix.answer.AnswerActivity;

/**
 * Opens the share dialog for the current question. The activity is public so AnswerLauncher can
 * reach it.
 */
public final class AnswerShareTask implements CollectListener {

    public final AnswerActivity activity;

    public AnswerShareTask(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCollect() {
        AppUtils.showShareDialog(this.activity, AnswerActivity.getQuestion(this.activity), new AnswerLauncher(this));
    }

}
