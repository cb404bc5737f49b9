package unnamed;

final class PopupHideListener extends DropAnimationListenerAdapter {
    private SearchAskPopup popup;

    PopupHideListener(SearchAskPopup searchAskPopup) {
        this.popup = searchAskPopup;
    }

    @Override
    public final void onUpdate(EventSource paramEventSource) {
        super.onUpdate(paramEventSource);
        // Stops a show animation that may still be running before the window closes, so the two do
        // not run on views that are gone.
        this.popup.showAnimator.onEnd();
        popup.popupWindow.dismiss();
    }
}
