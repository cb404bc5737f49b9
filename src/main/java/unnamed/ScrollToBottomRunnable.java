/*
 * Selects the last chat row. For example, 20 chats select position 19; with no chats the value
 * passed is -1.
 */
package unnamed;

import com.jalsania.obnotix.answer.teacher.TeacherAnswerView;

public final class ScrollToBottomRunnable implements Runnable {
    private TeacherAnswerView view;

    public ScrollToBottomRunnable(TeacherAnswerView teacherAnswerView) {
        this.view = teacherAnswerView;
    }

    @Override
    public final void run() {
        TeacherAnswerView.getListView(this.view).setSelection(TeacherAnswerView.getChatAdapter(this.view).getCount() - 1);
    }
}
