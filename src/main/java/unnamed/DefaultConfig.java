/*
 * Marker subclass: ConfigManager treats an instance of it as having no loaded configuration.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Config;

/**
 * 默认的配置.
 */
final class DefaultConfig extends Config {
    DefaultConfig() {
        super();
    }
}
