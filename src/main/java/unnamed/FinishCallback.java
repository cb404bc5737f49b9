package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

final class FinishCallback extends NetListener {
    private final DetailLoadCallback callback;
    private LoginRequestCallback2 parent;

    FinishCallback(LoginRequestCallback2 parent, DetailLoadCallback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(XNetTag xNetTag, String reason, NetResponse response) {
        super.onSuccess(xNetTag, reason, response);
        this.callback.dismiss();
        this.parent.activity.finish();
    }
}
