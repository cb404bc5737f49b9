/*
 * Sizes AnswerActivity's footer text view so that content of a given height plus the tab indicator
 * fills the screen below the title. Taller content falls back to the adapter's stored pageHeight.
 * It also refreshes the tab strips, reaching the activity through the AnswerTabAdapter that
 * created it.
 */
package unnamed;

import android.view.ViewGroup;

import com.jalsania.obnotix.eos.answer.AnswerActivity;

public class AnswerPagerListener {

    final AnswerTabAdapter adapter;

    AnswerPagerListener(AnswerTabAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("boxing")
	public void updateHeight(int position) {
        final int contentHeight = AnswerActivity.getFragmentSwipeTab(adapter.activity).getIndicatorContainerHeight();
        int titleHeight = AnswerActivity.getTitleView(adapter.activity).getHeight();
        final ViewGroup.LayoutParams layoutParams = AnswerActivity.getFooterTextView(adapter.activity).getLayoutParams();
        int anInt = AnswerActivity.getDisplayMetrics(adapter.activity).heightPixels - titleHeight;
        if (position + contentHeight + AppUtils.dpToPx(20, adapter.activity) < anInt) {
        	int i = AnswerActivity.getDisplayMetrics(adapter.activity).heightPixels - titleHeight
                    - position - contentHeight - AppUtils.dpToPx(20, adapter.activity);
        	layoutParams.height = i;
        } else {
        	final int height = adapter.pageHeight;
			layoutParams.height = height;
        }
        AnswerActivity.getFooterTextView(adapter.activity).setLayoutParams(layoutParams);
    }

	public void refreshTabs() {
		// The answer tab may be absent, so it is null-checked. The tab from getSwipeTab is
		// refreshed either way.
		if (AnswerActivity.getAnswerSwipeTab(adapter.activity) != null) {
			AnswerActivity.getAnswerSwipeTab(adapter.activity).refresh();
		}
		AnswerActivity.getSwipeTab(adapter.activity).refresh();
	}

}
