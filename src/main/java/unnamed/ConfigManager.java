/*
 * Keeps the single current Config and loads it in stages: the saved disk copy, then the bundled
 * assets file, then the network, with each stage's callback starting the next when it finds
 * nothing. A network fetch is also tried whenever the last successful one is over twenty minutes
 * old, and Notifier event 8 triggers refresh. Until a load succeeds, config is a DefaultConfig,
 * which marks it as not yet loaded.
 */
package unnamed;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.Config;

import java.util.Observer;

/**
 * 配置加载管理器，负责系统所有的配置获取.
 * 
 */
public final class ConfigManager {

    private static ConfigManager instance = null;

    /** 当前的配置. */
    Config config = new DefaultConfig();
    /**
     * Set only by a successful network load; starting at zero makes the first refresh always go to
     * the network.
     */
    long lastUpdateTime = 0;
    ConfigCallback saveCallback = new SaveConfigCallback(this);
    private ConfigCallback localCallback = new LocalFallbackCallback(this);
    ConfigCallback networkCallback = new NetworkConfigCallback(this);
    private Observer observer = new ConfigUpdateObserver(this);

    /** Assets配置加载. */
    ConfigLoader localLoader = new LocalConfigLoader2();
    /** 磁盘上保存的配置. */
    LocalConfigLoader storage = new LocalConfigLoader();
    /** 远程加载的配置. */
    ConfigLoader remoteLoader = new RemoteConfigLoader();
    /** 配置更新的监听器. */
    ConfigCallback updateListener = new ConfigApplier();

    /**
     * After an app update the saved file is deleted so the assets copy is loaded again; the
     * version is stored afterwards, so this happens once per version.
     */
    private ConfigManager() {
        // 版本升级之后，删除本地配置文件，重新加载assets里的配置
        if (PreferenceStore.getInstance().getInt("LAST_VERSION_CODE", 0) != AppInfoUtil.getVersionCode(Core
                .getInstance())) {
            storage.configFile.delete();
        }
        PreferenceStore.getInstance().putInt("LAST_VERSION_CODE", AppInfoUtil.getVersionCode(Core.getInstance()));

        // 注册通知
        Notifier.getInstance().addObserver(observer);
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
            // refresh runs after instance is assigned, so any callback calling getInstance during
            // loading gets this object instead of building another.
            instance.refresh();
        }
        return instance;
    }

    /**
     * 刷新系统的配置.
     */
    public void refresh() {
        if (config instanceof DefaultConfig) {
            storage.load(localCallback);
        }
        // 1 200 000 ms is twenty minutes.
        if ((lastUpdateTime + 1200000L) < System.currentTimeMillis()) {
            remoteLoader.load(networkCallback);
        }
    }

    /**
     * 获取当前的配置.
     * 
     * @return 配置
     */
    public Config getConfig() {
        // While only the default is held, each call starts another network load and then returns
        // whatever config holds after that call.
        if (config instanceof DefaultConfig) {
            remoteLoader.load(networkCallback);
        }
        return config;
    }

}
