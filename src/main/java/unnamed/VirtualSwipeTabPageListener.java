/*
 * Passes pager events to VirtualSwipeTabActivity. Selection goes to the activity with its
 * position, while scroll and state changes call static methods without any of their arguments.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.jalsania.obnotix.swipetab.VirtualSwipeTabActivity;

public final class VirtualSwipeTabPageListener implements ViewPager.OnPageChangeListener
{
    private VirtualSwipeTabActivity vActivity;

    public VirtualSwipeTabPageListener(VirtualSwipeTabActivity vActivity)
    {
        this.vActivity = vActivity;
    }

    @Override
    public final void onPageSelected(int position)
    {
        vActivity.onPageSelected(position);
    }

    @Override
    public final void onPageScrolled(int position, float percentage, int offset)
    {
        VirtualSwipeTabActivity.onPageScrolled();
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
        VirtualSwipeTabActivity.onPageScrollStateChanged();
    }
}
