/*
 * Second stage of the config chain: an assets config is saved to disk, made current and announced,
 * and if assets yield nothing the network load is tried with NetworkConfigCallback.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Config;

final class SaveConfigCallback implements ConfigCallback {

    private ConfigManager manager;

    SaveConfigCallback(ConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLoaded(Config config) {
        manager.storage.saveConfig(config);
        manager.config = config;
        manager.updateListener.onLoaded(config);
    }

    @Override
    public void onEmpty() {
        manager.remoteLoader.load(manager.networkCallback);
    }

}
