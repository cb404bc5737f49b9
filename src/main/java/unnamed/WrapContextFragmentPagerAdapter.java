/*
 * Feeds the tab's fragment list to a pager: the page count is the list size and each position maps
 * directly to the list entry at that index. The tab therefore has to fill the list before the
 * pager asks for pages.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jalsania.obnotix.eos.answer.WrapContextFragmentSwipeTab;

public final class WrapContextFragmentPagerAdapter extends ExpertPagerAdapter {

    private WrapContextFragmentSwipeTab tab;

    public WrapContextFragmentPagerAdapter(WrapContextFragmentSwipeTab wrapcontextfragmentswipetab, FragmentManager errorreporter) {
        super(errorreporter);
        tab = wrapcontextfragmentswipetab;
    }

    @Override
    public final int getCount() {
        return WrapContextFragmentSwipeTab.getFragments(tab).size();
    }

    @Override
    public final Fragment createItem(int i) {
        // Returns the existing fragment rather than creating one, so each item must be a
        // Fragment.
        return (Fragment) WrapContextFragmentSwipeTab.getFragments(tab).get(i);
    }
}
