package unnamed;

import com.jalsania.obnotix.answer.AnswerActivity;

/**
 * Collects or uncollects the current question. The activity is public so AnswerLauncher can
 * reach it.
 */
public final class AnswerShareTask implements CollectListener {

    public final AnswerActivity activity;

    public AnswerShareTask(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCollect() {
        AppUtils.collectQuestion(this.activity, AnswerActivity.getQuestion(this.activity), new AnswerLauncher(this));
    }

}
