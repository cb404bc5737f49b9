/*
 * Click handler that always hides the new-user guide, unlike the dismiss listener, which first
 * checks that the guide is visible.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalsania.obnotix.eos.answer.AnswerActivity;

/**
 * 点击时消除新用户引导视图
 */
public final class AnswerMenuClickListener implements OnClickListener {
	private AnswerActivity activity;

	public AnswerMenuClickListener(AnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AnswerActivity.hideNewUserLeader(activity);
	}
}
