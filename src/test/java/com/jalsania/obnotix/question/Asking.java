/*
 * Static helpers for the question screens' tests that sign accounts in and out and create
 * questions and answers by calling ObnotixApi directly through UserSession.call, which hands back
 * the bean the listener receives. signIn goes through AppUtils.login and keeps settling until
 * UserManager reports the login and the user's name has arrived. Higher-level helpers chain these
 * calls and change the signed-in account on the way: askedAndAnswered switches accounts three
 * times, and answerAsTeacher leaves TEACHER signed in, so a caller that needs another user must
 * sign in again afterwards. onScreen and chooseCourse act on views and search every window root,
 * so the contents of popups are found too.
 */
package com.jalsania.obnotix.question;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import com.ccxz.dadsa.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.AddAnswerBean;
import com.jalsania.obnotix.network.entity.QBean;
import com.jalsania.obnotix.network.entity.StartOcrBean;
import com.jalsania.obnotix.network.entity.UploadImageBean;
import com.jalsania.obnotix.network.entity.User;
import com.jalsania.obnotix.network.entity.VipChatWithQuestionAnswerBean;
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

    /**
     * Cannot be instantiated; every member is static.
     */
    private Asking() {
    }

    /** Signs an account in as the login screen does. */
    public static User signIn(String account) {
        // The logged-in flag and the cached name are cleared first, so the wait loop below sees
        // this login and not the previous account's state.
        UserManager.getInstance().setLoggedIn(false);
        UserManager.getInstance().getUser().uName = null;
        AppUtils.login(account, AppUtils.md5(UserSession.PASSWORD), null, false, Core.getInstance());
        // Settles for up to 20 rounds and stops as soon as the login flag and the name are both
        // set, since the two may arrive in different rounds.
        for (int i = 0; i < 20 && (!UserManager.getInstance().isLoggedIn()
                || UserManager.getInstance().getUser().uName == null); i++) {
            AppTestSupport.settle();
        }
        // Only the logged-in flag decides failure; a name still missing after 20 rounds does not
        // make the login fail.
        if (!UserManager.getInstance().isLoggedIn()) {
            throw new AssertionError(account + " could not log in");
        }
        return UserManager.getInstance().getUser();
    }

    /** Signed out, as the app starts again after its user logged out. */
    public static void signedOut() {
        UserSession.signOut();
        // loadCache reloads UserManager's state after the sign-out, the way a restart of the app
        // would.
        UserManager.getInstance().loadCache();
    }

    /** A new student who entered an invitation code and spent the reward on one question card. */
    public static User studentWithCard() {
        User user = UserSession.signInNew();
        // The invitation call must come before the shop call, because the shop call spends the
        // reward this call earns.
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

    /**
     * The signed-in user photographs a question (the picture sent at a sample size) and asks it with
     * the photo's search record, as the photo search does; returns the question's id.
     */
    public static String askWithPhoto(int sampleSize, String content) {
        // The upload's picUrl feeds both the search record and the question, and the record's id
        // links the question to that record, so the three calls must run in this order.
        UploadImageBean photo = UserSession.call(listener -> ObnotixApi.uploadImage(new XNetTag("photo"),
                com.jalsania.obnotix.customcamera.PicCutActivityTest.question(true), listener));
        StartOcrBean record = UserSession.call(listener -> ObnotixApi.addOcrRecord(new XNetTag("record"),
                photo.value.picUrl, 0, 0, true, sampleSize, listener));
        QBean bean = UserSession.call(listener -> ObnotixApi.addQuestion(new XNetTag("ask"), 1, 1, content,
                photo.value.picUrl, 0, 1, null, listener, record.value.photographRecordId));
        return bean.value.id;
    }

    /** The view of that id in any window on screen (the activities' and the popups'). */
    public static View onScreen(int id) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            // The first window root that holds the id wins. If the same id appears in several
            // windows, the root that comes first in the name list decides.
            View view = windows.getRootView(name).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        // Fails the test instead of giving null back to the caller.
        throw new AssertionError("no window shows view " + id);
    }

    /** Picks the first grade and one of its courses in a question screen's grade and course popup. */
    public static void chooseCourse(Activity activity, int course) {
        // Uses grade position 0.
        chooseCourse(activity, 0, course);
    }

    /** Picks a grade and one of its courses, by their places in the lists, in the grade and course popup. */
    public static void chooseCourse(Activity activity, int grade, int course) {
        // The grade button opens the popup. Its indicator row's children are the grades, and
        // clicking one of them fills the course list below it.
        activity.findViewById(R.id.button_category_grade).performClick();
        ((ViewGroup) onScreen(R.id.indicator_popup_window_category_course)).getChildAt(grade).performClick();
        ListView courses = (ListView) onScreen(R.id.listView_pupup_window_category_course);
        // The course's position is passed as both the position and the id; the view argument is
        // null.
        courses.performItemClick(null, course, course);
        // Settling lets the screen finish updating its grade and course label.
        AppTestSupport.settle();
    }

    /** The signed-in user asks a teacher with a question card; returns the question's id. */
    public static String askTeacher(String content) {
        VipQBean bean = UserSession.call(listener -> ObnotixApi.addVipQuestion(new XNetTag("vip"), content, "", 1, 1, 1,
                listener));
        // Questions to teachers report their id in wenTiId, not in id.
        return bean.value.wenTiId;
    }

    /** The question to a teacher, the teacher's answer and the replies, as the signed-in user sees them. */
    public static VipChatWithQuestionAnswerBean teacherChat(String questionId) {
        return UserSession.call(listener -> ObnotixApi.getTeacherReplies(new XNetTag("chat"), listener, questionId, 0, 15));
    }

    /** The first teacher answers a question to teachers, so it no longer keeps a teacher busy. */
    public static void answerAsTeacher(String questionId) {
        signIn(TEACHER);
        // TEACHER remains signed in afterwards.
        answer(questionId, "老师的解答");
    }

    /**
     * A new user asks why the moon waxes and wanes, the seed's student answers, and the asker is
     * signed in again to adopt; returns the question's id.
     */
    public static String askedAndAnswered() {
        // The new asker's duoduoId is kept so that signIn can return to this user at the end.
        String asker = UserSession.signInNew().duoduoId;
        String question = ask("为什么月亮会有圆缺变化");
        // The answer has to come from a different account, so UserSession.ACCOUNT signs in before
        // answering.
        signIn(UserSession.ACCOUNT);
        answer(question, "因为月球绕地球转，被照亮的部分看起来不同");
        // The asker is signed in last, so the caller's next steps act as the asker.
        signIn(asker);
        return question;
    }

    /** The signed-in user answers a question; returns the answer's id. */
    public static int answer(String questionId, String content) {
        AddAnswerBean bean = UserSession.call(listener -> ObnotixApi.postAnswer(new XNetTag("answer"), questionId, content,
                "", "", 0, listener));
        return bean.value.answerId;
    }
}
