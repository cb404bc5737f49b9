/*
 * Handles the result of the Weibo SSO authorization started by WeiboShareHelper2.login. A valid
 * token is stored on the owner and written to a shared preferences file, and the token and uid are
 * then read back through DensityUtils. For a logged-in user, a re-authorization toast appears when
 * the uid already matches the bound account; otherwise a bind request goes out with
 * BindAccountCallback. An invalid session code or an SDK exception is shown through ErrorToaster,
 * and cancelling does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

final class WeiboLoginListener implements WeiboAuthListener {
	private WeiboShareHelper2 owner;

	public WeiboLoginListener(WeiboShareHelper2 owner, InviteTipsPresenter callback) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(Bundle values) {
		owner. accessToken = Oauth2AccessToken.parseAccessToken(values);
		if (owner.accessToken.isSessionValid()) {
			// 保存授权信息
			Context context = owner.context;
			Oauth2AccessToken accessToken = owner.accessToken;
			if (context != null && accessToken != null) {
				SharedPreferences.Editor editor = context.getSharedPreferences(
						"com_weibo_sdk_android", Context.MODE_APPEND).edit();
				editor.putString("uid", accessToken.getUid());
				editor.putString("access_token", accessToken.getToken());
				editor.putLong("expires_in", accessToken.getExpiresTime());
				editor.commit();
			}
			String token = DensityUtils.readAccessToken(owner.context).getToken();
			String uid = DensityUtils.readAccessToken(owner.context).getUid();
			if (UserManager.getInstance().isLoggedIn()) {
				// If no account is bound yet, the bound value is null, equals returns false and
				// the bind request is sent.
				if (uid
						.equals(UserManager.getInstance().getUser().xlBindingAccount)) {
					Toast.makeText(owner.context, "重新授权成功", Toast.LENGTH_SHORT)
							.show();
				} else {
					ObnotixApi.bind(
							new MessageTask("SINA_BIND", owner.context,
									"正在绑定"),
							new BindAccountCallback(owner, uid), uid, token, 1);
				}
			}
		} else {
			String code = values.getString("code");
			ErrorToaster.showError(this, code);
		}
	}

	@Override
	public final void onCancel() {
	}

	@Override
	public final void onWeiboException(WeiboException e) {
		ErrorToaster.showError(this, e.getMessage());
	}
}
