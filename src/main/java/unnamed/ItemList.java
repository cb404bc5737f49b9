/*
 * Parses a JSON array of stored data items into typed JsonParams objects and serializes them back
 * into an array. The "key" field of each element picks the type. "dp" gives KeyIdItem, "sc" gives
 * KeyWordItem, and any other non-empty key gives GenericItem.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 事件数组参数类
 * 
 *
 */
public final class ItemList extends JsonArrayModel {

	public List<JsonParams> items = new ArrayList<JsonParams>();

	public ItemList(String json) {
		// Empty or unparsable input leaves items as an empty list.
		if (!TextUtils.isEmpty(json)) {
			try {
				parseItems(new JSONArray(json));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void parseItems(JSONArray array) {
		// One try wraps the whole loop, so an element that is not an object or has no "key" stops
		// parsing at that point. Items read before it are kept.
		try {
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				if (json != null) {
					String key = json.getString("key");
					JsonParams item = null;
					if (TextUtils.isEmpty(key)) {
						item = null;
					} else if ("dp".equals(key)) {
						// 页面KEYID
						item = new KeyIdItem(json);
					} else if ("sc".equals(key)) {
						// 搜索关键字排名
						item = new KeyWordItem(json);
					} else {
						// 自定义分析事件
						item = new GenericItem(json);
					}
					// Null items are kept for an empty key; buildJsonArray skips them.
					items.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void normalize() {
		if (items == null) {
			items = new ArrayList<JsonParams>();
		}
	}

	@Override
	protected final JSONArray buildJsonArray() {
		JSONArray list = new JSONArray();
		for (int i = 0; i < items.size(); i++) {
			JsonParams item = items.get(i);
			if (item != null) {
				list.put(item.getJson());
			}
		}
		return list;
	}

}
