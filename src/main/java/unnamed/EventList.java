/*
 * Keeps events in a list parsed from a stored JSON array string and lets new events be added to
 * it. buildJsonArray writes the list back as a JSON array in the same order, each item through its
 * own getJson. normalize repairs every item before the list is written out.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义事件记录列表
 *
 */
public final class EventList extends JsonArrayModel {
	private List<EventItem> items = null;

	/**
	 * 构造方法
	 * @param json  历史记录JsonArray字符串
	 */
	public EventList(String json) {
		items = new ArrayList<EventItem>();
		// Null or empty input gives an empty list; a JSON parse error is only printed.
		if (json == null || "".equals(json)) return;
		try {
			// Text that is not a JSON array throws before any item is added, so the list stays
			// empty.
			parseItems(new JSONArray(json));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final void add(EventItem eventItem) {
		// Null items are dropped, so the list never holds null and buildJsonArray never meets one.
		if (eventItem == null) return;
		if (this.items == null) {
			this.items = new ArrayList<EventItem>();
		}
		items.add(eventItem);
	}

	private void parseItems(JSONArray arr) {
		for (int i = 0; i < arr.length(); i++) {
			// Elements that are not objects are skipped.
			JSONObject obj = arr.optJSONObject(i);
			if (obj != null) {
				items.add(new EventItem(obj));
			}
		}
	}

	@Override
	public final void normalize() {
		if (items == null) {
			items = new ArrayList<EventItem>();
		}
		// Each item is repaired in place, so a list read from damaged JSON is written back with
		// counts of at least 0.
		for (EventItem item : items) {
			item.normalize();
		}
	}

	@Override
	protected final JSONArray buildJsonArray() {
		JSONArray jsonArray = new JSONArray();
		// The array keeps the list's order, so reading it back gives the events in the same
		// sequence.
		for (EventItem item : items) {
			jsonArray.put(item.getJson());
		}
		return jsonArray;
	}

}
