/*
 * Pager adapter whose pages are the views in ViewSwipeTab.getTabList for one tab. The list is
 * fetched again on every call, and each view doubles as its page key.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.obnotix.swipetabs.ViewSwipeTab;

public final class ViewSwipeTabPagerAdapter extends PagerAdapter {

    private ViewSwipeTab tab;

    public ViewSwipeTabPagerAdapter(ViewSwipeTab tab) {
        super();
        this.tab = tab;
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public final int getCount() {
        return ViewSwipeTab.getTabList(tab).size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = (View) ViewSwipeTab.getTabList(tab).get(position);
        container.addView(view, 0);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view now at position in the tab list, so the list must not reorder between
        // instantiating and destroying a page.
        container.removeView((View) ViewSwipeTab.getTabList(tab).get(position));
    }

    @Override
    public final int getItemPosition(Object object) {
        return ViewSwipeTab.getTabList(tab).indexOf(object);
    }
}
