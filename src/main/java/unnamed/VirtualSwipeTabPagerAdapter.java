/*
 * Fragment pager backed by the list passed in, kept by reference so later changes to it show
 * through. The raw list must hold only BaseFragment items, or getItem fails on the cast.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalsania.obnotix.BaseFragment;
import com.jalsania.obnotix.swipetab.VirtualSwipeTabActivity;

import java.util.List;

public final class VirtualSwipeTabPagerAdapter extends FragmentPagerAdapter
{
    private List<BaseFragment> items;

    public VirtualSwipeTabPagerAdapter(VirtualSwipeTabActivity context, FragmentManager fragmentManager, List fragments)
    {
        super(fragmentManager);
        this.items = fragments;
    }

    @Override
    public final BaseFragment getItem(int index)
    {
        return this.items.get(index);
    }

    @Override
    public final int getCount()
    {
        return this.items.size();
    }
}
