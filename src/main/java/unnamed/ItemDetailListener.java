/*
 * Receives the share-start event from the detail view and dismisses the popupWindow held by the
 * PopupHolder.
 */
package unnamed;

/**
 * Closes the real item detail popup once sharing has started.
 */
public final class ItemDetailListener implements OnItemDetailListener {

    private PopupHolder holder;

    public ItemDetailListener(PopupHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onShareStarted() {
        holder.popupWindow.dismiss();
    }
}
