package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.WebLocalCacheControllerBean;
import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

/**
 * Handles the controller config reply requested by WebCacheHelper.loadController and always passes
 * the shared bean to VjvComparer.checkUpdate. On success it stores the bean, and writes it to
 * vjv_android.json once the unpacked zip version matches the app. On failure it falls back to
 * reading that file.
 */
final class WebCacheFallbackCallback extends XNetCallback {
	private final VjvComparer listener;

	WebCacheFallbackCallback(VjvComparer listener) {
		this.listener = listener;
	}

	@Override
	public final void onSuccess(XNetTag pXNetTag, String pResponseBody,NetResponse pNetResponse) {
		super.onSuccess(pXNetTag, pResponseBody, pNetResponse);
		if (pNetResponse instanceof WebLocalCacheControllerBean) {
			WebCacheHelper.controllerBean = (WebLocalCacheControllerBean) pNetResponse;
			// The file is written only when the stored "key_local_zip_ok_version" (default 0) is
			// at least the app version code; for example, zip 120 with app 120 writes, zip 0 does
			// not.
			if (PreferenceStore.getInstance().getInt("key_local_zip_ok_version",0) >= AppInfoUtil.getVersionCode(AppContext.getContext())) {
				try {
					File file = new File(WebCacheInstaller.cacheDir, "vjv_android.json");
					BufferedWriter bufferedOut = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
					bufferedOut.write(new Gson().toJson(WebCacheHelper.controllerBean));
					bufferedOut.flush();
					bufferedOut.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
		// A response of another type leaves the earlier shared bean, possibly from the local file,
		// to be passed on.
		if(listener != null){
			Log.i("WebCacheControllerHelper", "vjv from net");
			LogDispatcher.log("从网上拿到了，vjv=" + WebCacheHelper.controllerBean.value.vjv);
			listener.checkUpdate(WebCacheHelper.controllerBean);
		}
	}
	
	@Override
    public final void onFailure(XNetTag pXNetTag, Throwable pThrowable) {
	    super.onFailure(pXNetTag, pThrowable);
	    // Unlike the success path, this read is not gated by the zip version check.
	    String json = WebCacheHelper.readLocalJson();
		if (!TextUtils.isEmpty(json)) {
			// An empty or unreadable file leaves controllerBean as it was.
			WebCacheHelper.controllerBean = new Gson().fromJson(json, WebLocalCacheControllerBean.class);
		}
		if(listener != null){
			Log.i("WebCacheControllerHelper", "vjv from file");
			// A missing local copy leaves the bean null, which is passed on to the listener.
			LogDispatcher.log("从本地拿到了vjv=" + (WebCacheHelper.controllerBean != null ? WebCacheHelper.controllerBean.value.vjv : null));
			listener.checkUpdate(WebCacheHelper.controllerBean);
		}
    }
}
