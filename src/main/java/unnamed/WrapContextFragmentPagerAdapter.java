package unnamed;

import com.jalsania.obnotix.eos.answer.WrapContextFragmentSwipeTab;

/**
 * Page count and pages come straight from the tab's fragment list, so pages must match its order.
 */
public final class WrapContextFragmentPagerAdapter extends ExpertPagerAdapter {

    private WrapContextFragmentSwipeTab tab;

    public WrapContextFragmentPagerAdapter(WrapContextFragmentSwipeTab wrapcontextfragmentswipetab, ErrorReporter errorreporter) {
        super(errorreporter);
        tab = wrapcontextfragmentswipetab;
    }

    @Override
    public final int getCount() {
        return WrapContextFragmentSwipeTab.getFragments(tab).size();
    }

    @Override
    public final HostFragment createItem(int i) {
        // Returns the existing fragment rather than creating one, so each item must be a
        // HostFragment.
        return (HostFragment) WrapContextFragmentSwipeTab.getFragments(tab).get(i);
    }
}
