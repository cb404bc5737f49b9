package unnamed;

import com.jalsania.obnotix.answer.AnswerActivity;

/**
 * A single tap on the big image schedules hiding it.
 */
public final class AnswerNextCallback implements ImageAttacher.FinishCallback {

    private AnswerActivity activity;

    public AnswerNextCallback(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        AnswerActivity.hideImageLater(activity);
    }

}
