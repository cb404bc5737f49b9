package unnamed;

import com.jalsania.obnotix.answer.AnswerActivity;

/**
 * Moving to the next item schedules hiding the big image.
 */
public final class AnswerNextCallback implements NextListener {

    private AnswerActivity activity;

    public AnswerNextCallback(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext() {
        AnswerActivity.hideImageLater(activity);
    }

}
