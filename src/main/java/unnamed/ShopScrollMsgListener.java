/*
 * Caches a fetched shop scroll message. On a ShopScrollMsgBean reply it stores the raw response
 * text, resets the shown count to 0 and records today's date in PreferenceStore; other results and
 * failures only reach the base callback.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.ShopScrollMsgBean;

public final class ShopScrollMsgListener extends XNetCallback {
	
	@Override
	public final void onSuccess(XNetTag tag, String text, NetResponse result) {
		super.onSuccess(tag, text, result);
		if (result instanceof ShopScrollMsgBean) {
			PreferenceStore.getInstance().putString("KEY_SHOP_SCROLL_MSG_INFO", text);
			PreferenceStore.getInstance().putInt("KEY_SHOP_SCROLL_MSG_TIMES", 0);
			String nowDate = CommonUtils.getToday();
			PreferenceStore.getInstance().putString("KEY_SHOP_SCROLL_MSG_DATE", nowDate);
		}
	}
	
	@Override
	public final void onFailure(XNetTag tag, Throwable throwable) {
		super.onFailure(tag, throwable);
	}
	
}
