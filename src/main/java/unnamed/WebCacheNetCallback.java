package unnamed;

import android.text.TextUtils;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.WebLocalCacheControllerBean;
import com.google.gson.Gson;

/**
 * Handles the controller config reply for WebCacheHelper.fetchFromNet without notifying any
 * listener. A WebLocalCacheControllerBean response becomes the shared bean. Both saving it to
 * vjv_android.json and, on failure, reloading from that file happen only once the zip version
 * reaches the app version code.
 */
final class WebCacheNetCallback extends XNetCallback {
	@Override
	public final void onSuccess(XNetTag pXNetTag, String pResponseBody,NetResponse pNetResponse) {
		super.onSuccess(pXNetTag, pResponseBody, pNetResponse);
		// A response of another type leaves the shared bean unchanged.
		if (pNetResponse instanceof WebLocalCacheControllerBean) {
			WebCacheHelper.controllerBean = (WebLocalCacheControllerBean) pNetResponse;
			if (PreferenceStore.getInstance().getInt("key_local_zip_ok_version",0) >= AppInfoUtil.getVersionCode(AppContext.getContext())) {
				WebCacheHelper.saveLocalJson(WebCacheHelper.controllerBean);
			}
		}
	}
	
	@Override
    public final void onFailure(XNetTag pXNetTag, Throwable pThrowable) {
	    super.onFailure(pXNetTag, pThrowable);
	    if (PreferenceStore.getInstance().getInt("key_local_zip_ok_version",0) >= AppInfoUtil.getVersionCode(AppContext.getContext())) {
	    	String json = WebCacheHelper.readLocalJson();
			// An empty or unreadable file leaves the current bean in place.
			if (!TextUtils.isEmpty(json)) {
				WebCacheHelper.controllerBean = new Gson().fromJson(json, WebLocalCacheControllerBean.class);
			}
	    }
    }
}
