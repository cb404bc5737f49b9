/*
 * Shows or hides the answer screen's guide by scroll direction. A drag that ends below its start
 * shows the guide if the input is shown, one that ends above hides it, and equal heights change
 * nothing.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;

public final class VipAnswerGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	private VIPAnswerActivity activity;
	
	public VipAnswerGestureListener(VIPAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if (e2.getY() > e1.getY()) { 
			VIPAnswerActivity.showGuideIfInputShown(activity);
		} else if (e2.getY() < e1.getY()) {
			VIPAnswerActivity.hideGuide(activity);
		}
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
}
