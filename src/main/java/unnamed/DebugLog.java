package unnamed;

import android.util.Log;

/**
 * Global switch for debug logging; every call is gated by the static flag.
 */
public final class DebugLog {
	private static boolean enabled = true;
	public static void setEnabled(boolean enable){
		enabled = enable;
	}
	public static void log(String msg){
		if (enabled) {
			Log.i("DC_LOG", msg);
		}
	}
	/**
	 * Logs one step of a screen with its detail; instances are the step logs that screens
	 * register with EventRouter.
	 */
	public void record(String step, String detail){
		log(step + " " + detail);
	}
}
