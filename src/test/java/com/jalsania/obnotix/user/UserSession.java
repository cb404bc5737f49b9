package com.jalsania.obnotix.user;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.User;
import com.jalsania.obnotix.network.entity.UserBean;

import unnamed.AppUtils;
import unnamed.CacheUtil;
import unnamed.UserManager;

/** Signing in and out for the user area's tests (UserManager is one for the whole test run). */
public final class UserSession {

    /** The seed data's student account and its password. */
    public static final String ACCOUNT = "13800000003";
    public static final String PASSWORD = "123456";

    private UserSession() {
    }

    /**
     * Signs the student in as the login screen does, and returns the current user once the login
     * and the profile it loads are done.
     */
    public static User signIn() {
        if (stubserver.StubServer.port() > 0) {
            AppUtils.login(ACCOUNT, AppUtils.md5(PASSWORD), null, false, Core.getInstance());
            for (int i = 0; i < 20 && (!UserManager.getInstance().isLoggedIn()
                    || UserManager.getInstance().getUser().uName == null); i++) {
                AppTestSupport.settle();
            }
            if (!UserManager.getInstance().isLoggedIn()) {
                throw new AssertionError("the seed student could not log in");
            }
        } else {
            // Without the stand-in server: the state a login leaves behind.
            User user = new User();
            user.uId = "3";
            user.uName = "test-user";
            UserManager.getInstance().setUser(user);
            UserManager.getInstance().setLoggedIn(true);
            // The profile the login's "myinfo" request leaves in the cache, which the user page reads.
            UserBean profile = new UserBean();
            profile.value = user;
            CacheUtil.putObject("myinfo" + user.uId, profile);
            AppTestSupport.settle();
        }
        return UserManager.getInstance().getUser();
    }

    /** Leaves the app signed out, as logging out does. */
    public static void signOut() {
        UserManager.getInstance().setLoggedIn(false);
        UserManager.getInstance().setUser(null);
        AppTestSupport.settle();
    }
}
