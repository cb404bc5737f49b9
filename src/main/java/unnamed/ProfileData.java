/*
 * Statistics profile serialized as compact JSON: only startTime, endTime and counters are restored
 * from a saved string, while app version, OS version, model and screen size are always read fresh
 * from the running device. normalize is meant to run before serializing, turning null strings into
 * empty ones and keeping the period ordered.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 概况数据：应用版本、设备信息、使用起止时间和自定义计数
 *
 */
public final class ProfileData extends JsonObjectModel {
	private Context context = null;
	private String appVersion = null;
	private String osVersion = null;
	private String model = null;
	private String screen = null;
	/** 本次统计周期的开始时间(毫秒)，0表示未记录 */
	public long startTime = 0;
	/** 本次统计周期的结束时间(毫秒) */
	public long endTime = 0;
	public CounterList counters = null;

	/**
	 * 根据当前设备创建概况
	 */
	public ProfileData(Context context) {
		this(context, null);
	}

	/**
	 * 构造方法
	 * @param context  上下文，用于读取版本和设备信息
	 * @param json     保存的概况JsonObject字符串，可为空
	 */
	public ProfileData(Context context, String json) {
		this.context = context;
		// A null or empty string skips restoring, leaving both times at 0 and counters null.
		if (json != null && !"".equals(json)) {
			try {
				JSONObject jsonObj = new JSONObject(json);
				startTime = jsonObj.optLong("st", 0);
				endTime = jsonObj.optLong("et", 0);
				counters = new CounterList(jsonObj.optJSONArray("ct"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Version and device are always read from the running app, not from the saved copy.
		readDevice();
	}

	/**
	 * Build values are read even without a context; app version and screen size stay null when
	 * context is null.
	 */
	private void readDevice() {
		osVersion = Build.VERSION.RELEASE;
		model = Build.MODEL;
		if (context == null) return;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			appVersion = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Width then height in pixels, e.g. "1080x1920".
		screen = metrics.widthPixels + "x" + metrics.heightPixels;
	}

	/**
	 * Keys are av, os, md, sr, st, et and ct; org.json drops a key whose value is null, so av and
	 * sr are absent unless normalize has run or a context was given.
	 */
	@Override
	protected final JSONObject buildJsonObject() {
		final JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("av", appVersion);
			jsonObj.put("os", osVersion);
			jsonObj.put("md", model);
			jsonObj.put("sr", screen);
			jsonObj.put("st", startTime);
			jsonObj.put("et", endTime);
			// Without counters the ct key is omitted.
			if (counters != null) {
				jsonObj.put("ct", counters.getJson());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	/**
	 * Example: startTime -5 and endTime 3 become 0 and 3; startTime 100 and endTime 50 become 100
	 * and 100.
	 */
	@Override
	public final void normalize() {
		appVersion = appVersion == null ? "" : appVersion;
		osVersion = osVersion == null ? "" : osVersion;
		model = model == null ? "" : model;
		screen = screen == null ? "" : screen;
		startTime = Math.max(0, startTime);
		// The end never lies before the start.
		endTime = Math.max(startTime, endTime);
		// Ensures counters exist before being normalized, so a later build always writes ct.
		if (counters == null) {
			counters = new CounterList();
		}
		counters.normalize();
	}
}
