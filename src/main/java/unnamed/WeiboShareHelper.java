/*
 * Wraps the Weibo SDK: the constructor builds an IWeiboShareAPI from WeiboConfig.appKey and
 * registers the app when the Weibo client is installed. sendMultiMessage checks install and API
 * support before sending, and static helpers adjust topic text, clear saved SDK preferences and
 * query bilateral friends.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareAPIImpl;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI;

public final class WeiboShareHelper {
	public Context context;
	public IWeiboShareAPI shareApi;
	public StatusesAPI statusesApi;

	public WeiboShareHelper(Context context) {
		super();
		this.context = context;
		if (this.shareApi == null) {
			Context ctx = this.context;
			String key = WeiboConfig.appKey;
			this.shareApi = new WeiboShareAPIImpl(ctx, key, true);
		}
		if (this.shareApi.isWeiboAppInstalled() && this.shareApi.isWeiboAppInstalled()) {
			this.shareApi.registerApp();
		}

	}

	/**
	 * Wraps each 学习圈 in # marks unless the text already holds a tagged form; for example "来学习圈"
	 * becomes "来#学习圈#", while "#学习圈" text is returned unchanged.
	 */
	static String fixTopicTags(String s) {
		if (!s.contains("#学习圈") && !s.contains("学习圈#")) {
			s = s.replaceAll("学习圈", "#学习圈#");
		}

		return s;
	}

	/**
	 * Returns true only when both checks pass and sendRequest reports success; a missing client or
	 * one without API support shows a toast and returns false.
	 */
	boolean sendMultiMessage(WeiboMultiMessage message) {
		boolean result = false;
		Toast toast;

		if (!this.shareApi.isWeiboAppInstalled()) {
			toast = Toast.makeText(this.context, String.format("你的手机还没有安装%s，试试其他应用的分享吧", "新浪微博"), Toast.LENGTH_SHORT);
			toast.show();
		} else if (!this.shareApi.isWeiboAppSupportAPI()) {
			toast = Toast.makeText(this.context, "你的应用版本太低了，去更新一下或者试试其他分享吧", Toast.LENGTH_SHORT);
			toast.show();
		} else {
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			// The current time in milliseconds serves as the request's transaction id.
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = message;
			result = this.shareApi.sendRequest(request);
		}

		return result;
	}

	public static void clearWeiboPrefs(Context context) {
		if (context != null) {
			String prefsName = "com_weibo_sdk_android";
			// commit writes the cleared values synchronously.
			SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_APPEND).edit();
			editor.clear();
			editor.commit();
		}

	}

	/**
	 * Reads the stored access token twice, once to build the API and once for its uid, and wraps
	 * listener in a BilateralFriendsCallback.
	 */
	public static void queryBilateralFriends(Context context, int count, int page, final BilateralFriendsListener listener) {
		new FriendshipsAPI(DensityUtils.readAccessToken(context)).bilateral(Long.valueOf(DensityUtils.readAccessToken(context).getUid()), 200, page, new BilateralFriendsCallback(listener));
	}
}
