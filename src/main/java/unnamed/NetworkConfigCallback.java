/*
 * Handles a network config: it saves it to disk, makes it current, records the time so refresh
 * waits twenty minutes before the next fetch, and then announces it. A failed fetch keeps the
 * current config.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Config;

public final class NetworkConfigCallback implements ConfigCallback {

    private ConfigManager manager;

    public NetworkConfigCallback(ConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLoaded(Config config) {
        manager.storage.saveConfig(config);
        manager.config = config;
        manager.lastUpdateTime = System.currentTimeMillis();
        manager.updateListener.onLoaded(config);
    }

    @Override
    public void onEmpty() {
        // nothing to do
    }

}
