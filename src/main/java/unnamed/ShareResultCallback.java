/*
 * Reacts to a finished share. For a logged-in user with no pending share, the success is reported
 * to the server behind a please-wait message; anyone else just sees a success toast. Cancel does
 * nothing.
 */
package unnamed;

import com.jalsania.obnotix.setting.detail.ShareViaAppActivity;
import com.ccxz.dadsa.R;

public final class ShareResultCallback implements ShareCallback {
    final ShareViaAppActivity activity;

    public ShareResultCallback(ShareViaAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShareCancel() {
    }

    @Override
    public final void onShareComplete() {
        if (UserManager.getInstance().isLoggedIn() && !AppUtils.isSharePending()) {
            MessageTask task = new MessageTask("NET_SERVICE_SHARE_SUCCESSED", this.activity, R.string.text_please_wait);
            XNetListener listener = new ShareResultListener2(this);
            ObnotixApi.share(task, listener);
        } else {
            CommonUtils.showYellowToast(this.activity.getApplicationContext(), this.activity.getString(R.string.text_share_share_success_tips));
        }

        // A share origin of 1 closes the screen after a share; the settings entry passes 0, so
        // that screen stays open.
        if (ShareViaAppActivity.getShareFrom(this.activity) == 1) {
            this.activity.finish();
        }
    }
}
