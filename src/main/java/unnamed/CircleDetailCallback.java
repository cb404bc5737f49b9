/*
 * Routes comment-view events to the detail activity through its static helpers: a selected floor
 * id calls locateComment and a selected comment calls replyToComment.
 */
package unnamed;

import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.jalsania.obnotix.network.entity.CircleComment;

public class CircleDetailCallback {
	final CircleDetailActivity activity;

	public CircleDetailCallback(CircleDetailActivity activity) {
		this.activity = activity;
	}

	public void onFloorIdSelected(long floorId) {
		CircleDetailActivity.locateComment(activity, floorId);
	}

	public void onCommentSelected(CircleComment comment) {
		CircleDetailActivity.replyToComment(activity, comment);
	}

}
