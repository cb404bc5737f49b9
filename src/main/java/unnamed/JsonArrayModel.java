/*
 * getJson is final and only delegates, so every subclass is read through the same entry point and
 * builds its own array in buildJsonArray.
 */
package unnamed;

import org.json.JSONArray;

/**
 * 统计数据中以JSON数组保存的列表
 * Subclasses fill defaults in normalize and write their items in buildJsonArray.
 */
public abstract class JsonArrayModel implements Normalizable {

	/**
	 * 生成该列表的JSON数组
	 */
	public final JSONArray getJson() {
		return buildJsonArray();
	}

	protected abstract JSONArray buildJsonArray();

}
