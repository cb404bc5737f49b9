package com.jalsania.obnotix.question;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.AddAnswerBean;
import com.jalsania.obnotix.network.entity.QBean;
import com.jalsania.obnotix.network.entity.User;
import com.jalsania.obnotix.network.entity.VipQBean;
import com.jalsania.obnotix.user.UserSession;

import unnamed.AppUtils;
import unnamed.ObnotixApi;
import unnamed.UserManager;

/**
 * Asking and answering for the question and answer screens' tests, through the app's own API
 * calls against the stand-in server.
 */
public final class Asking {

    /** The seed data's first teacher's account. */
    public static final String TEACHER = "13800000001";

    private Asking() {
    }

    /** Signs an account in as the login screen does. */
    public static User signIn(String account) {
        UserManager.getInstance().setLoggedIn(false);
        UserManager.getInstance().getUser().uName = null;
        AppUtils.login(account, AppUtils.md5(UserSession.PASSWORD), null, false, Core.getInstance());
        for (int i = 0; i < 20 && (!UserManager.getInstance().isLoggedIn()
                || UserManager.getInstance().getUser().uName == null); i++) {
            AppTestSupport.settle();
        }
        if (!UserManager.getInstance().isLoggedIn()) {
            throw new AssertionError(account + " could not log in");
        }
        return UserManager.getInstance().getUser();
    }

    /** A new student who entered an invitation code and spent the reward on one question card. */
    public static User studentWithCard() {
        User user = UserSession.signInNew();
        UserSession.call(listener -> ObnotixApi.getInviteInfo(new XNetTag("invite"), "10000003", listener));
        UserSession.call(listener -> ObnotixApi.shop(new XNetTag("shop"), 1, 1, listener));
        return user;
    }

    /** The signed-in user asks everyone; returns the question's id. */
    public static String ask(String content) {
        QBean bean = UserSession.call(listener -> ObnotixApi.addQuestion(new XNetTag("ask"), 1, 1, content, "", 0, 1,
                null, listener, null));
        return bean.value.id;
    }

    /** The signed-in user asks a teacher with a question card; returns the question's id. */
    public static String askTeacher(String content) {
        VipQBean bean = UserSession.call(listener -> ObnotixApi.addVipQuestion(new XNetTag("vip"), content, "", 1, 1, 1,
                listener));
        return bean.value.wenTiId;
    }

    /** The signed-in user answers a question; returns the answer's id. */
    public static int answer(String questionId, String content) {
        AddAnswerBean bean = UserSession.call(listener -> ObnotixApi.postAnswer(new XNetTag("answer"), questionId, content,
                "", "", 0, listener));
        return bean.value.answerId;
    }
}
