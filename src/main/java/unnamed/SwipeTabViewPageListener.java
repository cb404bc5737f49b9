/*
 * Keeps a SwipeTabView's indicator and selected title in step with its pager, then passes each
 * callback on to the view's own listener when one is set.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalsania.obnotix.swipetab.SwipeTabView;

public final class SwipeTabViewPageListener implements ViewPager.OnPageChangeListener
{
    private SwipeTabView swipeTabView;

    public SwipeTabViewPageListener(SwipeTabView swipeTabView)
    {
        this.swipeTabView = swipeTabView;
    }

    @Override
    public final void onPageSelected(int position)
    {
        SwipeTabView.getIndicator(swipeTabView).setCurrentItem(position);
        // The previous title is deselected before the stored view is replaced, so exactly one
        // title stays selected. The title list must be indexed by page position, and a selected
        // view must already exist.
        SwipeTabView.getSelectedView(swipeTabView).setSelected(false);
        SwipeTabView.setSelectedView(swipeTabView, (View) SwipeTabView.getTitleViews(swipeTabView).get(position));
        SwipeTabView.getSelectedView(swipeTabView).setSelected(true);

        if (SwipeTabView.getOnPageChangeListener(swipeTabView) != null)
        {
            SwipeTabView.getOnPageChangeListener(swipeTabView).onPageSelected(position);
        }
    }

    @Override
    public final void onPageScrolled(int position, float percentage, int offset)
    {
        // Scrolling is only forwarded; nothing here changes with the offset.
        if (SwipeTabView.getOnPageChangeListener(swipeTabView) != null)
        {
            SwipeTabView.getOnPageChangeListener(swipeTabView).onPageScrolled(position, percentage, offset);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
        if (SwipeTabView.getOnPageChangeListener(swipeTabView) != null)
        {
            SwipeTabView.getOnPageChangeListener(swipeTabView).onPageScrollStateChanged(state);
        }
    }
}
