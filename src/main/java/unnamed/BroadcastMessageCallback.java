/*
 * Receives a successful response in onSuccess and, only when it is a BroadcastMsgResult, posts a
 * BroadcastMessageSyncTask carrying it to the service's handler. The store merge then runs on that
 * handler's thread instead of inside this callback.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.BroadcastMsgResult;
import com.jalsania.obnotix.service.BTRefreshService;

/**
 * 网络请求监听器
 */
public final class BroadcastMessageCallback extends XNetCallback {
    final BTRefreshService service;

    public BroadcastMessageCallback(BTRefreshService service) {
        this.service = service;
    }

    public final void onSuccess(XNetTag xNetTag, String body, NetResponse netResponse) {
        super.onSuccess(xNetTag, body, netResponse);
        // Any other response type is dropped after the superclass has seen it.
        if (!(netResponse instanceof BroadcastMsgResult)) {
            return;
        }

        final BroadcastMsgResult result = (BroadcastMsgResult) netResponse;
        this.service.handler.post(new BroadcastMessageSyncTask(this, result));
    }
}
