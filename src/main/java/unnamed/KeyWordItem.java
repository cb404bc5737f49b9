package unnamed;

import org.json.JSONObject;

public final class KeyWordItem extends JsonParams {

	public KeyWordItem(JSONObject json) {

		Object key = readField("key", json);
		put("key", key);
		Object kw = readField("kw", json);
		put("kw", kw);
		// "pos" is read as a string list, so read must also return a list for it.
		Object pos = readField("pos", json);
		put("pos", pos);

	}

	/**
	 * 读取JSON的值
	 * 
	 * @param key
	 *            文本KEY
	 * @param json
	 *            JSON源
	 * @return 如果key是pos,返回ArrayList&lt;String&gt;,其他为String
	 */
	private Object readField(String key, JSONObject json) {
		if (json == null) {
			return AppUtils.nullToEmpty((String) null);
		} else if ("pos".equals(key)) {
			return readStringList(key, json);
		} else {
			return readString(key, json);
		}
	}

	@Override
	final Object read(String key) {
		// Must match readField, or buildJsonObject would cast a list to String.
		if ("pos".equals(key)) {
			return getList(key);
		} else {
			return getString(key);
		}
	}


}
