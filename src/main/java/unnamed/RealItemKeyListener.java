/*
 * Key listener for the detail popup that schedules its dismissal through RealItemDismissTask.
 */
package unnamed;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

/** 返回按钮监听器 */
final class RealItemKeyListener implements View.OnKeyListener {

    private PopupHolder holder;

    RealItemKeyListener(PopupHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // On back-press, dismissal is delayed by 200 ms.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // The Handler is bound to the current thread's looper, so the dismissal runs on the
            // thread that received the key.
            new Handler().postDelayed(new RealItemDismissTask(holder), 200);
        }
        // Returns true for every key and action, so no key event passes beyond this view.
        return true;
    }
}
