/*
 * Keeps a one-shot flag in the private "chatrecorder" SharedPreferences: shouldShowAdoptGuide
 * reports true until clearShowFlag writes false, and false from then on.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsania.obnotix.core.Core;

/**
 * 认领辅导提示框逻辑
 */
public final class AdoptGuidePrefs {
	private static SharedPreferences prefs;

	static {
		// Fetched once, when the class is first used, from the Core singleton.
		prefs = Core.getInstance().getSharedPreferences("chatrecorder", Context.MODE_PRIVATE);
	}

	public static void clearShowFlag() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("isshowadoptguide_experience", false);
		// commit() writes synchronously on the calling thread.
		editor.commit();
	}

	public static boolean shouldShowAdoptGuide() {
		return prefs.getBoolean("isshowadoptguide_experience", true);
	}

}
