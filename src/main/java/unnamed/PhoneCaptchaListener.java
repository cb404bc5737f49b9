/*
 * Passes text confirmed in CaptchaDialog back to PhoneRegFragment: the text is stored as the phone
 * number and the phone captcha is requested again.
 */
package unnamed;

import com.jalsania.obnotix.account.PhoneRegFragment;

public final class PhoneCaptchaListener implements CaptchaSubmitListener {

    private PhoneRegFragment fragment;

    public PhoneCaptchaListener(PhoneRegFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void submit(String phone) {
        PhoneRegFragment.setPhoneNumber(fragment, phone);
        PhoneRegFragment.requestPhoneCaptcha(fragment);
    }
}
