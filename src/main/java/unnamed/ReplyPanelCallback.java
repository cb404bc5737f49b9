/*
 * Passes the reply panel's events to the activity. Sending hands the text, bitmap, second string
 * and int to sendReply unchanged. Showing the panel calls reload with 1, false, false. Dismissing
 * clears the camera flag and bitmap. Readiness is whether a camera image is held, and onRetry does
 * nothing.
 */
package unnamed;

import android.graphics.Bitmap;

import com.jalsania.obnotix.circle.detail.CircleDetailActivity;

public final class ReplyPanelCallback
    implements ShareCallback2
{
    private CircleDetailActivity activity;

    public ReplyPanelCallback(CircleDetailActivity paramCircleDetailActivity)
    {
        this.activity = paramCircleDetailActivity;
    }

    @Override
    public final void onDismiss()
    {
        CircleDetailActivity.clearCameraFlag(this.activity, false);
        CircleDetailActivity.clearCameraBitmap(this.activity, null);
    }

    @Override
    public final void onRetry()
    {
    }

    @Override
    public final void onShare(String paramString1, Bitmap paramBitmap, String paramString2, int paramInt)
    {
        CircleDetailActivity.sendReply(this.activity, paramString1, paramBitmap, paramString2, paramInt);
    }

    @Override
    public final void onShown()
    {
        CircleDetailActivity.reload(this.activity, 1, Boolean.valueOf(false), Boolean.valueOf(false));
    }

    @Override
    public final boolean isReady()
    {
        return CircleDetailActivity.hasCameraImage(this.activity);
    }
}
