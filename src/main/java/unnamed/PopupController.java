/*
 * Opens the search-result popup from the pager adapter's controller, showing results for the
 * current page, reporting picks back to the controller and anchored at the top-left of the
 * controller's anchor view.
 */
package unnamed;

import android.view.Gravity;

public class PopupController {
    final OcrPagerAdapter owner;

    PopupController(OcrPagerAdapter pagerAdapter) {
        owner = pagerAdapter;
    }

    public void showPopup() {
        SearchResultPopup popup = new SearchResultPopup(owner.controller.context, owner.controller.manager);
        popup.setCallback(owner.controller);
        popup.showResults(owner.controller.viewPager.getCurrentItem());
        popup.showAt(owner.controller.anchorView, Gravity.LEFT | Gravity.TOP, 0, 0);
    }
}
