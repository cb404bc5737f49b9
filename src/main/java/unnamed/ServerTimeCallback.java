package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.ServerTimeBean;

/**
 * Stores the difference between server time and local time on the manager and shares it with
 * ObnotixApi.
 */
final class ServerTimeCallback extends XNetCallback {
    private ApplicationStatusManager manager;

    ServerTimeCallback(ApplicationStatusManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(XNetTag request, String result, NetResponse response) {
        super.onSuccess(request, result, response);

        // Responses of any other type leave the offset unchanged.
        if (response instanceof ServerTimeBean) {
            // Example: a server time of 5000 with a local time of 4800 gives an offset of +200.
            manager.serverTimeOffset = ((ServerTimeBean) response).value.currentTimeMillis - System.currentTimeMillis();
            ObnotixApi.setServerTimeDiff(manager.serverTimeOffset);
        }

    }
}
