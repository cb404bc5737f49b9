package com.jalsania.obnotix.user;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.network.entity.User;
import com.jalsania.obnotix.network.entity.UserBean;

import unnamed.CacheUtil;
import unnamed.UserManager;

/** Signing in and out for the user area's tests (UserManager is one for the whole test run). */
public final class UserSession {

    private UserSession() {
    }

    /** Signs a user in, as the login screen leaves the app, and returns the current user. */
    public static User signIn() {
        User user = new User();
        user.uId = "10001";
        user.uName = "test-user";
        UserManager.getInstance().setUser(user);
        UserManager.getInstance().setLoggedIn(true);
        // The profile the login's "myinfo" request leaves in the cache, which the user page reads.
        UserBean profile = new UserBean();
        profile.value = user;
        CacheUtil.putObject("myinfo" + user.uId, profile);
        AppTestSupport.settle();
        return UserManager.getInstance().getUser();
    }

    /** Leaves the app signed out, as logging out does. */
    public static void signOut() {
        UserManager.getInstance().setLoggedIn(false);
        UserManager.getInstance().setUser(null);
        AppTestSupport.settle();
    }
}
