/*
 * Delayed close task for VoiceTransformPopup. It dismisses the popup's window, then, if the popup
 * was given a search controller, gives the search input back its keyboard and focus.
 */
package unnamed;

final class DismissPopupRunnable implements Runnable
{
    private VoiceTransformPopup popup;
    
    DismissPopupRunnable(VoiceTransformPopup popup)
    {
        this.popup = popup;
    }
    
    @Override
    public final void run()
    {
        popup.popupWindow.dismiss();

        if (VoiceTransformPopup.getSearchController(popup) != null)
        {
            // 恢复搜索输入框
            SearchInputController searchEditTextController = VoiceTransformPopup.getSearchController(popup);
            searchEditTextController.enableInput();
        }
    }
}
