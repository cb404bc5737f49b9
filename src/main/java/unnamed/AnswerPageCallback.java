/*
 * Maps paging events onto AnswerActivity: onPrevious starts loading, and onNext ends loading and
 * then updates the answer view's content type.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerActivity;

public final class AnswerPageCallback implements AnswerPageListener {

    private AnswerActivity activity;

    public AnswerPageCallback(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrevious() {
        activity.beginLoading();
    }

    @Override
    public final void onNext() {
        activity.endLoading();
        AnswerActivity.getAnswerView(activity).updateContentType();
    }

}
