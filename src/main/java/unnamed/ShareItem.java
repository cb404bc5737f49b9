/*
 * One shared item, an id and a search key, stored under "shareId" and "shareKey". The value
 * constructor and normalize pass the id through AppUtils.orDefault with "0_0_0" and the key
 * through nullToEmpty. The JSON constructor applies neither.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享记录提交对象
 * 
 *
 */
public final class ShareItem extends JsonObjectModel {
	private String shareId = null;
	private String shareKey = null;
	
	/**
	 * constructor
	 * @param shareId   问答ID( 格式：学科ID_年级ID_提问ID )
	 * @param shareKey  搜索关键词(可为空)
	 */
	public ShareItem(String shareId, String shareKey) {
		this.shareId = AppUtils.orDefault(shareId, "0_0_0");
		this.shareKey = AppUtils.nullToEmpty(shareKey);
	}
	
	/**
	 * constructor
	 * @param jsonObj  序列化后的json对象
	 */
	public ShareItem(JSONObject jsonObj) {
		// A null object leaves both fields null; normalize supplies the defaults afterwards.
		if(jsonObj == null) return;
		shareId = AppUtils.optString(jsonObj, "shareId");   		// 分享的问答ID
		shareKey = AppUtils.optString(jsonObj, "shareKey"); 		// 分享搜索关键词
	}

	@Override
	protected final JSONObject buildJsonObject() {
		final JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("shareId", shareId); 		// 分享的问答ID
			jsonObj.put("shareKey", shareKey);   	// 分享搜索关键词
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	@Override
	public final void normalize() {
		shareId = AppUtils.orDefault(shareId, "0_0_0");
		shareKey = AppUtils.nullToEmpty(shareKey);
	}

}
