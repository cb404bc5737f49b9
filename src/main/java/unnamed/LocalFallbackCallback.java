/*
 * First stage of the config chain: a saved configuration becomes current and is announced, and
 * when none exists the bundled assets file is loaded next, with SaveConfigCallback handling it.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Config;

final class LocalFallbackCallback implements ConfigCallback {

    private ConfigManager manager;

    LocalFallbackCallback(ConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLoaded(Config config) {
        manager.config = config;
        manager.updateListener.onLoaded(config);
    }

    @Override
    public void onEmpty() {
        manager.localLoader.load(manager.saveCallback);
    }

}
