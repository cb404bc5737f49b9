/*
 * Dismisses the holder's popup on click; popupWindow must already be set on the holder, otherwise
 * the click throws NullPointerException.
 */
package unnamed;

import android.view.View;

/**
 * Closes the real item detail popup.
 */
public final class RealItemCloseListener implements View.OnClickListener {

    private PopupHolder holder;

    public RealItemCloseListener(PopupHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.popupWindow.dismiss();
    }
}
