/*
 * Opens the delete menu for one answer in MyAnswerActivity. It logs an analytics event, then shows
 * an AnswerDeleteMenu for that answer anchored to the list.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.user.MyAnswerActivity;

public final class MoreMenuHandler implements MoreMenuListener {
	private MyAnswerActivity activity;

	public MoreMenuHandler(MyAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMoreClick(int position) {
		// position is an adapter index with no header offset, unlike the one in
		// AnswerItemClickListener; out-of-range values are ignored.
		if(position >= 0 && position < this.activity.answers.size()) {
			Analytics.onEvent(this.activity, "3401", "");
			Answer answer = this.activity.answers.get(position);
			AnswerDeleteMenu menu = new AnswerDeleteMenu(this.activity);
			menu.answer = answer;
			menu.listener = this.activity.resultCallback;
            menu.show(this.activity.listView);
		}
	}
}
