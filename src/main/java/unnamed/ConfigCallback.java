/*
 * Receives the outcome of a config load: either a parsed config or nothing.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Config;

public interface ConfigCallback
{
	void onLoaded(Config config);

	void onEmpty();
}
