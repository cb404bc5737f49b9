/*
 * On success, copies the unread count from the DtUnreadBean response onto the in-memory user and
 * posts EventMessage 3 through Notifier. A failure gets only the superclass behaviour.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.main.MainFragment;
import com.jalsania.obnotix.network.entity.DtUnreadBean;

public final class UnreadCountCallback extends XNetCallback {
    public UnreadCountCallback(MainFragment fragment) {}

    @Override
    public final void onSuccess(XNetTag xNetTag, String reason, NetResponse response) {
        UserManager.getInstance().getUser().dtUnReadCount = ((DtUnreadBean) response).value.dtUnReadCount;
        Notifier.getInstance().postEvent(new EventMessage(3));
    }
}
