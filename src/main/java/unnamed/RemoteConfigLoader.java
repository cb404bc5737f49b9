/*
 * Fetches the config over the network with the settings request, and RemoteConfigCallback turns
 * the reply into a callback.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * Config loader is based on networking.
 */
public final class RemoteConfigLoader extends ConfigLoader
{
	@Override
	public void load(ConfigCallback callback)
	{
		// A null callback sends no request.
		if (callback != null)
		{
			ObnotixApi.getSettings(new XNetTag("http://www.config-host.example/m/s/setting.json"), new RemoteConfigCallback(this, callback));
		}
	}
}
