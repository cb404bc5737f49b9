/*
 * Caches the normal activity from the app config for an entrance. fetchNormalAct loads it and
 * posts event 21, isEntranceShown tells whether it is still new, and getNewestActivityName gives
 * its name. openActivity marks it seen, posts event 21 again and opens its page in a web view.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalsania.obnotix.network.entity.NormalAct;
import com.jalsania.obnotix.webview.WebViewActivity;

/**
 * 入口活动管理器
 */
public final class EntranceActivityHelper {
	private static NormalAct normalAct = null;

	public static void fetchNormalAct() {
		normalAct = ConfigManager.getInstance().getConfig().normalAct;

		EventMessage msg = new EventMessage(21);
		Notifier.getInstance().postEvent(msg);
	}

	public static String getNewestActivityName() {
		if ((normalAct != null) && !TextUtils.isEmpty(normalAct.newestActivityName)) {
			return normalAct.newestActivityName;
		} else {
			return "";
		}
	}

	public static void openActivity(Context context) {
		if (normalAct != null) {
			if (normalAct != null) {
				// The key holds the act id, so id 7 gives "key_is_entrance_activity_id_new7", and
				// an act with a new id counts as new again.
				String key = "key_is_entrance_activity_id_new" + String.valueOf(normalAct.id);
				PreferenceStore.getInstance().putBoolean(key, false);
			}

			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("key_web_url", normalAct.actWapUrl);
			intent.putExtra("key_web_title", normalAct.actTitle);

			EventMessage msg = new EventMessage(21);
			Notifier.getInstance().postEvent(msg);

			context.startActivity(intent);
		}
	}

	public static boolean isEntranceShown() {
		// Before fetchNormalAct runs, or when the config has no act, nothing is shown.
		if (normalAct == null) {
			return false;
		}
		String key = "key_is_entrance_activity_id_new" + String.valueOf(normalAct.id);
		return PreferenceStore.getInstance().getBoolean(key, true);
	}
}
