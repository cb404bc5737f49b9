/*
 * Builds a parameter bundle for a web page share and passes it, with a ShareResultRelay, to
 * ShareApi; subclasses change the scene through getScene. A null ShareData starts nothing.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * Share target of type 0: a web page (title, text, link and picture) sent to a chat friend
 * through the chat app's share SDK.
 */
public class WechatShareTarget implements ShareTarget {
    protected Activity activity;
    private ShareApi shareApi;

    public WechatShareTarget(Activity activity) {
        this.activity = activity;
        // Each target keeps its own ShareApi for all its shares.
        this.shareApi = new ShareApi();
    }

    /**
     * 0 sends to a chat friend, 1 posts to the timeline.
     */
    protected int getScene() {
        return 0;
    }

    @Override
    public void share(ShareData shareData) {
        if (shareData != null) {
            Bundle params = new Bundle();
            params.putInt("scene", getScene());
            // The title falls back to the default title through AppUtils.orDefault.
            params.putString("title", AppUtils.orDefault(shareData.getTitle(), ResourceUtils.getDefaultTitle()));
            params.putString("description", shareData.getContent());
            params.putString("webpageUrl", shareData.getLink());
            // Share type 1 carries its own picture; otherwise the page goes without one.
            if (shareData.getShareType() == 1 && shareData.getBitmap() != null) {
                params.putParcelable("thumb", shareData.getBitmap());
            }
            // The relay forwards the SDK's answer to ShareManager, so a callback must be set there
            // beforehand.
            this.shareApi.share(this.activity, params, new ShareResultRelay());
        }
    }

    @Override
    public boolean isReady() {
        return ShareApi.isAppInstalled();
    }

    @Override
    public int getShareType() {
        return 0;
    }
}
