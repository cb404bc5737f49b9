/*
 * Holds keyword records parsed from a JSON array string and serialises them back through the
 * JsonArrayModel buildJsonArray hook. Parsed entries are added as they come, while add merges a
 * record into an existing one with the same keyword.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关键词记录列表
 *
 *
 */
public final class KeywordList extends JsonArrayModel {
	private List<KeywordPositions> items = null;
	
	/**
	 * 构造方法
	 * @param json  历史记录JsonArray字符串
	 */
	public KeywordList(String json) {
		// The list is created before the empty check, so null, "" or malformed JSON all leave an
		// empty list; a parse error is only logged.
		items = new ArrayList<KeywordPositions>();
		//处理数据
		if (json == null || "".equals(json)) return;
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(json);
			parseItems(jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final void add(KeywordPositions keywordPositions) {
		if (keywordPositions == null) return;
		if (this.items == null) {
			this.items = new ArrayList<KeywordPositions>();
		}
		mergeItem(keywordPositions);
	}
	
	/**
	 * 合并关键词列表，如果存在keyword完全相同的合并
	 * @param item
	 */
	private void mergeItem(KeywordPositions item) {
		if (items.size() == 0) {
			items.add(item);
		} else {
			// A linear scan: the first equal keyword gets the new positions appended, with
			// duplicates kept, so [1,2] plus [2] gives [1,2,2]. Reaching the last index without a
			// match appends the item instead.
			for (int i = 0; i < items.size(); i++) {
				KeywordPositions cacheItem = items.get(i);
				if (cacheItem.keyword.equals(item.keyword)) {
					cacheItem.positions.addAll(item.positions);
					return;
				} else {
					if (i == items.size() - 1) {
						items.add(item);
						return;
					}
				}
			}
		}
	}


	private void parseItems(JSONArray arr) {
		if (arr == null) return;
		// Parsed entries are not merged, so a keyword repeated in the input stays as separate
		// records.
		for (int i = 0; i < arr.length(); i++) {
			JSONObject obj = null;
			try {
				obj = (JSONObject) arr.get(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (obj != null) {
				KeywordPositions item = new KeywordPositions(obj);
				items.add(item);
			}
		}
	}


	@Override
	public final void normalize() {
		// Only a null list is replaced; the items themselves are not normalised here.
		if (items == null) {
			items = new ArrayList<KeywordPositions>();
		}
	}


	@Override
	protected final JSONArray buildJsonArray() {
		JSONArray jsonArray = new JSONArray();
		for (KeywordPositions item : items) {
			jsonArray.put(item.getJson());
		}
		return jsonArray;
	}

}
