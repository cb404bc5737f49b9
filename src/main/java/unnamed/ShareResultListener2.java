/*
 * Handles the server reply to a reported share and, on success, notifies the share screen through
 * the owning callback's activity; other outcomes are left to the base class.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.setting.detail.ShareViaAppActivity;

final class ShareResultListener2 extends XNetCallback {
    private ShareResultCallback owner;

    ShareResultListener2(ShareResultCallback shareResultCallback) {
       this.owner = shareResultCallback;
    }

    @Override
    public final void onSuccess(XNetTag tag, String result, NetResponse response) {
        ShareViaAppActivity.onShareSuccess(this.owner.activity);
    }
}
