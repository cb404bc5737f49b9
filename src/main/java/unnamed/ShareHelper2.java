/*
 * Holds the activity and share data map that share listeners use. buildShareText returns an empty
 * string for empty input, and otherwise a share link for the target's share type.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

public final class ShareHelper2 {
    public Activity activity;
    ShareDataMap config;

    public ShareHelper2(Activity activity) {
        this.activity = activity;
        this.config = new ShareDataMap();
    }

    static String buildShareText(ShareTarget target, String original) {
        return TextUtils.isEmpty(original) ? "" : AppUtils.buildShareLink(original, 5, target.getShareType(), 0, (String) null);
    }
}
