/*
 * Keeps CaptchaDialog's refresh label and captchaLoaded flag in step with the image loader. A
 * started load shows the get-captcha text and blocks refresh taps. Completion, failure and
 * cancellation all show the change-captcha text and allow another refresh.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;

import com.ccxz.dadsa.R;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class CaptchaImageCallback implements ImageLoadListener3 {
    private CaptchaDialog dialog;

    CaptchaImageCallback(CaptchaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onLoadingStarted() {
        // Each string resource is parsed with Html.fromHtml, so any HTML markup in it is rendered
        // rather than shown literally.
        dialog.captchaText.setText(
                Html.fromHtml(dialog.dialog.getContext().getString(R.string.text_get_captcha)));
        dialog.captchaLoaded = true;
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        dialog.captchaText.setText(
                Html.fromHtml(dialog.dialog.getContext().getString(R.string.text_change_captcha)));
        dialog.captchaLoaded = false;
    }

    @Override
    public final void onLoadingComplete(Bitmap loadedImage) {
        dialog.captchaText.setText(
                Html.fromHtml(dialog.dialog.getContext().getString(R.string.text_change_captcha)));
        dialog.captchaLoaded = false;
    }

    @Override
    public final void onLoadingCancelled() {
        dialog.captchaText.setText(
                Html.fromHtml(dialog.dialog.getContext().getString(R.string.text_change_captcha)));
        dialog.captchaLoaded = false;
    }
}
