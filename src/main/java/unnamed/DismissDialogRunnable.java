package unnamed;

/**
 * Wraps the dismissal of a CirclePopupMenu's popup window in a Runnable, so the dismissal can be
 * scheduled.
 */
final class DismissDialogRunnable
    implements Runnable
{
    private CirclePopupMenu menu;

    DismissDialogRunnable(CirclePopupMenu paramCirclePopupMenu)
    {
        this.menu = paramCirclePopupMenu;
    }

    @Override
    public final void run()
    {
        this.menu.popupWindow.dismiss();
    }
}
