package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.WebLocalCacheControllerBean;
import com.jalsania.obnotix.network.entity.SubWebPage;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.List;

/**
 * Holds the shared web cache controller bean, which the callback classes write and the getters
 * read. init loads vjv_android.json when the zip version check passes, then fetches from the
 * network with WebCacheNetCallback, which replaces and saves the bean. loadController fetches with
 * WebCacheFallbackCallback, which also reports to a VjvComparer. The getters return what is cached
 * now and start a fetch when data are missing, so the result of that fetch shows only on later
 * calls.
 */
public final class WebCacheHelper {
	/**
	 * Assigned directly by WebCacheNetCallback and WebCacheFallbackCallback as well as by
	 * setControllerBean.
	 */
	static WebLocalCacheControllerBean controllerBean;

	public static WebLocalCacheControllerBean getControllerBean(){
		return controllerBean;
	}
	
	/**
	 * 设置web本地缓存控制器
	 */
	public static void setControllerBean(WebLocalCacheControllerBean bean) {
		controllerBean = bean;
	}

	public static void init(Context context) {
		// The local copy is read only after the zip version reaches the app version code, so the
		// cached vjv is available before the network replies.
		if (PreferenceStore.getInstance().getInt("key_local_zip_ok_version",0) >= AppInfoUtil.getVersionCode(context)) {
			Log.i("WebCacheControllerHepler", "解压完了，初始化时先从vjv文件中拿vjv，然后在从网上拿，防止联网的时间段内，访问web页出现异常");
			String json = readLocalJson();
			if (!TextUtils.isEmpty(json)) {
				controllerBean = new Gson().fromJson(json, WebLocalCacheControllerBean.class);
			}
		}

		// The network fetch runs even when the local file loaded.
		fetchFromNet();
	}

	public static void fetchFromNet() {
		// 加载控制器
		ObnotixApi.getWebLocalCacheConfig(new XNetTag("getWebLocalCacheControllerJson"), new WebCacheNetCallback());
	}

	static String readLocalJson() {
		String line = null;
		try {
			File file = new File(WebCacheInstaller.cacheDir, "vjv_android.json");

			BufferedReader bufferedIn = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
			StringBuilder builder = new StringBuilder();
			line = bufferedIn.readLine();
			// Reading stops at the first empty line and drops line breaks. A compact Gson dump is
			// one line, so a file from saveLocalJson is read whole.
			while (line != null && line.length() > 0) {
				builder.append(line);
				line = bufferedIn.readLine();
			}
			bufferedIn.close();
			line = builder.toString();
		} catch (Exception e) {
			e.printStackTrace();
			// A missing or unreadable file yields null rather than an exception.
			line = null;
		}
		return line;
	}

	/**
	 * 将控制器写入本地vjv文件
	 */
	static void saveLocalJson(WebLocalCacheControllerBean bean) {
		try {
			File file = new File(WebCacheInstaller.cacheDir, "vjv_android.json");
			// Each save overwrites the whole file.
			BufferedWriter bufferedOut = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
			bufferedOut.write(new Gson().toJson(bean));
			bufferedOut.flush();
			bufferedOut.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取VJV配置文件版本号
	 * 
	 * @return
	 */
	public static String getVjv() {
		String vjv = null;
		try {
			if(controllerBean != null){
				// Every call starts a fetch, even with a bean cached. The vjv returned is the
				// current one, and a null value object throws inside the try, so null comes back.
				fetchFromNet();
				vjv = controllerBean.value.vjv;
			}else{
				fetchFromNet();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return vjv;
	}
	
	/**
	 * 获取版本说明链接
	 * 
	 * @return
	 */
	public static String getVersionLink() {
		String vL = null;
		try {
			// Unlike getVjv, a fetch is started only when no bean is cached.
			if(controllerBean != null){
				vL = controllerBean.value.versionLink;
			}else{
				fetchFromNet();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		
		return vL;
	}
	
	/**
	 * 获取指定的subWebPage类，若为null，说明subPages中没有指定的数据存在
	 * 
	 * @param key
	 * @return
	 */
	public static SubWebPage getSubWebPage(String key) {
		SubWebPage subWebPage = null;
		if (controllerBean != null && controllerBean.value != null) {
			// Returns the first entry whose key equals the argument. A fetch is started when the
			// bean, its value or its page list is missing or empty, or when no key matches.
			if (controllerBean.value.subWebPages != null && controllerBean.value.subWebPages.size() > 0) {
				List<SubWebPage> subPage = controllerBean.value.subWebPages;
				for (SubWebPage swp : subPage) {
					if (swp.key.equals(key)){
						subWebPage = swp;
						break;
					}
				}
				if (subWebPage == null) {
					fetchFromNet();
				}
			} else {
				fetchFromNet();
			}
		} else {
			fetchFromNet();
		}
		return subWebPage;
	}
	
	public static void loadController(VjvComparer listener){
		// Uses the fallback callback, which reports to the comparer, instead of the plain one used
		// by fetchFromNet.
		ObnotixApi.getWebLocalCacheConfig(new XNetTag("getWebLocalCacheControllerJson"), new WebCacheFallbackCallback(listener));
	}
 
}
