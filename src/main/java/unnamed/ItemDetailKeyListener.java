/*
 * Back-key handler for the item-detail popup. A Back key-down schedules ItemDetailDismissTask for
 * that popup 200 ms later on a new Handler.
 */
package unnamed;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

/** 返回按钮监听器 */
final class ItemDetailKeyListener implements View.OnKeyListener {

    private ItemDetailPopup popup;

    ItemDetailKeyListener(ItemDetailPopup popup) {

        this.popup = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            new Handler().postDelayed(new ItemDetailDismissTask(popup), 200);
        }
        // Returns true for every key and action, so the view consumes all key events, not only
        // Back.
        return true;
    }
}
