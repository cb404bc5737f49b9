/*
 * Static entry points for the new-user guide: starting posts a NewUserGuideStarter, and the checks
 * ask NewUserGuidePrefs whether a guide is still due.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

/**
 * 新手引导功能启动器<br>
 * 展示新手引导页，并在用户点击后进入app
 * 
 */
public final class NewUserGuideLauncher {
	/**
	 * 为true时不记录引导已显示<br>
	 * 默认为false，即引导只会出现一次。
	 */
	static boolean skipGuide = false;

	/**
	 * 启动引导页
	 * 
	 * @param activity
	 *            启动引导页的activity
	 * @param nextActivity
	 *            用户离开引导页后进入的activity
	 */
	public static void startNewUserGuide(final Activity activity,
			final Class<?> nextActivity) {
		// new Handler() needs a Looper on the calling thread, such as the UI thread, and the start
		// runs after the current message is handled.
		new Handler().post(new NewUserGuideStarter(activity, nextActivity));
	}

	/**
	 * 判断启动入口是否需要展示引导页
	 */
	public static boolean shouldShowGuide() {
		return NewUserGuidePrefs.shouldShow("ka");
	}

	/**
	 * 判断当前界面是否需要展示新手导航
	 */
	public static boolean shouldShowGuide(Context preActivity) {
		return NewUserGuidePrefs.shouldShow(preActivity);
	}
}
