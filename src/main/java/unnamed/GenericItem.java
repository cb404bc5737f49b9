package unnamed;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义分析的事件
 * 
 * 
 */
public final class GenericItem extends JsonParams {

	public GenericItem() {

	}

	public GenericItem(HashMap<String, Object> map) {
		// The map is used as passed, not copied; a null map is replaced on first put or
		// normalize.
		params = map;
	}

	public GenericItem(JSONObject json) {
		if (json != null) {
			@SuppressWarnings("unchecked")
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				try {
					// Non-string values are stored as their string form.
					String value = String.valueOf(json.get(key));
					params.put(key, value);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	final Object read(String key) {
		return getString(key);
	}

}
