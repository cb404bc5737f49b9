/*
 * Click handler for the last guide page. Unless NewUserGuideView.skipGuide is set, it records the
 * guide as shown under the activity's guide key, then starts the next activity and finishes the
 * current one.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class GuideFinishClickListener implements View.OnClickListener {
	private final Activity activity;
	private final Class nextActivity;

	/**
	 * @param nextActivity
	 *            欲打开的页面
	 */
	@SuppressWarnings("rawtypes")
	GuideFinishClickListener(NewUserGuideView view, Activity activity,
			Class nextActivity) {
		this.activity = activity;
		this.nextActivity = nextActivity;
	}

	@Override
	public final void onClick(View view) {
		if (!NewUserGuideView.skipGuide) {
			// 记录是否已经显示过欢迎页
			NewUserGuidePrefs.markShown(NewUserGuidePrefs.getGuideKey(activity));
		}
		Intent intent = new Intent();
		intent.setClass(this.activity, this.nextActivity);
		this.activity.startActivity(intent);
		// Finishing takes the guide activity off the back stack, so Back does not return to it.
		this.activity.finish();
	}
}
