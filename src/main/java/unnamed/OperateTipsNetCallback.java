/*
 * Network callback that shows a notification with the value of an OperatingTipsBean. It acts only
 * when the reply is tagged NET_OPERATING_TIPS and is of that type. The receiver passed to the
 * constructor is not kept.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.OperatingTipsBean;
import com.jalsania.obnotix.operatetips.CheckOperateTipsReceiver;

public final class OperateTipsNetCallback extends XNetCallback {
    public OperateTipsNetCallback(CheckOperateTipsReceiver receiver) {
    }

    @Override
    public final void onSuccess(XNetTag netType, String key, NetResponse response) {
        if (netType.getName().equals("NET_OPERATING_TIPS") && (response instanceof OperatingTipsBean)) {
            CheckOperateTipsReceiver.showNotification(((OperatingTipsBean) response).value);
        }
    }
}
