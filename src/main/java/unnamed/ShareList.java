/*
 * Parses a JSON array string into ShareItem records and serialises them back through
 * buildJsonArray; each element object becomes one item in order. The list is public, so callers
 * may replace it, and normalize restores an empty list if it was set to null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享记录内容对象
 * 
 */
public final class ShareList extends JsonArrayModel {
	public List<ShareItem> items = null;
	
	/**
	 * constructor
	 * @param json  JsonArray的String
	 */
	public ShareList(String json){
		// Null, empty or malformed input leaves an empty list; a parse error is only logged.
		items = new ArrayList<ShareItem>();
		if (json == null || "".equals(json)) return;
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(json);
			parseItems(jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	

	private void parseItems(JSONArray arr) {
		if (arr == null) return;
		for (int i = 0; i < arr.length(); i++) {
			JSONObject obj = null;
			try {
				obj = (JSONObject) arr.get(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// obj stays null when get threw, so that element is skipped instead of stopping the
			// loop.
			if (obj != null) {
				ShareItem item = new ShareItem(obj);
				items.add(item);
			}
		}
	}
	
	@Override
	public final void normalize() {
		if (items == null) {
			items = new ArrayList<ShareItem>();
		}
	}
	

	@Override
	protected final JSONArray buildJsonArray() {
		final JSONArray jsonArr = new JSONArray();
		// Each item serialises itself with getJson; the items are not normalised first.
		for (ShareItem item : items) {
			jsonArr.put(item.getJson());
		}
		return jsonArr;
	}
	

}
