/*
 * Drives Weibo login. login builds the WeiboAuth and SsoHandler on first use and reuses them
 * afterwards. The hosting activity must forward onActivityResult so the SSO result reaches
 * WeiboLoginListener. The context and presenter are shared with that listener and with
 * BindAccountCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public final class WeiboShareHelper2 {
	private SsoHandler ssoHandler;
	/**
	 * 微博认证者对象
	 */
	WeiboAuth weiboAuth;
	Oauth2AccessToken accessToken;
	InviteTipsPresenter callback;
	public Context context;

	public WeiboShareHelper2(Context context, InviteTipsPresenter callback) {
		this.context = context;
		this.callback = callback;
	}

	public final void login(Activity activity) {
		// Created once per helper, so later logins reuse the handler bound to the first activity
		// passed in.
		if (ssoHandler == null) {
			if (weiboAuth == null) {
				initWeiboAuth();
			}
			ssoHandler = new SsoHandler(activity, weiboAuth);
		}
		ssoHandler.authorize(new WeiboLoginListener(this, callback));
	}

	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	void initWeiboAuth() {
		weiboAuth = new WeiboAuth(context, WeiboConfig.appKey,
				"http://www.app.example",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,"
						+ "friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
	}

	/**
	 * Checks the token stored through DensityUtils, not the accessToken field.
	 */
	public final boolean isLoggedIn() {
		return DensityUtils.readAccessToken(context).isSessionValid();
	}
}
