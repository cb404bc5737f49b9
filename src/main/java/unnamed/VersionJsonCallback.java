package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.LocalCacheVersionBean;

import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Handles the reply to the version-list request sent by DataSynchronizer.sync. A
 * LocalCacheVersionBean response initialises WebCacheStore, starts CacheVerifyThread over the
 * version entries and saves the main version. A failed request, another response type or a failed
 * init goes to the synchronizer's listener through onError with false.
 */
final class VersionJsonCallback extends XNetCallback {
	private DataSynchronizer synchronizer;

	VersionJsonCallback(DataSynchronizer dataSynchronizer) {
		this.synchronizer = dataSynchronizer;
	}

	@Override
	public final void onFailure(XNetTag xNetTag, Throwable pError) {
		super.onFailure(xNetTag, pError);
		// The error wraps only the message of the network failure, not the throwable itself.
		synchronizer.handler.onError(new Exception("请求versionJson文件失败,详细信息:"
				+ pError.getMessage()), false);
	}

	@Override
	public final void onSuccess(XNetTag xNetTag, String pResponseBody,
			NetResponse xNetResponse) {
		super.onSuccess(xNetTag, pResponseBody, xNetResponse);
		CacheFiles urls = new CacheFiles();
		if (xNetResponse instanceof LocalCacheVersionBean) {
			LocalCacheVersionBean versionBean = (LocalCacheVersionBean) xNetResponse;
			try {
				// A failed init is reported but does not stop the steps below.
				WebCacheStore.init(synchronizer.activity, versionBean);
			} catch (Exception e) {
				synchronizer.handler.onError(e,false);
			}
			// Verification runs on its own thread, while the main version is saved at once on this
			// one. A non-numeric v makes parseInt throw NumberFormatException here.
			List<LocalCacheVersionBean.SubUrlVersion> mUrlVJVList = versionBean.value.versions;
			// 开始检查缓存文件
			new CacheVerifyThread(synchronizer, urls, mUrlVJVList).start();
			// 记录下最新的主版本号
			WebCacheStore.saveMainVersion(synchronizer.activity,
					Integer.parseInt(versionBean.value.v));
		} else {
			RuntimeException e = new RuntimeException(
					"bean is not convert LocalCacheVersionBean");
			synchronizer.handler.onError(e,false);
		}
	}

	/**
	 * These overrides only delegate to the base callback.
	 */
	@Override
	public final void onFinish(XNetTag pXNetTag) {
		super.onFinish(pXNetTag);
	}

	@Override
	public final void onRequest(XNetTag pXNetTag, HttpUriRequest pRequest) {
		super.onRequest(pXNetTag, pRequest);
	}

	@Override
	public final void onStart(XNetTag pXNetTag) {
		super.onStart(pXNetTag);
	}

}
