/*
 * Tracks page changes for AnswerActivity's image pager and schedules follow-up snap and restore
 * tasks.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerActivity;

public final class AnswerScrollCallback implements PageCallback {

    final AnswerActivity activity;

    public AnswerScrollCallback(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageChanged(int index, int total) {
        // The first change, seen while the view height is still -1, stores the index as both
        // height and mode; later changes update only the mode.
        if (AnswerActivity.getViewHeight(activity) == -1) {
            AnswerActivity.setViewHeight(activity, index);
            AnswerActivity.setAnswerMode(activity, index);
        } else {
            AnswerActivity.setAnswerMode(activity, index);
            // Both tasks run 200 ms later and read the mode at that time, so rapid page changes
            // are judged by the most recent index.
            AnswerActivity.getHandler(activity).postDelayed(new DelayedPageSnap(this), 200L);
            AnswerActivity.getHandler(activity).postDelayed(new DelayedPageRestore(this), 200L);
        }
    }

    @Override
    public final boolean canLoadMore() {
        // More pages may load only while the answer view is not already loading.
        return !AnswerActivity.getAnswerView(activity).isLoadingMore();
    }
}
