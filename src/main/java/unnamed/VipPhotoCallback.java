/*
 * Connects a photo sheet to VIPAnswerActivity. Showing the sheet requests a photo, and sharing
 * sends the image URL, bitmap, path and length as chat content. Dismissing clears the camera
 * bitmap and its flag, and readiness is the activity's camera-bitmap flag.
 */
package unnamed;

import android.graphics.Bitmap;

import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;

public final class VipPhotoCallback implements ShareCallback2 {
    private VIPAnswerActivity activity;

    public VipPhotoCallback(VIPAnswerActivity vipAnswerActivity) {
        this.activity = vipAnswerActivity;
    }

    @Override
    public final void onShown() {
        VIPAnswerActivity.requestPhoto(this.activity, 1, Boolean.valueOf(false), Boolean.valueOf(false));
    }

    @Override
    public final void onShare(String imageUrl, Bitmap smallBitmap, String path, int length) {
        VIPAnswerActivity.sendChatContent(this.activity, imageUrl, smallBitmap, path, length, true);
    }

    @Override
    public final void onDismiss() {
        VIPAnswerActivity.setHasCameraBitmap(this.activity, false);
        VIPAnswerActivity.setResultBitmap(this.activity, null);
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final boolean isReady() {
        return VIPAnswerActivity.hasCameraBitmap(this.activity);
    }
}
