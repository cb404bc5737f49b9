/*
 * Shows the small-question view and the swipe tab only while the list's first visible item is
 * index 2, and hides both at every other scroll position.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.jalsania.obnotix.eos.answer.AnswerActivity;

/** 滚动事件主要管理小问的展示与隐藏 */
public final class AnswerScrollListener implements OnScrollListener {
	private AnswerActivity activity;

	public AnswerScrollListener(AnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 只读取最后可见位置，结果未使用
		view.getLastVisiblePosition();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// This is an exact match: if the first visible item is 1 or 3, both views are hidden
		// again, so scrolling past index 2 makes them disappear.
		if (firstVisibleItem == 2) {
			// 首个可见项为第3项时，显示小问和标签
			AnswerActivity.getXiaowenView(activity).setVisibility(View.VISIBLE);
			AnswerActivity.getSwipeTab(activity).setVisibility(View.VISIBLE);
		} else {
			// 否则隐藏小问和标签
			AnswerActivity.getXiaowenView(activity).setVisibility(View.GONE);
			AnswerActivity.getSwipeTab(activity).setVisibility(View.GONE);
		}
	}
}
