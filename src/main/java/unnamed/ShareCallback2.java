/*
 * Contract a share flow uses to report panel visibility, carry out a share, and ask about
 * readiness or retry.
 */
package unnamed;

import android.graphics.Bitmap;

public abstract interface ShareCallback2 {
    public abstract void onShown();

    public abstract void onDismiss();

    public abstract void onShare(String tag, Bitmap bitmap, String channel, int i);

    public abstract boolean isReady();

    public abstract void onRetry();
}
