/*
 * Holds one stored event and converts it to and from JSON under the short keys n, v, c and t, for
 * name, value, count and time. The value constructor and normalize keep name and value non-null
 * and the count non-negative; the JSON constructor takes the values as they are read.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义事件记录项
 *
 */
public final class EventItem extends JsonObjectModel {
	private String name = null;
	private String value = null;
	private long count = 0;
	private long time = 0;

	/**
	 * 构造方法
	 * @param name   事件名称
	 * @param value  事件值(可为空)
	 * @param count  发生次数
	 * @param time   发生时间(毫秒)
	 */
	public EventItem(String name, String value, long count, long time) {
		this.name = name == null ? "" : name;
		this.value = value == null ? "" : value;
		// A negative count is clamped, so -3 becomes 0; time is kept as given.
		this.count = Math.max(0, count);
		this.time = time;
	}

	/**
	 * 构造方法
	 * @param jsonObj  EventItem的JsonObject对象
	 */
	public EventItem(JSONObject jsonObj) {
		// A null object leaves the strings null until normalize is called.
		if (jsonObj == null) return;
		// Missing keys fall back to "" and 0, so a partial record still loads.
		this.name = jsonObj.optString("n", "");
		this.value = jsonObj.optString("v", "");
		this.count = jsonObj.optLong("c", 0);
		this.time = jsonObj.optLong("t", 0);
	}

	@Override
	protected final JSONObject buildJsonObject() {
		final JSONObject jsonObj = new JSONObject();
		// A caught JSONException is only printed, and the keys put before it stay in the returned
		// object.
		try {
			jsonObj.put("n", name);
			jsonObj.put("v", value);
			jsonObj.put("c", count);
			jsonObj.put("t", time);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	@Override
	public final void normalize() {
		name = name == null ? "" : name;
		value = value == null ? "" : value;
		// time is left unchanged.
		count = Math.max(0, count);
	}
}
