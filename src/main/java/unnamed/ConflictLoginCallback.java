/*
 * Network callback for the conflict fragment's normal-account request. On success, after the
 * superclass handler, it hands the response and the account to the fragment, which fills its
 * normal info view. On failure it only dismisses the fragment's loader, so the info view is left
 * as it was.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.login.FastLoginConflictFragment;

public final class ConflictLoginCallback extends XNetCallback {
    private FastLoginConflictFragment fragment;
    private final String account;

    public ConflictLoginCallback(FastLoginConflictFragment fragment, String account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public final void onSuccess(XNetTag xNetTag, String reason, NetResponse response) {
        super.onSuccess(xNetTag, reason, response);
        FastLoginConflictFragment.onLoginInfoLoaded(this.fragment, FastLoginConflictFragment.getNormalInfoView(this.fragment), response, this.account);
    }

    @Override
    public final void onFailure(XNetTag xNetTag, Throwable throwable) {
        super.onFailure(xNetTag, throwable);
        FastLoginConflictFragment.getLoader(this.fragment).dismiss();
    }
}
