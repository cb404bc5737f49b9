package unnamed;

import com.jalsania.obnotix.swipetabs.FragmentSwipeTab;

public final class FragmentSwipeTabPagerAdapter extends FragmentPagerAdapterBase
{
    private FragmentSwipeTab fragmentSwipeTab;

    public FragmentSwipeTabPagerAdapter(FragmentSwipeTab fragmentSwipeTab, BaseFragmentManager fragmentManager)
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
