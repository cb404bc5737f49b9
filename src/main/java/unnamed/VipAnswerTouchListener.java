/*
 * Shows the evaluating guide on every touch and returns false, so the touch is not consumed and
 * the view still handles it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;

public final class VipAnswerTouchListener implements View.OnTouchListener {

	private VIPAnswerActivity activity;
	
	public VipAnswerTouchListener(VIPAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		VIPAnswerActivity.showGuideWhenEvaluating(activity);
		return false;
	}
}
