/*
 * Handles a tap on a comment's like area. A second like, or a like on the user's own comment, gets
 * a toast. Otherwise it logs an event, sends the like request and updates the comment in place.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.DailyComment;

final class DailyCommentZanListener implements View.OnClickListener {
	private DailyCommentAdapter dailyCommentAdapter;
	private final DailyComment comment;

	DailyCommentZanListener(DailyCommentAdapter dailyCommentAdapter, DailyComment comment) {
		this.dailyCommentAdapter = dailyCommentAdapter;
		this.comment = comment;
	}

	@Override
	public final void onClick(View v) {
		if (comment.hasZan) {
			Toast.makeText(dailyCommentAdapter.context, "你已赞过了哦", Toast.LENGTH_SHORT).show();
		} else {
			if (comment.userId.equals(UserManager.getInstance().getUser().uId)) {
				Toast.makeText(dailyCommentAdapter.context, "不能赞自己的评论哦", Toast.LENGTH_SHORT).show();
			} else {
				Analytics.onEvent(dailyCommentAdapter.context, "3206", "");
				ObnotixApi.likeDailyComment(new XNetTag(), null, comment.articleId, comment.id);
				// The flag and the count change at once, without waiting on the request, and the
				// redraw shows them.
				comment.hasZan = true;
				comment.zanNum++;
				dailyCommentAdapter.notifyDataSetChanged();
			}
		}
	}
}
