/*
 * One keyword and its integer positions, stored in JSON as "kw" and "pos". The value constructor
 * guarantees non-null fields. The JSON constructor can leave them null, and normalize restores the
 * same defaults.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关键词及其位置记录项
 *
 * 
 */
public final class KeywordPositions extends JsonObjectModel {
    String keyword = null;
    List<Integer> positions = null;

    /**
     * constructor
     *
     */
    public KeywordPositions(String keyword, List<Integer> positions) {
        this.keyword = AppUtils.nullToEmpty(keyword);
        // A non-null list is stored by reference, so later changes by the caller show up here, and
        // merging in KeywordList changes the caller's list too.
        this.positions = positions == null ? new ArrayList<Integer>() : positions;
    }

    /**
     * 解析记录
     *
     * @param jsonObj 记录的json对象
     */
    public KeywordPositions(JSONObject jsonObj) {
        // A null object leaves keyword and positions null until normalize runs.
        if (jsonObj == null) return;
        this.keyword = AppUtils.optString(jsonObj, "kw");
        this.positions = new ArrayList<Integer>();
        // A missing "pos" array, or an element that can't be read as an int, is logged; positions
        // read before the failure are kept.
        try {
            JSONArray posArray = jsonObj.getJSONArray("pos");
            for (int i = 0; i < posArray.length(); i++) {
                Integer pos = posArray.getInt(i);
                positions.add(pos);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final JSONObject buildJsonObject() {
        final JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("kw", keyword);
            // The positions are wrapped in a new JSONArray, so the JSON holds a plain number
            // array.
            jsonObj.put("pos", new JSONArray(positions));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    @Override
    public final void normalize() {
        keyword = AppUtils.nullToEmpty(keyword);
        positions = positions == null ? new ArrayList<Integer>() : positions;
    }
}
