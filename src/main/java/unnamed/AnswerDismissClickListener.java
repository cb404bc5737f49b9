/*
 * Click handler that hides the new-user guide on the answer screen, but only when that guide view
 * is currently visible.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalsania.obnotix.eos.answer.AnswerActivity;

/**
 * 当用户引导视图显示时，调用此处来尝试关闭用户引导视图
 */
public final class AnswerDismissClickListener implements OnClickListener {
	private AnswerActivity activity;

	public AnswerDismissClickListener(AnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// If the guide is invisible or gone, the click does nothing.
		if (AnswerActivity.getUserLeaderView(activity).getVisibility() == View.VISIBLE) {
			AnswerActivity.hideNewUserLeader(activity);
		}
	}
}
