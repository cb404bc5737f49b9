/*
 * Drives the app's own login, register and API calls from tests and blocks until each one ends,
 * polling AppTestSupport.settle for up to 20 rounds. signInNew fetches a captcha picture,
 * registers with StubServer.lastCaptcha and then goes through signIn, and call turns one
 * listener's answer into a return value or an AssertionError. All methods read and write the
 * single UserManager, so whatever session one test leaves is what the next call starts from.
 */
package com.jalsania.obnotix.user;

import com.jalsania.mobile.library.xnet.handler.BinaryXNetResponseHandler;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.RegisterBean;
import com.jalsania.obnotix.network.entity.User;

import java.util.function.Consumer;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.NetResponse;
import unnamed.ObnotixApi;
import unnamed.UserManager;
import unnamed.XNetCallback;
import unnamed.XNetListener;

/**
 * Signing in and out for the user area's tests, against the stand-in server (its store and
 * UserManager are one for the whole test run).
 */
public final class UserSession {

    /** The seed data's student account and its password. */
    public static final String ACCOUNT = "13800000003";
    /**
     * Sent only as AppUtils.md5 of this value, both when logging in and when registering, so every
     * new student can be signed in with it.
     */
    public static final String PASSWORD = "123456";

    private UserSession() {
    }

    /** Signs the seed student in as the login screen does; returns the user once the profile is loaded. */
    public static User signIn() {
        return signIn(ACCOUNT);
    }

    /**
     * Registers a new student with the picture captcha, as the register screen does, and signs
     * it in: a user that no other test has touched.
     */
    public static User signInNew() {
        RegisterBean registered = null;
        // Up to three attempts: call throws AssertionError on a refusal or on no answer; the first
        // two are swallowed and the loop goes round, and the third is rethrown.
        for (int attempt = 1; registered == null; attempt++) {
            // a logout still queued on the main thread would drop the captcha's cookie
            AppTestSupport.settle();
            final boolean[] shown = new boolean[1];
            ObnotixApi.getCaptchaImage(new XNetTag("captcha"), new BinaryXNetResponseHandler(new XNetTag("captcha")) {
                @Override
                public void onSuccess(byte[] picture) {
                    shown[0] = true;
                }
            });
            // Waits up to 20 rounds for the picture, but the register call goes ahead either way;
            // if no captcha was issued, its refusal just counts as a failed attempt.
            for (int i = 0; i < 20 && !shown[0]; i++) {
                AppTestSupport.settle();
            }
            try {
                registered = call(l -> ObnotixApi.register(new XNetTag("zhuce"), AppUtils.md5(PASSWORD), null,
                        StubServer.lastCaptcha(), l));
            } catch (AssertionError refused) {
                if (attempt == 3) {
                    throw refused;
                }
            }
        }
        return signIn(String.valueOf(registered.value.duoduoId));
    }

    /** Signs in with the account (its number or phone) and the tests' password. */
    public static User signIn(String account) {
        // Clearing both first means the loop below cannot stop on the previous session's values.
        UserManager.getInstance().setLoggedIn(false);
        UserManager.getInstance().getUser().uName = null;
        AppUtils.login(account, AppUtils.md5(PASSWORD), null, false, Core.getInstance());
        // Waits for the flag and a user name, the name standing for the loaded profile; only the
        // flag is checked after, so a login whose profile never arrives still returns.
        for (int i = 0; i < 20 && (!UserManager.getInstance().isLoggedIn()
                || UserManager.getInstance().getUser().uName == null); i++) {
            AppTestSupport.settle();
        }
        if (!UserManager.getInstance().isLoggedIn()) {
            throw new AssertionError(account + " could not log in");
        }
        return UserManager.getInstance().getUser();
    }

    /**
     * Makes one of the app's own API calls (given the listener to pass it) and waits for the
     * answer: returns the response bean, or fails with the server's refusal.
     */
    @SuppressWarnings("unchecked")
    public static <T> T call(Consumer<XNetListener> request) {
        // Slot 0 holds the response on success, slot 1 the error on failure.
        final Object[] result = new Object[2];
        request.accept(new XNetCallback() {
            @Override
            public void onSuccess(XNetTag tag, String text, NetResponse response) {
                result[0] = response;
            }

            @Override
            public void onFailure(XNetTag tag, Throwable error) {
                result[1] = error;
            }
        });
        for (int i = 0; i < 20 && result[0] == null && result[1] == null; i++) {
            AppTestSupport.settle();
        }
        // A timeout and a failure both end here; on a timeout result[1] is still null, so the
        // message ends in null.
        if (result[0] == null) {
            throw new AssertionError("the server did not answer: " + result[1]);
        }
        // Unchecked: T is taken on trust, so a type argument such as BTBean given for a call that
        // answers with another bean fails with ClassCastException where the result is used.
        return (T) result[0];
    }

    /** Leaves the app signed out, as logging out does. */
    public static void signOut() {
        UserManager.getInstance().setLoggedIn(false);
        UserManager.getInstance().setUser(null);
        AppTestSupport.settle();
    }
}
