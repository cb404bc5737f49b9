/*
 * Runs after chats finish loading. It first hides the answer header's state display, then notifies
 * the ActivityRefresher, which has the VIPAnswerActivity reload its chat data.
 */
package unnamed;

import com.jalsania.obnotix.answer.teacher.TeacherAnswerView;

public final class ChatLoadFinishRunnable implements Runnable {
    private final ActivityRefresher refresher;
    private TeacherAnswerView view;

    public ChatLoadFinishRunnable(TeacherAnswerView teacherAnswerView, ActivityRefresher activityRefresher) {
        this.view = teacherAnswerView;
        this.refresher = activityRefresher;
    }

    @Override
    public final void run() {
        TeacherAnswerView.getHeaderView(this.view).hideState();
        this.refresher.onDataLoaded();
    }
}
