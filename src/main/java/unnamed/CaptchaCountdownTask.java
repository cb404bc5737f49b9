/*
 * Ticks a once-per-second countdown on the find-password captcha button, rewriting its label each
 * second and re-enabling captcha requests when the count reaches zero.
 */
package unnamed;

import android.widget.TextView;

import com.jalsania.obnotix.account.FindPasswordActivity;
import com.ccxz.dadsa.R;

public final class CaptchaCountdownTask implements Runnable {
    private FindPasswordActivity activity;

    public CaptchaCountdownTask(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final int countdown = FindPasswordActivity.getCountdown(activity);
        if (countdown <= 0) {
            activity.setCaptchaState(true);
        } else {
            TextView button = FindPasswordActivity.getCaptchaButton(activity);
            String format = activity.getString(R.string.format_wait_for_next_captcha);
            // Starting from 3, successive runs show 2, 1 and 0, and the fourth run sees 0 and
            // re-enables the button.
            int remaining = FindPasswordActivity.getCountdown(activity) - 1;
            FindPasswordActivity.setCountdown(activity, remaining);
            button.setText(String.format(format, remaining));

            // Reposts whatever activity.countdownTask holds at this moment, not necessarily this
            // instance.
            FindPasswordActivity.getCaptchaButton(activity).postDelayed(activity.countdownTask, 1000L);
        }
    }
}
