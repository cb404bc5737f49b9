/*
 * Reuses the chat share wholesale and changes only the scene, to 1, and the reported type, to 4.
 */
package unnamed;

import android.app.Activity;

/**
 * Share target of type 4: the same web page share as WechatShareTarget, posted to the chat app's
 * timeline.
 */
public final class WechatTimelineTarget extends WechatShareTarget {

    public WechatTimelineTarget(Activity activity) {
        super(activity);
    }

    @Override
    protected final int getScene() {
        return 1;
    }

    @Override
    public final int getShareType() {
        return 4;
    }
}
