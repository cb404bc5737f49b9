/*
 * Runnable posted by NewUserGuideLauncher. Unless the launcher's skipGuide is set, it marks the
 * activity's guide key as shown; it then opens NewUserActivity with the next activity class passed
 * as an extra and finishes the calling activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.jalsania.obnotix.newuserguide.NewUserActivity;

/**
 * 初始化引导页
 *
 */
final class NewUserGuideStarter implements Runnable {

	private final Activity activity;
	private final Class nextActivity;

	/**
	 * @param activity
	 *            启动页
	 * @param nextActivity
	 *            欲启动的页面
	 */
	@SuppressWarnings("rawtypes")
	NewUserGuideStarter(Activity activity, Class nextActivity) {
		this.activity = activity;
		this.nextActivity = nextActivity;
	}

	@Override
	public final void run() {
		if (!NewUserGuideLauncher.skipGuide) {
			// 记录是否已经显示过欢迎页
			NewUserGuidePrefs.markShown(NewUserGuidePrefs.getGuideKey(this.activity));
		}
		Intent intent = new Intent(this.activity, NewUserActivity.class);
		// 将欲启动的具体activity通过参数传给NewUserActivity作为需要启动的页面
		intent.putExtra("ccclllsss", this.nextActivity);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
