/*
 * A lazily created singleton that owns the current User and the login flag. loadCache restores the
 * user id from the "cache_u" preference, clears message counts and derives the login state from
 * cookies. setLoggedIn acts only on a real change. Login restarts the heartbeat and posts event 0.
 * Logout clears cookies, user data, Weibo preferences, the file cache's user and message-box
 * notifications, then posts event 1. Both paths update the analytics user id and sync web view
 * cookies.
 */
package unnamed;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.User;
import com.jalsania.obnotix.user.messagebox.MessageBoxView;

import java.util.Map;

public final class UserManager {
	private static UserManager instance = null;

	private User user = null;
	private boolean loggedIn = false;

	private UserManager() {
		user = new User();
		loggedIn = false;
	}

	public static UserManager getInstance() {
		if (instance == null) {
			instance = new UserManager();
		}
		return instance;
	}

    public final void loadCache() {
        User user = this.user;
        user.uId = PreferenceStore.getInstance().getString("cache_u", "");
        setUser(user);
        clearMsgCounts(null);

		// Counts as logged in only when the cookie set and the UUID_TOKEN value are both non-null.
		if(ObnotixApi.getCookies2() != null && ObnotixApi.getCookieValue2("UUID_TOKEN") != null) {
			setLoggedIn(true);
		} else {
			setLoggedIn(false);
		}
	}

	public final User getUser() {
		return user;
	}

	public final void setUser(User u) {
		if (u == null) {
			u = new User();
		}

		// The held User is updated in place rather than replaced, so getUser keeps returning the
		// same instance. Its id is then saved for the next loadCache.
		this.user.setInfoFromOtherUser(u);
        PreferenceStore.getInstance().putString("cache_u", this.user.uId);
    }

    private final void clearMsgCounts(Map<Integer, Integer> msgCounts) {
        this.user.setMsgCounts(null);
	}

	public final boolean isLoggedIn() {
		return loggedIn;
	}

	public final void setLoggedIn(boolean islogin) {
		if (loggedIn != islogin) {
			loggedIn = islogin;

			if (loggedIn) {
				HeartBeatManager.getInstance().restartHeartBeat();

				Notifier.getInstance().postEvent(
						new EventMessage(0));
				Analytics.setUserId(Core.getInstance(), user.uId);
			} else {
				Analytics.setUserId(Core.getInstance(), "");

				ObnotixApi.clearCookies2();

				setUser(new User());
				clearMsgCounts(null);

				Notifier.getInstance().postEvent(
						new EventMessage(1));

				WeiboShareHelper.clearWeiboPrefs(Core.getInstance());

				FileCache.currentUser = null;
				for (int i = 0; i < MessageBoxView.moduleTypes.length; i++) {
					int moduleType = MessageBoxView.moduleTypes[i];
					AppUtils.cancelNotification(Core.getInstance(), moduleType);
				}
			}
			
			PageWebViewClient.syncCookies();
		}
	}
}
