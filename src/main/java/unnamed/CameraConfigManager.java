/*
 * Fetches the camera config at most once per process. Creating the singleton reads a flag stored
 * per app version, and the request is sent only when that flag is true. The answer comes back
 * through CameraConfigCallback, which hands it to onCameraConfigLoaded.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.core.Core;

import java.util.List;

/**
 * 获取相机配置
 */
public final class CameraConfigManager
{
	private static CameraConfigManager instance = null;

	private CameraConfigManager()
	{
		int versionCode = AppInfoUtil.getVersionCode(Core.getInstance());
		// The key holds the version code, so each app version has its own flag. Version code 57,
		// for example, gives the key "u_c_c57".
		String key = new StringBuilder("u_c_c").append(versionCode).toString();

		// When the flag is missing it defaults to true, so a version with no stored value always
		// sends the request.
		if (PreferenceStore.getInstance().getBoolean(key, true)) {
			ObnotixApi.getCameraConfig(new XNetTag("NETWORK_GET_CAMERA_CONFIG"), new CameraConfigCallback(this));
		}
	}

	/**
	 * The callback calls this static entry with the manager instance and the loaded config list.
	 */
	static void onCameraConfigLoaded(CameraConfigManager manager, List list)
	{
	}

	/**
	 * The instance is created lazily. The first call runs the constructor and may start the
	 * network request; later calls return the same object.
	 */
	public static CameraConfigManager getInstance()
	{
		if (instance == null)
			instance = new CameraConfigManager();
		return instance;
	}
}
