/*
 * Fills the teacher broadcast view from an online-teacher reply: when isShowed is set it shows the
 * teacher list, otherwise the tips message. On failure the message layout and texts are hidden. In
 * every case the ErrorOnlyListener parent handler runs last.
 */
package unnamed;

import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.OnlineTeacherInfosBean;
import com.jalsania.obnotix.question.TeacherInfoBrocastView;

public final class TeacherInfoBrocastNetCallback extends ErrorOnlyListener {
    private TeacherInfoBrocastView view;

    public TeacherInfoBrocastNetCallback(TeacherInfoBrocastView brocastView) {
        this.view = brocastView;
    }

    @Override
    public final void onSuccess(XNetTag tag, String text, NetResponse response) {
        // The reply is cast without a check, so this callback must receive only
        // OnlineTeacherInfosBean replies.
        OnlineTeacherInfosBean onlineTeacherInfosBean = (OnlineTeacherInfosBean) response;
        if (onlineTeacherInfosBean.value.isShowed) {
            TeacherInfoBrocastView.showTeachers(this.view, onlineTeacherInfosBean.value.teacherInfos);
        } else {
            TeacherInfoBrocastView.showMessage(this.view, onlineTeacherInfosBean.value.tips);
        }
        super.onSuccess(tag, text, response);
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable throwable) {
        // The parts are hidden before the parent reports the error, keeping the space.
        this.view.messageLayout.setVisibility(View.INVISIBLE);
        this.view.titleText.setVisibility(View.INVISIBLE);
        this.view.moreText.setVisibility(View.INVISIBLE);
        this.view.messageText.setVisibility(View.INVISIBLE);
        super.onFailure(tag, throwable);
    }
}
