/*
 * Runnable posted by RealItemKeyListener that dismisses the holder's popup at the moment it runs.
 */
package unnamed;

final class RealItemDismissTask implements Runnable {

    private PopupHolder holder;

    RealItemDismissTask(PopupHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.popupWindow.dismiss();
    }
}
