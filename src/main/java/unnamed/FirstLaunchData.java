/*
 * Records when the app was installed and when this launch happened, and writes both as millisecond
 * timestamps under the keys it and lt. The constructor reads the install time from the package
 * manager. With a null context or a failed lookup the install time stays 0, and normalize then
 * replaces it with the launch time.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首次启动数据：安装时间和首次启动时间
 *
 */
public final class FirstLaunchData extends JsonObjectModel {
	private long installTime = 0;
	private long launchTime = 0;

	public FirstLaunchData(Context context) {
		launchTime = System.currentTimeMillis();
		if (context == null) return;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			installTime = info.firstInstallTime;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final JSONObject buildJsonObject() {
		final JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("it", installTime);
			jsonObj.put("lt", launchTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	@Override
	public final void normalize() {
		// An unknown install time is taken as this launch.
		if (installTime <= 0) {
			installTime = launchTime;
		}
	}
}
