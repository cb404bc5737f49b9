/*
 * Starts a version-list sync and decides which cached files must be downloaded again. sync
 * notifies the listener, then requests the version JSON with a VersionJsonCallback bound to this
 * synchronizer. findOutdated compares each network entry with the local records and with the file
 * on disk. It returns one FileDownloadThread per stale entry, each sharing the synchronizer's
 * listener.
 */
package unnamed;

import android.app.Activity;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.LocalCacheVersionBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 实现文件本地缓存的逻辑
 * 
 *
 */
public final class DataSynchronizer {
	/**
	 * The listener for finish and error events; VersionJsonCallback reads it directly, and each
	 * download task receives it.
	 */
	CacheUpdateListener handler;
	Activity activity;
	public DataSynchronizer(CacheUpdateListener handler,Activity activity) {
		this.handler = handler;
		this.activity = activity;
	}

	/**
	 * 请求json文件
	 */
	public final void sync() {
		// onFinish fires before the request is even issued.
		handler.onFinish();
		System.out.println("synchroData");
		ObnotixApi.getLocalCacheVersion(new XNetTag("GETVERSIONJSON"), new VersionJsonCallback(DataSynchronizer.this));
	}

	/**
	 * 对比网络版本列表和本地记录，返回需要更新的下载任务
	 */
	static List findOutdated(DataSynchronizer synchronizer, CacheFiles urls, List netList, List localList) {
		List tasks = new ArrayList<>();
		// The FileCache initialised flag is cleared at the start of every comparison pass.
		FileCache.isInitialized = false;
		for (LocalCacheVersionBean.SubUrlVersion version : (List<LocalCacheVersionBean.SubUrlVersion>) netList) {
			String localName = urls.stripFilePrefix(urls.getLocalName(version));
			// The file is looked up under the cache root by its local name: the target if set,
			// else the url, without its prefix.
			boolean fileExists = new File(urls.getCacheDir(Core.getInstance()) + File.separator + localName).exists();
			UrlVersionEntry cached = new UrlVersionEntry();
			cached.url = version.url;
			boolean dataExists;
			if (localList != null && localList.size() != 0) {
				// Relies on UrlVersionEntry.equals matching on url, since only url is set on the
				// probe.
				dataExists = localList.contains(cached);
			} else {
				dataExists = false;
			}
			boolean needUpdate;
			// Entries whose cv fails WebCacheStore.matchesVersion are skipped. Otherwise, an entry
			// with both a record and a file updates only when the versions differ, and a missing
			// record or a missing file always updates.
			if (version.cv != null && !WebCacheStore.matchesVersion(version)) {
				needUpdate = false;
			} else if (dataExists && fileExists) {
				// The recorded versionCode is compared with the network v as strings; for example,
				// a record of "3" against a network "4" queues a download.
				if (!((UrlVersionEntry) localList.get(localList.indexOf(cached))).versionCode.equals(version.v)) {
					needUpdate = true;
				} else {
					needUpdate = false;
				}
			} else if (dataExists && !fileExists) {
				needUpdate = true;
			} else if (!dataExists) {
				needUpdate = true;
			} else {
				LogDispatcher.log("");
				System.out.println("");
				needUpdate = false;
			}
			if (needUpdate) {
				tasks.add(new FileDownloadThread(version, synchronizer.handler));
			}
		}
		return tasks;
	}

}
