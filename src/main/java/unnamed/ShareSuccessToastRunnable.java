/*
 * Shows a long success toast for a completed share, using the owning callback's activity as the
 * context.
 */
package unnamed;

import android.widget.Toast;

final class ShareSuccessToastRunnable implements Runnable {

    private DailyShareCallback owner;

    ShareSuccessToastRunnable(DailyShareCallback owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity, com.ccxz.dadsa.R.string.text_share_obnotix_success, Toast.LENGTH_LONG).show();
    }
}
