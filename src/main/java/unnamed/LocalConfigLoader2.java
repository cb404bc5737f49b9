/*
 * Loads the bundled config.json from assets and passes the parsed Config to the callback. It calls
 * onEmpty when the file is missing, cannot be read, or parses to null. A null callback makes it
 * return without reading, and the stream is closed whenever it was opened.
 */
package unnamed;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.Config;

import java.io.IOException;
import java.io.InputStream;

/**
 * Assets里面的默认的配置.
 * 
 */
public final class LocalConfigLoader2 extends ConfigLoader {

    @Override
    public void load(ConfigCallback callback) {
        if (callback == null) {
            return;
        }

        InputStream is = null;
        try {
            is = Core.getInstance().getResources().getAssets().open("config.json");
            Config config = parseConfig(readStream(is));
            if (config != null) {
                callback.onLoaded(config);
            } else {
                callback.onEmpty();
            }
        } catch (Exception e) {
            callback.onEmpty();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                // nothing to do
            }
        }
    }

}
