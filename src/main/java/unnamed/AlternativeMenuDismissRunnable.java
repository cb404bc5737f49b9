/*
 * Runnable that the alternative menu posts for its delayed close; when it runs, it dismisses that
 * popup's PopupWindow.
 */
package unnamed;

final class AlternativeMenuDismissRunnable implements Runnable
{
    private AlternativeMenuPopup popup;
    
    AlternativeMenuDismissRunnable(AlternativeMenuPopup popup)
    {
        this.popup = popup;
    }
    
    @Override
    public final void run()
    {
        popup.popupWindow.dismiss();
    }
}
