package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.TeacherInfoBean;
import com.jalsania.obnotix.question.TeacherInfoActivity;

/**
 * Shows the returned teacher, then lets the parent class handle the reply.
 */
public final class TeacherInfoNetCallback extends ErrorOnlyListener {
    private TeacherInfoActivity activity;

    public TeacherInfoNetCallback(TeacherInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(XNetTag tag, String text, NetResponse response) {
        // The response is cast to TeacherInfoBean and must be that type.
        TeacherInfoActivity.showTeacherInfo(this.activity, ((TeacherInfoBean) response).value.tOnlineTeacher);
        super.onSuccess(tag, text, response);
    }
}
