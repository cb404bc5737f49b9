/*
 * Forwards each page-selected event from a ViewPager to the callback held by the given
 * PagerController, passing the position unchanged.
 */
package unnamed;

import android.support.v4.view.ViewPager;

final class CategoryPageCallback extends ViewPager.SimpleOnPageChangeListener {
    private PagerController controller;

    CategoryPageCallback(PagerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onPageSelected(int position) {
        this.controller.callback.onPageSelected(position);
    }
}
