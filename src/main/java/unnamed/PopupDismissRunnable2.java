/*
 * Runnable that SearchAskClickListener posts one second after starting the search or ask activity.
 * It dismisses the popup window and passes any exception to ExceptionReporter instead of letting
 * it propagate.
 */
package unnamed;

import com.jalsania.obnotix.core.Core;

final class PopupDismissRunnable2 implements Runnable {
    private SearchAskPopup popup;

    PopupDismissRunnable2(SearchAskPopup searchAskPopup) {
        popup = searchAskPopup;
    }

    @Override
    public final void run() {
        try {
            popup.popupWindow.dismiss();
        } catch (Exception localException) {
            ExceptionReporter.report(localException, null);
        }
    }
}
