/*
 * A list of NameCount entries that JsonArrayModel stores as a JSON array. One constructor reads a
 * saved array, normalize repairs the list and each entry, and buildJsonArray writes each entry's
 * getJson back in order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自定义计数列表，保存在概况数据里
 *
 */
public final class CounterList extends JsonArrayModel {
	/**
	 * Public and mutable; normalize restores it if it is set to null.
	 */
	public List<NameCount> items = null;

	public CounterList() {
		items = new ArrayList<NameCount>();
	}

	/**
	 * @param arr  保存的计数JsonArray，可为空
	 */
	public CounterList(JSONArray arr) {
		items = new ArrayList<NameCount>();
		// A null array leaves an empty list, so items is never null right after construction.
		if (arr == null) return;
		for (int i = 0; i < arr.length(); i++) {
			// Elements that are not objects are skipped.
			JSONObject obj = arr.optJSONObject(i);
			if (obj != null) {
				items.add(new NameCount(obj));
			}
		}
	}

	@Override
	public final void normalize() {
		if (items == null) {
			items = new ArrayList<NameCount>();
		}
		for (NameCount item : items) {
			item.normalize();
		}
	}

	@Override
	protected final JSONArray buildJsonArray() {
		JSONArray jsonArray = new JSONArray();
		for (NameCount item : items) {
			jsonArray.put(item.getJson());
		}
		return jsonArray;
	}

}
