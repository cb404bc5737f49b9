/*
 * Base class for data items held as a key-value map and turned into a JSONObject. put filters and
 * stores values, and each subclass decides in read(key) how a stored value comes back, as a string
 * or a list. buildJsonObject passes every key through read and converts ArrayList values into
 * JSONArrays. The static readString and readStringList helpers let subclass constructors pull
 * fields out of a parsed JSONObject.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Json参数生成辅助器
 * 将参数保存为MAP,转为JSON
 *
 */
public abstract class JsonParams extends JsonObjectModel {

	/**
	 * 参数存储器
	 */
	protected HashMap<String, Object> params = new HashMap<String, Object>();

	/**
	 * 写入参数K-V
	 * 
	 * @param key
	 *            参数KEY
	 * @param value
	 *            参数值对象,可以是String,ArrayList,Object
	 */
	public final void put(String key, Object value) {
		if (params == null) {
			params = new HashMap<String, Object>();
		}
		// Null or empty keys and null values are dropped without notice. A String passes through
		// nullToEmpty, and an ArrayList is stored by reference, so later changes to the caller's
		// list appear in the output.
		if (key != null && !TextUtils.isEmpty(key) && value != null) {
			if (value instanceof String) {
				params.put(AppUtils.nullToEmpty(key), AppUtils.nullToEmpty((String) value));
			} else if (value instanceof ArrayList) {
				ArrayList<?> list = (ArrayList<?>) value;
				params.put(AppUtils.nullToEmpty(key), list == null ? new ArrayList<Object>() : list);
			} else {
				params.put(AppUtils.nullToEmpty(key), value);
			}
		}
	}

	@Override
	public final void normalize() {
		if (params == null) {
			params = new HashMap<String, Object>();
		}
	}

	@Override
	protected final JSONObject buildJsonObject() {
		// Returns null only when params is null; otherwise it returns an object, which is empty
		// when there are no keys.
		JSONObject json = null;
		if (params != null) {
			json = new JSONObject();
			Set<String> keys = params.keySet();
			if (!keys.isEmpty()) {
				for (String key : keys) {
					// Values come from the subclass's read rather than straight from the map, so
					// each subclass controls the type written for each key.
					Object value = read(key);
					try {
						json.put(key, toJsonValue(value));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return json;
	}

	private static Object toJsonValue(Object value) {
		Object jsonValue = value;
		// Only an ArrayList is expanded, with each element put as is; a list ["3","7"] becomes the
		// JSON array ["3","7"]. Other values, including other List types, go to JSONObject.put
		// unchanged.
		if (value instanceof ArrayList<?>) {
			ArrayList<?> array = (ArrayList<?>) value;
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < array.size(); i++) {
				jsonArray.put(array.get(i));
			}
			jsonValue = jsonArray;
		}
		return jsonValue;
	}

	abstract Object read(String key);

	protected static ArrayList<String> readStringList(String key, JSONObject json) {
		ArrayList<String> list = null;
		if (json != null) {
			JSONArray array = DensityUtils.getJsonArray(json, key);
			if (array != null) {
				list = new ArrayList<String>();
				for (int i = 0; i < array.length(); i++) {
					// An element that getString rejects is skipped, so the result can be shorter
					// than the source array.
					try {
						list.add(AppUtils.nullToEmpty(array.getString(i)));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return list;
	}

	protected static String readString(String key, JSONObject json) {
		return AppUtils.nullToEmpty(AppUtils.optString(json, key));
	}

	protected final String getString(String key) {
		// A missing key and a stored null both go through nullToEmpty. Only keys stored as a
		// String can be read this way, because of the cast.
		if (params != null && params.containsKey(key)) {
			return AppUtils.nullToEmpty((String) params.get(key));
		} else {
			return AppUtils.nullToEmpty((String) null);
		}
	}

	@SuppressWarnings("unchecked")
	protected final ArrayList<String> getList(String key) {
		ArrayList<String> list = null;
		// Returns the stored list itself, not a copy. It returns null when the key is absent or
		// holds something other than an ArrayList.
		if (params != null && params.containsKey(key)) {
			Object tmp = params.get(key);
			if (tmp instanceof ArrayList<?>) {
				list = (ArrayList<String>) tmp;
			}
		}
		return list;
	}

}
