/*
 * Refreshes the circle detail screen by first clearing the input view's content and then calling
 * loadUpside on the activity.
 */
package unnamed;

import com.jalsania.obnotix.circle.detail.CircleDetailActivity;

public class CircleDetailRefresher {
	final CircleDetailActivity activity;

	public CircleDetailRefresher(CircleDetailActivity activity) {
		this.activity = activity;
	}

	public void refresh() {
		CircleDetailActivity.getInputView(activity).clearContent();

		CircleDetailActivity.loadUpside(activity);
	}
}
