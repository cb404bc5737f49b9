/*
 * Ticks the phone registration captcha countdown once per second, as the find-password task does.
 * It also stops and re-enables the button once the fragment is no longer added.
 */
package unnamed;

import android.widget.TextView;

import com.jalsania.obnotix.account.PhoneRegFragment;
import com.ccxz.dadsa.R;

public final class PhoneCaptchaCountdownTask implements Runnable {

    private PhoneRegFragment fragment;

    public PhoneCaptchaCountdownTask(PhoneRegFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Checking isAdded first ends the loop before getString, which throws when the fragment is
        // detached.
        if (PhoneRegFragment.getCountdown(fragment) <= 0 || !fragment.isAdded()) {
            fragment.setCaptchaState(true);
        } else {
            TextView button = PhoneRegFragment.getCaptchaButton(fragment);
            String format = fragment.getString(R.string.format_wait_for_next_captcha);
            int remaining = PhoneRegFragment.getCountdown(fragment) - 1;
            PhoneRegFragment.setCountdown(fragment, remaining);
            button.setText(String.format(format, remaining));

            PhoneRegFragment.getCaptchaButton(fragment).postDelayed(fragment.countdownTask, 1000L);
        }
    }
}
