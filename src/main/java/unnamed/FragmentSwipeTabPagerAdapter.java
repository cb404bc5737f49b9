/*
 * Feeds a fragment pager from the list that FragmentSwipeTab.getFragments returns for the given
 * tab. The list is read again on every call, so the count and items follow it, and each item is
 * cast to BaseFragment.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalsania.obnotix.BaseFragment;
import com.jalsania.obnotix.swipetabs.FragmentSwipeTab;

public final class FragmentSwipeTabPagerAdapter extends FragmentPagerAdapter
{
    private FragmentSwipeTab fragmentSwipeTab;

    public FragmentSwipeTabPagerAdapter(FragmentSwipeTab fragmentSwipeTab, FragmentManager fragmentManager)
    {
        super(fragmentManager);
        this.fragmentSwipeTab = fragmentSwipeTab;
    }

    @Override
    public final int getCount()
    {
        return FragmentSwipeTab.getFragments(fragmentSwipeTab).size();
    }

    @Override
    public final BaseFragment getItem(int index)
    {
        return (BaseFragment) FragmentSwipeTab.getFragments(fragmentSwipeTab).get(index);
    }
}
