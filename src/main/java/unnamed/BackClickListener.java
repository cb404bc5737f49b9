/*
 * Click listener for MyQuestionActivity that finishes the activity only when the clicked view's id
 * is button_back; clicks from any other view do nothing.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.user.MyQuestionActivity;

/**
 * 监听器
 */
public final class BackClickListener implements View.OnClickListener {
	private MyQuestionActivity activity;

	public BackClickListener(MyQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case com.ccxz.dadsa.R.id.button_back:
			this.activity.finish();
			break;
		}
	}
}
