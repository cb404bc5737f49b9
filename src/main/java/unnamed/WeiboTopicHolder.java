/*
 * Static cache of the config's Weibo topic; it stays null until setWeiboTopic is called.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Config;

public final class WeiboTopicHolder {
	private static String weiboTopic = null;

	public static void setWeiboTopic(Config config) {
		weiboTopic = config.weiboTopic;
	}

	public static String getWeiboTopic() {
		return weiboTopic;
	}
}
