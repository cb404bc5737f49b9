/*
 * When called back, shows the evaluating guide again, but only if the evaluate guide view is still
 * visible; otherwise it leaves everything as it is.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;

public final class VipAnswerHideCallback implements CompletionCallback {
		
		private VIPAnswerActivity activity;
		
		public VipAnswerHideCallback(VIPAnswerActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onComplete() {
			if (VIPAnswerActivity.getEvaluateGuideView(activity).getVisibility() == View.VISIBLE) {
				VIPAnswerActivity.showGuideWhenEvaluating(activity);
			}
		}
	}
