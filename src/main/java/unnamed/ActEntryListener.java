/*
 * Callback through which ActEntryController hands over each non-null config it stores.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.ActEntryConfig;

public interface ActEntryListener {
	public void onActEntryLoaded(ActEntryConfig activityRule);
}
