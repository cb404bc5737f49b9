/*
 * Forwards page changes of the tab's view pager to an optional outer listener and keeps the tab in
 * step. On selection, the pager height is set to the measured height of the selected child and the
 * indicator is refreshed. The old title then goes back to the normal color and the new one gets
 * the active color. The stored selected index is updated last, because it names the title to reset
 * on the next change.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.obnotix.eos.answer.WrapContentSwipeTab;
import com.ccxz.dadsa.R;

/**
 * Resizes the pager to the selected page and updates the tab title colors.
 */
public final class SwipeTabPageChangeListener implements ViewPager.OnPageChangeListener {

    private WrapContentSwipeTab tab;

    public SwipeTabPageChangeListener(WrapContentSwipeTab wrapcontentviewpagerswipetab) {
        tab = wrapcontentviewpagerswipetab;
    }

    @Override
    @SuppressLint("WrongCall")
    public final void onPageSelected(int index) {
        ViewGroup.LayoutParams layoutparams = tab.viewPager.getLayoutParams();
        // getChildAt(index) assumes the pager child at that position is the selected page and has
        // already been measured.
        layoutparams.height = tab.viewPager.getChildAt(index)
                .getMeasuredHeight();
        tab.viewPager.setLayoutParams(layoutparams);
        WrapContentSwipeTab.refreshIndicator(tab);

        if (WrapContentSwipeTab.getPageChangeListener(tab) != null)
            WrapContentSwipeTab.getPageChangeListener(tab)
                    .onPageSelected(index);
        ((TextView) WrapContentSwipeTab.getTitleContainer(tab)
                .getChildAt(WrapContentSwipeTab.getSelectedIndex(tab)))
                .setTextColor(tab.getResources().getColor(
                        R.color.swipe_tab_title_normal));
        ((TextView) WrapContentSwipeTab.getTitleContainer(tab).getChildAt(index))
                .setTextColor(tab.getResources().getColor(
                        R.color.swipe_tab_title_active));
        WrapContentSwipeTab.setSelectedIndex(tab, index);
    }

    @Override
    public final void onPageScrolled(int i, float f, int j) {
        // Scroll events change nothing locally and are only forwarded.
        if (WrapContentSwipeTab.getPageChangeListener(tab) != null)
            WrapContentSwipeTab.getPageChangeListener(tab).onPageScrolled(
                    i, f, j);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        if (WrapContentSwipeTab.getPageChangeListener(tab) != null)
            WrapContentSwipeTab.getPageChangeListener(tab)
                    .onPageScrollStateChanged(i);
    }

}
