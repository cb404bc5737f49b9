/*
 * On a loaded config, preloads the full-screen ad image and stores its Weibo topic; an empty
 * result is ignored.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Config;

/**
 * Apply Config Result
 */
public final class ConfigApplier implements ConfigCallback
{
	@Override
	public void onLoaded(Config config)
	{
		FullScreenAdHelper.preloadAdImage();
		WeiboTopicHolder.setWeiboTopic(config);
	}

	@Override
	public void onEmpty()
	{
	}
}
