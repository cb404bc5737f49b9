/*
 * Holds the Weibo app key, read once from AppKeyProvider when the class is initialized.
 */
package unnamed;

public final class WeiboConfig {
	public static final String appKey = AppKeyProvider.getAppKey();
}
