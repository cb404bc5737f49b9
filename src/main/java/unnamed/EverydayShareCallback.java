/*
 * Handles a successful daily-share report. It records the share, adds the configured wendou reward
 * and a fixed 10 exp to the in-memory user, and shows a toast.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.ccxz.dadsa.R;

final class EverydayShareCallback extends XNetCallback {
    private ShareHelper2 shareHelper;

    EverydayShareCallback(ShareHelper2 shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public final void onSuccess(XNetTag xnetTag, String requestId, NetResponse response) {
        ShareHelper2 shareHelper = this.shareHelper;
        AppUtils.recordDailyShare();
        int wendou = ConfigManager.getInstance().getConfig().everyDayShareGetWendouNum;
        int exp = 10;
        UserManager.getInstance().getUser().wendou += wendou;
        UserManager.getInstance().getUser().exp += exp;
        String str = shareHelper.activity.getString(R.string.text_share_everyday_share_success_tips);
        // The format string gets wendou first, then exp; a configured reward of 5 gives the
        // arguments (5, 10).
        CommonUtils.showYellowToast(shareHelper.activity.getApplicationContext(), String.format(str, wendou, exp));
    }
}
