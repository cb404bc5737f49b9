/*
 * When run, starts the given intent from the Core instance rather than from an activity.
 */
package unnamed;

import android.content.Intent;

import com.jalsania.obnotix.core.Core;

public final class StartActivityRunnable implements Runnable {
	private final Intent intent;

	public StartActivityRunnable(Intent intent) {
		this.intent = intent;
	}

	@Override
	public final void run() {
		Core.getInstance().startActivity(this.intent);
	}
}
