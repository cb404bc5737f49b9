package unnamed;

import com.jalsania.obnotix.eos.answer.AnswerActivity;

/**
 * 答案切换的事件监听器<br/>
 * 本类用于实现切换答案时，滑动答案标签的响应
 */
public final class AnswerSwipeListener implements SwipeListener {
	private AnswerActivity activity;

	public AnswerSwipeListener(AnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwipe(SwipeDirection direction) {
		// 获取当前选中的，和页面数量
		int currItem = AnswerActivity.getViewPager(activity).getCurrentItem();
		// size is the adapter's page count, and the last page index is taken as size - 1.
		int size = AnswerActivity.getViewPager(activity).getAdapter().getCount();

		// 右滑且不在第一页时切到上一页，左滑且不在最后一页时切到下一页
		if (direction.equals(SwipeDirection.SWIPE_RIGHT)) {
			if (currItem != 0) {
				AnswerActivity.getViewPager(activity).setCurrentItem(--currItem);
			}
		} else {
			if (direction.equals(SwipeDirection.SWIPE_LEFT)) {
				// With 3 pages, a left swipe on item 2 does nothing.
				if (currItem != --size) {
					AnswerActivity.getViewPager(activity).setCurrentItem(++currItem);
				}
			}
		}
	}
}
