/*
 * Shows the share success message as a long toast on the listener's activity, after the delay set
 * by ShareCompleteListener.
 */
package unnamed;

import android.widget.Toast;

import com.ccxz.dadsa.R;

final class ShareSuccessToast implements Runnable {
    private ShareCompleteListener listener;

    ShareSuccessToast(ShareCompleteListener shareCompleteListener) {
        listener = shareCompleteListener;
    }

    @Override
    public final void run() {
        Toast.makeText(listener.activity, R.string.text_share_obnotix_success,
                Toast.LENGTH_LONG).show();
    }
}
