/*
 * Handles the more button on a my-circle row. For an in-range position it stores that topic as the
 * fragment's pending topic, then opens the action menu over the root view unless the tab index is
 * 1.
 */
package unnamed;

import com.jalsania.obnotix.circle.MyCircleFragment;

public final class MyCircleItemSelectListener implements MoreMenuListener {

    private MyCircleFragment fragment;

    public MyCircleItemSelectListener(MyCircleFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override public final void onMoreClick(int position) {
        if (position < MyCircleFragment.getItemAdapter(this.fragment).getTopics().size() && position >= 0) {
            MyCircleFragment.setPendingTopic(this.fragment, MyCircleFragment.getItemAdapter(this.fragment).getTopics().get(position));
            if (MyCircleFragment.getTabIndex(this.fragment) != 1) {
                this.fragment.actionMenu.show(MyCircleFragment.getRootView(fragment));
            }
        }
    }
}
