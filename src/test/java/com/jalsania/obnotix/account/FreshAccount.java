/*
 * Creates and logs in a brand-new account by calling ObnotixApi directly instead of going through
 * a screen. Each attempt loads a captcha picture, sends the registration with StubServer's last
 * captcha, and waits for the replies by calling settle. Up to three attempts are made, and the
 * result is then logged in with the same hashed password. Callbacks report their results through
 * one-element arrays that the waiting loops poll.
 */
package com.jalsania.obnotix.account;

import com.jalsania.mobile.library.xnet.handler.BinaryXNetResponseHandler;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.RegisterBean;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.NetResponse;
import unnamed.ObnotixApi;
import unnamed.UserManager;
import unnamed.XNetCallback;

/** A new account on the stand-in server, for tests that change what an account has. */
public final class FreshAccount {

    private FreshAccount() {
    }

    /**
     * Registers an account as the user-name registration screen does (captcha picture, then
     * "zhuce"), logs it in, and returns its number.
     */
    public static String logIn(String password) {
        // Clearing the current user means the final wait can succeed only through this login.
        UserManager.getInstance().setLoggedIn(false);
        UserManager.getInstance().setUser(null);
        final String[] account = new String[1];
        // the picture captcha is shown, then read (StubServer keeps the last one drawn) and sent
        for (int attempt = 0; attempt < 3 && account[0] == null; attempt++) {
            final boolean[] shown = new boolean[1];
            XNetTag captcha = new XNetTag("captcha4m");
            ObnotixApi.getCaptchaImage(captcha, new BinaryXNetResponseHandler(captcha) {
                @Override
                public void onSuccess(byte[] data) {
                    shown[0] = true;
                }
            });
            // Waits for up to ten settle calls (about five seconds) until the captcha picture has
            // arrived, so lastCaptcha holds its code.
            for (int i = 0; i < 10 && !shown[0]; i++) {
                AppTestSupport.settle();
            }
            final boolean[] answered = new boolean[1];
            // The password is sent as an MD5 hash, the same form the login below uses.
            ObnotixApi.register(new XNetTag("zhuce"), AppUtils.md5(password), null, StubServer.lastCaptcha(), new XNetCallback() {
                @Override
                public void onSuccess(XNetTag tag, String text, NetResponse response) {
                    account[0] = String.valueOf(((RegisterBean) response).value.duoduoId);
                }

                @Override
                public void onFinish(XNetTag tag) {
                    answered[0] = true;
                }
            });
            for (int i = 0; i < 10 && !answered[0]; i++) {
                AppTestSupport.settle();
            }
        }
        AppUtils.login(account[0], AppUtils.md5(password), null, false, Core.getInstance());
        // Waits until the session is logged in and the user's name has loaded, again for up to ten
        // settle calls.
        for (int i = 0; i < 10 && (!UserManager.getInstance().isLoggedIn()
                || UserManager.getInstance().getUser().uName == null); i++) {
            AppTestSupport.settle();
        }
        if (!UserManager.getInstance().isLoggedIn()) {
            throw new AssertionError("the new account " + account[0] + " could not log in");
        }
        return account[0];
    }
}
