/*
 * getJson is final and only delegates, so every subclass is read through the same entry point and
 * builds its own object in buildJsonObject.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 统计数据中以JSON对象保存的一项
 * Subclasses fill defaults in normalize and write their fields in buildJsonObject.
 */
public abstract class JsonObjectModel implements Normalizable {

	/**
	 * 生成该项的JSON对象
	 */
	public final JSONObject getJson() {
		return buildJsonObject();
	}

	protected abstract JSONObject buildJsonObject();

}
