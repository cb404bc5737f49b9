/*
 * Closes MyAnswerActivity when the view with id button_back is clicked; clicks on views with any
 * other id do nothing.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.user.MyAnswerActivity;
import com.ccxz.dadsa.R;

public final class BackClickListener2 implements View.OnClickListener {
	private MyAnswerActivity activity;

	public BackClickListener2(MyAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch(view.getId()) {
		case R.id.button_back:
			this.activity.finish();
		default:
		}
	}
}
