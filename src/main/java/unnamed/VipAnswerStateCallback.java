/*
 * Stores each successful answer-state response on the poller's tracker, where PollingRunnable
 * picks it up on its next pass; nothing is notified here.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.VipAnswerStateBean;

final class VipAnswerStateCallback extends XNetCallback
{
    private VipAnswerStatePoller poller;

    VipAnswerStateCallback(VipAnswerStatePoller paramVipAnswerStatePoller)
    {
        this.poller = paramVipAnswerStatePoller;
    }

    @Override
    public final void onSuccess(XNetTag paramXNetTag, String paramString, NetResponse paramNetResponse)
    {
        this.poller.tracker.answerState = ((VipAnswerStateBean)paramNetResponse);
    }
}
