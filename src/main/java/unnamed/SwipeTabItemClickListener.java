/*
 * Bound to one title index; a click scrolls the tab's pager smoothly to that page, since
 * setCurrentItem is passed true for smooth scrolling.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.swipetabs.SwipeTab;

public final class SwipeTabItemClickListener implements View.OnClickListener
{
    private final int index;
    private SwipeTab swipeTab;

    public SwipeTabItemClickListener(SwipeTab swipeTab, int index)
    {
        this.swipeTab = swipeTab;
        this.index = index;
    }

    @Override
    public final void onClick(View view)
    {
        swipeTab.viewPager.setCurrentItem(index, true);
    }
}
