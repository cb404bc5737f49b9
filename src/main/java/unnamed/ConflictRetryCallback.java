/*
 * Network callback shaped like ConflictLoginCallback but aimed at the fragment's fast info view.
 * On success the response and the account go to onLoginInfoLoaded with that view. On failure only
 * the fragment's loader is dismissed. The superclass handlers run first in both cases.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.login.FastLoginConflictFragment;

public final class ConflictRetryCallback extends XNetCallback {
    private FastLoginConflictFragment fragment;
    private final String account;

    public ConflictRetryCallback(FastLoginConflictFragment fragment, String account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public final void onSuccess(XNetTag xnetTag, String reason, NetResponse netResponse) {
        super.onSuccess(xnetTag, reason, netResponse);
        FastLoginConflictFragment.onLoginInfoLoaded(this.fragment, FastLoginConflictFragment.getFastInfoView(this.fragment), netResponse, this.account);
    }

    @Override
    public final void onFailure(XNetTag xnetTag, Throwable throwable) {
        super.onFailure(xnetTag, throwable);
        FastLoginConflictFragment.getLoader(this.fragment).dismiss();
    }
}
