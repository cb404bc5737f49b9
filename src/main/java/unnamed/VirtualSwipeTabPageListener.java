package unnamed;

import com.jalsania.obnotix.swipetab.VirtualSwipeTabActivity;

public final class VirtualSwipeTabPageListener implements PageChangeListener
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
        VirtualSwipeTabActivity.notifyShown();
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
        VirtualSwipeTabActivity.notifyHidden();
    }
}
