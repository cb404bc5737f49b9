/*
 * Turns the network reply to the settings request into a ConfigCallback result: a response
 * carrying a config value calls onLoaded, and a null value or any failure calls onEmpty.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.ConfigBean;

final class RemoteConfigCallback extends ErrorOnlyListener
{
	private final ConfigCallback callback;

	/**
	 * The loader argument is not stored.
	 */
	RemoteConfigCallback(RemoteConfigLoader remoteConfigLoader, ConfigCallback callback)
	{
		super();
		this.callback = callback;
	}

	@Override
	public void onSuccess(XNetTag tag, String s, NetResponse netResponse)
	{
		// The base handling runs first; the response must be a ConfigBean or the cast throws.
		super.onSuccess(tag, s, netResponse);
		ConfigBean configBean = (ConfigBean) netResponse;
		if (configBean.value != null)
		{
			callback.onLoaded(configBean.value);
		}
		else
		{
			callback.onEmpty();
		}
	}

	@Override
	public void onFailure(XNetTag tag, Throwable throwable)
	{
		super.onFailure(tag, throwable);
		callback.onEmpty();
	}
}
