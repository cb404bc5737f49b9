/*
 * Caches whether the current user may use the test camera. The flag is kept both in memory and in
 * preferences, and it is refreshed through TestUserConfigCallback.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * 判断是否为需要拍照测试的人
 */
public final class TestUserConfig
{
    /**
     * This stays null until a response has been saved in this process.
     */
    static Boolean cachedValue = null;

    public static void fetchConfig()
    {
        ObnotixApi.getCameraTestConfig(new XNetTag("NETWORK_GET_CAMERA_CONFIG_FOR_TEST_USER"), new TestUserConfigCallback());
    }

    /**
     * Updates the in-memory value and the stored preference together, so later runs start from the
     * last answer.
     */
    static void saveConfig(boolean enabled)
    {
        cachedValue = enabled;
        PreferenceStore.getInstance().putBoolean("key_network_get_camera_config_for_test_user", enabled);
    }

    public static boolean isEcameraEnabled()
    {
        // With no cached value, the stored preference is read, defaulting to false. The request
        // started below only affects later calls, not the value returned now.
        boolean booleanValue = cachedValue != null
                               ? cachedValue
                               : PreferenceStore.getInstance().getBoolean("key_network_get_camera_config_for_test_user", false);
        // 没有缓存值时才请求接口
        if (cachedValue == null)
            fetchConfig();
        return booleanValue;
    }
}
