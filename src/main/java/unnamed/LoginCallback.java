/*
 * Listener wrapped around a login request that forwards every event to an optional next listener.
 * On success it first records the login, then forwards. Recording the login sets the user id from
 * the response, marks the user logged in, passes the id to Analytics, clears the PasswordPrefs
 * flag, starts loading user info and caches the account and password.
 */
package unnamed;

import android.content.Context;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.LoginBean;

import org.apache.http.client.methods.HttpUriRequest;

public final class LoginCallback implements XNetListener {
    private final long timestamp;
    private final Context context;
    private final String account;
    private final String password;
    private final XNetListener next;

    public LoginCallback(long timestamp, Context context, String account, String password, XNetListener next) {
        this.timestamp = timestamp;
        this.context = context;
        this.account = account;
        this.password = password;
        this.next = next;
    }

    @Override
    public final void onFinish(XNetTag xnetTag) {
        if (this.next != null) {
            this.next.onFinish(xnetTag);
        }
    }

    @Override
    public final void onRequest(XNetTag xNetTag, HttpUriRequest httpUriRequest) {
        if (this.next != null) {
            this.next.onRequest(xNetTag, httpUriRequest);
        }
    }

    @Override
    public final void onSuccess(XNetTag xNetTag, String reason, NetResponse response) {
        long timestamp = System.currentTimeMillis() - this.timestamp;
        // The response is cast to LoginBean, so this listener only fits requests whose success
        // response is of that type.
        UserManager.getInstance().getUser().uId = ((LoginBean) response).value.uid;
        UserManager.getInstance().setLoggedIn(true);
        Analytics.setUserId(this.context, UserManager.getInstance().getUser().uId);
        PasswordPrefs.clearFlag();
        new UserInfoLoader().loadUserInfo(Core.getInstance());
        // The account and password are written under "cache_n" and "cache_m". This happens only in
        // onSuccess, so a failed login leaves the stored values unchanged.
        CacheUtil.putString("cache_n", this.account);
        CacheUtil.putString("cache_m", this.password);
        // next may be null. Every callback checks it before forwarding, so the wrapper also works
        // on its own.
        if (this.next != null) {
            this.next.onSuccess(xNetTag, reason, response);
        }
    }

    @Override
    public final void onStart(XNetTag xNetTag) {
        if (this.next != null) {
            this.next.onStart(xNetTag);
        }
    }

    @Override
    public final void onFailure(XNetTag xNetTag, Throwable throwable) {
        if (this.next != null) {
            this.next.onFailure(xNetTag, throwable);
        }
    }
}
