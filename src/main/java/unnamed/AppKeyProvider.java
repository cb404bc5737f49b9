/*
 * Keeps three platform keys in static fields that the setters write at startup. Only the weibo key
 * has a reader here, and that reader returns null if called before its setter.
 */
package unnamed;

/**
 * Holds the application keys of the share platforms, set once when the application starts.
 */
public final class AppKeyProvider {

    private static String qqAppId;
    private static String weiboAppKey;
    private static String wechatAppId;

    public static void setQqAppId(String appId) {
        qqAppId = appId;
    }

    public static void setWeiboAppKey(String appKey) {
        weiboAppKey = appKey;
    }

    public static void setWechatAppId(String appId) {
        wechatAppId = appId;
    }

    /**
     * The weibo application key; null until the application has set it.
     */
    public static String getAppKey() {
        return weiboAppKey;
    }
}
