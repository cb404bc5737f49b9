package unnamed;

import android.util.Log;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.WebLocalCacheControllerBean;

/**
 * Decides whether the web cache needs updating by comparing the vjv in a controller bean with the
 * value stored under "KEY_UPDATE_VJV", then reports the result to the WebPageOpener.
 */
public class VjvComparer {
	public final WebPageOpener listener;
	
	public VjvComparer(WebPageOpener listener){
		this.listener = listener;
	}
	
	public void checkUpdate(WebLocalCacheControllerBean bean){
		// A null bean or null value reports false, meaning no update.
		boolean needUpdate = false;
		if(bean != null && bean.value != null){
			Log.i("WebLocalCacheUtil", "newest vjv = " + bean.value.vjv);
			// The preferences are fetched again from the app context with mode 0, private, on
			// every check.
			WebCacheStore.setPrefs(Core.getInstance().getSharedPreferences(WebCacheStore.getPrefsName(),0));
			// With nothing stored the default "00" is used, so any other server vjv counts as an
			// update.
			String vjv = WebCacheStore.getPrefs().getString("KEY_UPDATE_VJV", "00");
			Log.i("WebLocalCacheUtil", "vjv = " + vjv);
			LogDispatcher.log("本地的vjv=" + vjv);
			if(!vjv.equals(bean.value.vjv)){
				needUpdate = true;
			}
		}
		LogDispatcher.log("对vjv进行比对，结果" + needUpdate + "更新");
		if(listener != null){
			listener.onUpdateChecked(needUpdate);
		}
	}
}
