/*
 * Keeps the most recent activity-entry config and passes it to the listener; setConfig ignores a
 * null config or a missing listener, and otherwise stores the config before notifying.
 */
package unnamed;

import android.content.Context;

import com.jalsania.obnotix.network.entity.ActEntryConfig;

public final class ActEntryController {

	public ActEntryController(Context context, ActEntryListener listener) {
		super();
		this.listener = listener;
	}

	private ActEntryListener listener;
	public ActEntryConfig config;

	public void setConfig(ActEntryConfig config) {
		if (config == null)
			return;

		if (listener == null)
			return;

		this.config = config;
		listener.onActEntryLoaded(this.config);
	}
}
