/*
 * Keeps a SwipeTab's indicator and title colors in step with its pager, and passes each pager
 * callback on to the tab's own listener when one is set.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.jalsania.obnotix.swipetabs.SwipeTab;
import com.ccxz.dadsa.R;

public final class SwipeTabIndicatorListener implements ViewPager.OnPageChangeListener
{
    private SwipeTab swipeTab;

    public SwipeTabIndicatorListener(SwipeTab swipeTab)
    {
        this.swipeTab = swipeTab;
    }

    @Override
    public final void onPageSelected(int position)
    {
        SwipeTab.updateIndicator(swipeTab);

        if (SwipeTab.getOnPageChangeListener(swipeTab) != null)
        {
            SwipeTab.getOnPageChangeListener(swipeTab).onPageSelected(position);
        }

        ((TextView) SwipeTab.getTitleContainer(swipeTab).getChildAt(SwipeTab.getCurrentIndex(swipeTab))).setTextColor(swipeTab.getResources().getColor(R.color.swipe_tab_title_normal));
        ((TextView) SwipeTab.getTitleContainer(swipeTab).getChildAt(position)).setTextColor(swipeTab.getResources().getColor(R.color.swipe_tab_title_active));
        // The index is stored only after the recoloring, which needs the old index to reset the
        // previous title. Going from page 0 to page 2 turns child 0 normal and child 2 active,
        // then stores 2.
        SwipeTab.setCurrentIndex(swipeTab, position);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int pixelOffset)
    {
        // Scroll callbacks are forwarded unchanged, and only when the tab has a listener.
        if (SwipeTab.getOnPageChangeListener(swipeTab) != null)
        {
            SwipeTab.getOnPageChangeListener(swipeTab).onPageScrolled(position, positionOffset, pixelOffset);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
        if (SwipeTab.getOnPageChangeListener(swipeTab) != null)
        {
            SwipeTab.getOnPageChangeListener(swipeTab).onPageScrollStateChanged(state);
        }
    }
}
