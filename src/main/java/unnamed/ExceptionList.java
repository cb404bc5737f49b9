/*
 * Holds saved exception records as JSON objects and writes them back out as a JSON array. The
 * constructor parses a stored array string and keeps only its object elements, and buildJsonArray
 * emits those objects in the same order, so a round trip of a valid array drops only its
 * non-object elements.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异常记录列表，记录项按保存时的JSON对象原样保留
 *
 */
public final class ExceptionList extends JsonArrayModel {
	private List<JSONObject> items = null;

	/**
	 * 构造方法
	 * @param json  历史记录JsonArray字符串
	 */
	public ExceptionList(String json) {
		items = new ArrayList<JSONObject>();
		// Null or empty input gives an empty list; a JSON parse error is only printed.
		if (json == null || "".equals(json)) return;
		try {
			JSONArray arr = new JSONArray(json);
			for (int i = 0; i < arr.length(); i++) {
				// Elements that are not objects are skipped.
				JSONObject obj = arr.optJSONObject(i);
				if (obj != null) {
					items.add(obj);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void normalize() {
		if (items == null) {
			items = new ArrayList<JSONObject>();
		}
	}

	@Override
	protected final JSONArray buildJsonArray() {
		JSONArray jsonArray = new JSONArray();
		// Items are written in stored order; with no items, the result is an empty array.
		for (JSONObject item : items) {
			jsonArray.put(item);
		}
		return jsonArray;
	}

}
