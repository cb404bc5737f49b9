/*
 * Sends raw touch events on the answer area to the activity's swipe detector and returns its
 * result, which tells Android whether the touch was consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.jalsania.obnotix.eos.answer.AnswerActivity;

/**
 * 答案区域的触摸事件监听<br/>
 * 将触摸事件交给答案presenter处理
 */
public final class AnswerTouchListener implements OnTouchListener {
	private AnswerActivity activity;

	public AnswerTouchListener(AnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return AnswerActivity.getSwipeDetector(activity).onTouch(event);
	}
}
