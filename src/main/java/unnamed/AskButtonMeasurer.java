/*
 * Runnable that SearchAskPopup.show posts one second after opening. It reads the right edge,
 * width, top and height of the popup's askButton and closeOriginalButton.
 */
package unnamed;

final class AskButtonMeasurer implements Runnable {
    private SearchAskPopup popup;

    AskButtonMeasurer(SearchAskPopup searchAskPopup) {
        this.popup = searchAskPopup;
    }

    // Reads the button bounds; the values are not used.
    @Override
    public final void run() {
        popup.askButton.getRight();
        popup.askButton.getWidth();
        popup.askButton.getTop();
        popup.askButton.getHeight();

        popup.closeOriginalButton.getRight();
        popup.closeOriginalButton.getWidth();
        popup.closeOriginalButton.getTop();
        popup.closeOriginalButton.getHeight();
    }
}
