/*
 * Passes text confirmed in the image-captcha dialog back to FindPasswordActivity: the text is
 * stored as the saved phone value and the captcha request is made again through requestCaptchaFor.
 */
package unnamed;

import com.jalsania.obnotix.account.FindPasswordActivity;

public final class CaptchaSubmitAdapter implements CaptchaSubmitListener {
    private FindPasswordActivity activity;

    public CaptchaSubmitAdapter(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submit(String phone) {
        FindPasswordActivity.setSavedPhone(activity, phone);
        FindPasswordActivity.requestCaptchaFor(activity);
    }
}
