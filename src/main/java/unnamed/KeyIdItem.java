/*
 * Holds a page key-id record with string fields key and id, copied from a parsed JSON object. With
 * a null JSON object both fields come from nullToEmpty(null), and both are read back as strings.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 页面KEYID
 * 
 *
 */
public final class KeyIdItem extends JsonParams {

	public KeyIdItem(JSONObject json) {

		Object key = readField("key", json);
		put("key", key);
		Object id = readField("id", json);
		put("id", id);

	}

	/**
	 * 读取JSON的值
	 * 
	 * @param key
	 *            文本KEY
	 * @param json
	 *            JSON源
	 * @return String
	 */
	private Object readField(String key, JSONObject json) {
		if (json == null) {
			return AppUtils.nullToEmpty((String) null);
		} else {
			return readString(key, json);
		}
	}

	@Override
	final Object read(String key) {
		return getString(key);
	}

}
