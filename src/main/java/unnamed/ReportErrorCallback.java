/*
 * On success, shows the server's result detail as a toast, closes the report screen and then runs
 * the base success handling. The response must be a BTBean, or the cast throws.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.answer.reporterror.SysQuestionReportErrorActivity;
import com.jalsania.obnotix.network.entity.BTBean;

public final class ReportErrorCallback extends XNetCallback {
    private SysQuestionReportErrorActivity activity;

    public ReportErrorCallback(SysQuestionReportErrorActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onSuccess(XNetTag xNetTag, String s, NetResponse netResponse) {
        FileCache.showToast(activity, ((BTBean) netResponse).resultCode.detail, 0);
        activity.finish();
        super.onSuccess(xNetTag, s, netResponse);
    }
}
