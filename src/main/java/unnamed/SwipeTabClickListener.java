/*
 * Makes a tab title clickable: a tap moves the tab's view pager to the page index fixed at
 * construction, with a smooth scroll.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.eos.answer.WrapContentSwipeTab;

public final class SwipeTabClickListener implements View.OnClickListener {

    private final int index;
    private WrapContentSwipeTab tab;

    public SwipeTabClickListener(WrapContentSwipeTab wrapcontentviewpagerswipetab, int i) {
        tab = wrapcontentviewpagerswipetab;
        index = i;
    }

    @Override
    public final void onClick(View view) {
        tab.viewPager.setCurrentItem(index, true);
    }
}
