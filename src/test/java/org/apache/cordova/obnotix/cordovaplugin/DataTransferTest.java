/*
 * Checks the DataTransfer plug-in, which takes a target name and a JSON string. A push hands data
 * from the page to the open CommonCordovaActivity. Depending on the target, that data sets the
 * title bar, decides what the back key does, or is broadcast to the app through Notifier. A pull
 * answers a question with the app's current state, such as login status or the banner image URLs.
 * Every call goes through the bridge kept in page, and callback ids count up across all calls in
 * one test. The activity is kept so its views and key handling can be inspected.
 */
package org.apache.cordova.obnotix.cordovaplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.google.gson.Gson;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.cordova.CommonCordovaActivity;
import com.jalsania.obnotix.network.entity.Ad;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import unnamed.ConfigManager;
import unnamed.EventMessage;
import unnamed.Notifier;
import unnamed.UserManager;

/** The page's DataTransfer plug-in: data pushed by the page drives the screen; pulls answer from the app. */
@RunWith(RobolectricTestRunner.class)
public class DataTransferTest {

    private CommonCordovaActivity activity;
    private PageBridge page;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void openPage() {
        // The screen is kept as well as the bridge, because the tests read its views, press back
        // on it and check whether it is finishing.
        activity = PageBridge.openCommonPage();
        page = new PageBridge(activity.webView);
    }

    /**
     * Builds the single OK reply expected for a string answer. JSONObject.quote makes the JSON
     * string, so "true" turns into "\"true\"" inside the brackets.
     */
    private static List<String> ok(String id, String message) {
        return Collections.singletonList(PageBridge.result(id, true, 1, JSONObject.quote(message)));
    }

    private void pressBack() {
        // Sends the key straight to the activity's onKeyDown, so the back handling is reached
        // without going through a dispatch loop.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void pushedTitleShowsInTheTitleBar() throws Exception {
        List<String> replies = page.exec("DataTransfer", "push", "dataTransfer_target_dailyTitleName",
                "{\"show\":true,\"content\":[\"闻兜介绍\",\"怎样赚闻兜\"]}");
        assertEquals(ok("DataTransfer0", "OK"), replies);
        TextView main = (TextView) activity.findViewById(R.id.mTextViewMainTitle);
        TextView second = (TextView) activity.findViewById(R.id.mTextViewSecondTitle);
        assertEquals("闻兜介绍", main.getText().toString());
        assertEquals("怎样赚闻兜", second.getText().toString());
        // isShown needs the views and all their parents to be visible. So this also proves the
        // title bar itself is showing.
        assertTrue(main.isShown() && second.isShown());

        // With show false and an empty content array the whole title bar is hidden.
        page.exec("DataTransfer", "push", "dataTransfer_target_dailyTitleName", "{\"show\":false,\"content\":[]}");
        assertFalse(activity.findViewById(R.id.mViewGroupTitleBar).isShown());
    }

    @Test
    public void pushedGoBackDecidesWhetherBackLeavesThePage() throws Exception {
        page.exec("DataTransfer", "push", "dataTransfer_target_dailyGoBack", "{\"isPageEnd\":false}");
        pressBack();
        assertFalse("the page handles back itself", activity.isFinishing());
        // While the page has not reached its end, back is passed to the page by loading a call to
        // its backButtonCallback function.
        assertEquals("javascript:backButtonCallback();", shadowOf(activity.webView).getLastLoadedUrl());

        page.exec("DataTransfer", "push", "dataTransfer_target_dailyGoBack", "{\"isPageEnd\":true}");
        pressBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushedMarkStatusIsAnnouncedToTheApp() throws Exception {
        final List<String> events = new ArrayList<String>();
        Observer observer = new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                EventMessage message = (EventMessage) data;
                // Records each message as "what:obj", so the checks can compare plain strings.
                events.add(message.what + ":" + message.obj);
            }
        };
        Notifier.addObserver(observer);
        try {
            page.exec("DataTransfer", "push", "dataTransfer_target_sysQaMarkStatus", "{\"id\":\"q42\",\"status\":true}");
            // Marking q42 with status true sends 25 with the id, plus 24 with no object. Status
            // false sends 26 with the id instead, and 24 again.
            assertTrue(events.toString(), events.contains("25:q42") && events.contains("24:null"));
            events.clear();
            page.exec("DataTransfer", "push", "dataTransfer_target_sysQaMarkStatus", "{\"id\":\"q42\",\"status\":false}");
            assertTrue(events.toString(), events.contains("26:q42") && events.contains("24:null"));
        } finally {
            // Notifier is reached statically. Removing the observer in finally keeps it out of
            // later tests, even when an assertion fails.
            Notifier.removeObserver(observer);
        }
    }

    @Test
    public void badPushDataGetsNoReply() throws Exception {
        assertEquals(Collections.emptyList(),
                page.exec("DataTransfer", "push", "dataTransfer_target_dailyGoBack", "{isPageEnd:"));
    }

    @Test
    public void pullsAnswerFromTheApp() throws Exception {
        // The expected value is read from UserManager, so the check holds whatever the login state
        // is.
        assertEquals(ok("DataTransfer0", String.valueOf(UserManager.getInstance().isLoggedIn())),
                page.exec("DataTransfer", "pull", "dataTransfer_target_IsLogin"));
        assertEquals(ok("DataTransfer1", "true"), page.exec("DataTransfer", "pull", "dataTransfer_target_hasPassVerify"));

        List<String> urls = new ArrayList<String>();
        for (Ad ad : ConfigManager.getInstance().getConfig().ads) {
            urls.add(ad.picUrl);
        }
        // The expected reply is the Gson JSON array of every configured ad's picUrl, in config
        // order, quoted as one string.
        assertEquals(ok("DataTransfer2", new Gson().toJson(urls)),
                page.exec("DataTransfer", "pull", "dataTransfer_target_shopBanner_imageUrl"));
    }

    @Test
    public void unknownPullTargetIsAnInvalidAction() throws Exception {
        // An unknown pull target gets Cordova's invalid-action status 7.
        List<String> replies = page.exec("DataTransfer", "pull", "dataTransfer_target_nothing");
        assertEquals(1, replies.size());
        assertTrue(replies.get(0), replies.get(0).startsWith("cordova.callbackFromNative(\"DataTransfer0\",false,7,"));
    }
}
