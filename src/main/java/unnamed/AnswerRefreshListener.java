/*
 * Connects DSRefreshListView callbacks to the teacher answer view. Pulling to refresh runs the
 * default refresh of the view's list, and a load-more request asks for further chats through
 * TeacherAnswerView.requestVipChats.
 */
package unnamed;

import com.jalsania.obnotix.answer.teacher.TeacherAnswerView;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

public final class AnswerRefreshListener implements RefreshListener4 {
    private TeacherAnswerView view;

    public AnswerRefreshListener(TeacherAnswerView teacherAnswerView) {
        this.view = teacherAnswerView;
    }

    @Override
    public final void onRefresh(DSRefreshListView view) {
        TeacherAnswerView.getListView(this.view).runDefaultRefresh();
    }

    @Override
    public final void onLoadMore(DSRefreshListView view) {
        TeacherAnswerView.requestVipChats(this.view);
    }
}
