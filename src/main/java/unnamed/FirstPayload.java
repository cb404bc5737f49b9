/*
 * Builds the "first" JSON packet holding the first-launch data and the profile. prepare, run by
 * build, creates either part from the context when it was not supplied and normalizes both. toJson
 * then writes dt, first and pr.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成首次启动包JSON
 * 
 * 
 */
public final class FirstPayload extends PayloadBuilder {

	private Context context = null;
	private FirstLaunchData first = null;
	private ProfileData profile = null;

	/**
	 * 创建一个发送首次启动包的生成器
	 */

	public FirstPayload(Context context, FirstLaunchData first, ProfileData profile) {
		this.context = context;
		this.first = first;
		this.profile = profile;
	}

	@Override
	protected final void prepare() {
		// Missing parts are created only when a context exists; without one they stay as passed
		// in.
		if (context != null) {
			if (profile == null) {
				profile = new ProfileData(context);
			}
			if (first == null) {
				first = new FirstLaunchData(context);
			}
		}
		if (profile != null) {
			profile.normalize();
		}
		if (first != null) {
			first.normalize();
		}
	}

	@Override
	protected final String toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("dt", "first");
			json.put("first", first.getJson());
			json.put("pr", profile.getJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

}
