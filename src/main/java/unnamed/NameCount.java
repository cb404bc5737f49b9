/*
 * A name with a count, stored in JSON as "n" and "d". The value constructor and normalize turn a
 * null name into an empty string and clamp the count at zero. The JSON constructor takes values as
 * read, so a negative count survives until normalize.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class NameCount extends JsonObjectModel {
	private String name = null;
	private long count = 0;
	
	/**
	 * 构造方法
	 * @param name   历史记录名称
	 * @param count  历史记录次数
	 */
	public NameCount(String name, long count){
		this.name = AppUtils.nullToEmpty(name);
		// Negative counts become zero; Math.max(0, -5) gives 0.
		this.count = Math.max(0, count);
	}
	
	/**
	 * 构造方法
	 * @param jsonObj  NameCount的JsonObject对象
	 */
	public NameCount(JSONObject jsonObj){
		// A null object leaves name null and count 0.
		if(jsonObj == null) return;
		this.name = AppUtils.optString(jsonObj, "n");
		this.count = AppUtils.optLong(jsonObj, "d");
	}
	
	/**
	 * 获得NameCount的json对象
	 */
	@Override
	protected final JSONObject buildJsonObject() {
		final JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("n", name);
			jsonObj.put("d", count);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	@Override
	public final void normalize() {
		name = AppUtils.nullToEmpty(name);
		count = Math.max(0, count);
	}
}
