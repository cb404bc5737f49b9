/*
 * Records which guides have been shown in one private SharedPreferences file. A key that is absent
 * reads as true, meaning the guide should show, and markShown stores false so later checks skip
 * that guide.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

/**
 * 新手导航记录持久化
 *
 */
public final class NewUserGuidePrefs {
	private static final String prefName = AppUtils.encodeKey("USER_GUIDE");

	/**
	 * Set once at class load from Core, so Core must exist before this class is first used.
	 */
	private static Context context = Core.getInstance();
	private static SharedPreferences preferences = NewUserGuidePrefs.context
			.getSharedPreferences(prefName, Context.MODE_PRIVATE);
	private static SharedPreferences.Editor editor;

	/**
	 * 该activity是否需要显示引导页
	 * 
	 * @param key
	 *            {@link NewUserGuidePrefs#markShown(String)}调用时的key
	 * @return 当需要显示引导页时返回{@code true},否则return {@code false}
	 */
	public static boolean shouldShow(String key) {
		return preferences.getBoolean(key, true);
	}

	/**
	 * 判断该activity是否需要显示引导页
	 * 
	 * @return true,表示需要显示引导页；false，表示无需显示引导页
	 */
	public static boolean shouldShow(Context context) {
		return preferences.getBoolean(getGuideKey(context), true);
	}

	/**
	 * 将给定的key标记为已显示 <br>
	 * 调用该方法后，对该key的 {@link #shouldShow(String)}返回false <br>
	 * 即以后不再需要显示引导页
	 * 
	 * @param key
	 *            键
	 */
	public static void markShown(String key) {
		// commit writes synchronously, so the flag is saved before the caller goes on to start the
		// next activity.
		editor = preferences.edit();
		editor.putBoolean(key, false);
		editor.commit();
	}

	/**
	 * 获取特定的key
	 */
	public static String getGuideKey(Context context) {
		return context.getResources().getString(R.string.new_user_guide_key);
	}
}
