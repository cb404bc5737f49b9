package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.jalsania.obnotix.login.LoginActivity;
import com.jalsania.obnotix.webview.ShopCordovaWebViewActivty;
import com.jalsania.obnotix.webview.WebViewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What a plain web page asks of the app through its links: intent:N pages and bt:// commands. */
@RunWith(RobolectricTestRunner.class)
public class PageWebViewClientTest {

    private WebViewActivity activity;
    private WebView webView;
    private WebViewClient client;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** A page of the site is open in the plain web page screen and has started. */
    @Before
    public void openPage() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        // start builds the intent, and the screen is then built from what the caller started, so
        // its title and address come from these two arguments.
        WebViewActivity.start(caller, "活动", "http://www.askapp.example/act/index.htm");
        activity = Robolectric.buildActivity(WebViewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        webView = (WebView) activity.findViewById(R.id.webView_webView);
        client = shadowOf(webView).getWebViewClient();
        // Robolectric's WebView loads nothing, so onPageStarted is called by hand. Later links are
        // then handled as if they came from this page.
        client.onPageStarted(webView, "http://www.askapp.example/act/index.htm", null);
    }

    /** The page follows a link; returns whether the app took it. */
    private boolean follow(String url) {
        boolean taken = client.shouldOverrideUrlLoading(webView, url);
        // Running posted work here lets started screens and loaded javascript appear before the
        // test looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        return taken;
    }

    private Intent started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Screens may be started from the activity or from the application context. The activity
        // is checked first, and the result is null when neither started one.
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void intentLinksOpenAppPages() {
        // intent:2 opens the shop screen and passes the number on as ?type=2.
        assertTrue(follow("intent:2"));
        Intent shop = started();
        assertEquals(ShopCordovaWebViewActivty.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getStringExtra("KEY_EXTRA_URL").endsWith("?type=2"));

        // A negative number is still a number; -7 opens the login screen.
        assertTrue(follow("intent:-7"));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        // A non-numeric value is taken but starts nothing.
        assertTrue(follow("intent:shop"));
        assertNull(started());
        // An ordinary page link is not taken, so the WebView loads it itself.
        assertTrue(!follow("http://www.askapp.example/act/next.htm"));
    }

    @Test
    public void browserLinkOpensTheBrowser() {
        assertTrue(follow("bt://cmd=browserLink#_#url=http://www.askapp.example/download.htm"));
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://www.askapp.example/download.htm"), browser.getData());
    }

    @Test
    public void loginCommandOpensLoginAndTellsThePageWhenLoggedIn() {
        assertTrue(follow("bt://cmd=login#_#cb=onLogin#_#eventId=e1"));
        // The page's callback is not called yet; it only comes once the user is logged in.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        UserManager.getInstance().setLoggedIn(true);
        try {
            shadowOf(Looper.getMainLooper()).idle();
            // The reply is the callback name called with the eventId, the command name and 0.
            assertEquals("javascript:onLogin('e1','login',0);", shadowOf(webView).getLastLoadedUrl());
        } finally {
            // The login state is shared by the process, so it is reset even when the check fails.
            UserManager.getInstance().setLoggedIn(false);
        }
    }

    @Test
    public void bindMobileStoresTheNumberAndCircleLinksOpenTheTopic() {
        assertTrue(follow("bt://cmd=bindMobile#_#phoneNumber=13800000000"));
        assertEquals("13800000000", UserManager.getInstance().getUser().phoneNumber);

        // topicId arrives as a long extra and floorNum as an int extra on the topic screen.
        assertTrue(follow("bt://cmd=browseOverClass#_#cb=onBrowse#_#eventId=e2#_#topicId=12#_#floorNum=3"));
        Intent topic = started();
        assertEquals(CircleDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(12L, topic.getLongExtra("key_circle_id", 0));
        assertEquals(3, topic.getIntExtra("key_locationed_floor", 0));
    }

    @Test
    public void preshareAnswersWhichShareTargetsCanBeUsed() {
        // shareParam is a bit mask of the targets asked about. The answer's number has to be a
        // subset of it: with 27 (11011 in binary), an answer of 9 (01001) passes, because 9 & 27
        // is 9.
        assertTrue(follow("bt://cmd=preshare#_#cb=app.onShare#_#eventId=e3#_#shareParam=27"));
        String answer = shadowOf(webView).getLastLoadedUrl();
        assertTrue(answer, answer.matches("javascript:app\\.onShare\\('e3','preshare',\\d+\\);"));
        int usable = Integer.parseInt(answer.replaceAll(".*,(\\d+)\\);", "$1"));
        assertEquals("only asked targets", usable, usable & 27);

        // A cb that is not a plain name is refused. Nothing new is loaded, so the last URL stays
        // the earlier answer.
        assertTrue(follow("bt://cmd=preshare#_#cb=alert(1)//#_#shareParam=27"));
        assertEquals("no callback but a name", answer, shadowOf(webView).getLastLoadedUrl());
    }
}
