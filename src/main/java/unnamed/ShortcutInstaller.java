package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.jalsania.obnotix.core.Core;

/**
 * Asks the launcher to add a home screen shortcut via a broadcast.
 */
public final class ShortcutInstaller {

	private static String INSTALL_ACTION = "com.android.launcher.action.INSTALL_SHORTCUT";

	/**
	 * The drawable must be a BitmapDrawable, or the cast throws.
	 */
	public static void install(int stringId, int drawableId, Intent intent) {
		Context context = Core.getInstance().getApplicationContext();

		// the shortcut name
		String title = context.getString(stringId);
		// the shortcut icon
		Drawable d = Core.getInstance().getResources().getDrawable(drawableId);

		// build the new shortcut intent
		Intent result = new Intent(INSTALL_ACTION);

		// set the attributes to it:
		// application label
		result.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
		// start in a new task
		result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// shortcut should not be duplicated
		result.putExtra("duplicate", false);
		// the shortcut icon bitmap
		result.putExtra(Intent.EXTRA_SHORTCUT_ICON, ((BitmapDrawable) d).getBitmap());
		// send the new intent that will be executed
		result.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		// now have Android create it
		context.sendBroadcast(result);
	}

}
