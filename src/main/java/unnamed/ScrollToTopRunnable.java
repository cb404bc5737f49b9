/*
 * When run, moves the comment list's selection to the first row, scrolling it to the top.
 */
package unnamed;

import com.jalsania.obnotix.daily.comment.DailyCommentActivity;

public final class ScrollToTopRunnable implements Runnable {
	private DailyCommentActivity activity;

	public ScrollToTopRunnable(DailyCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.listView.setSelection(0);
	}
}
