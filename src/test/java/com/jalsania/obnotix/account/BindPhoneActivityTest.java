package com.jalsania.obnotix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.network.entity.User;
import com.jalsania.obnotix.network.entity.UserBean;
import com.jalsania.obnotix.user.UserSession;
import com.ccxz.dadsa.R;

import org.apache.http.cookie.Cookie;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;
import unnamed.ObnotixApi;
import unnamed.UserManager;

/** Binding a phone number: the site's binding page, as the settings open it. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    /**
     * The server has to be running before any test in this class sends a request.
     */
    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /**
     * Depth-first search that returns the first WebView at or below the given view, or null when
     * there is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The page's answer to the address, or to its form sent there, as the web view asks with the
     * cookies the app hands it.
     */
    private static String fetch(String url, String form) throws Exception {
        // The proxy properties set by startServer route this connection to StubServer as well.
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        // Each cookie becomes its own Cookie header in name=value form. Attributes such as path
        // and expiry are not sent.
        for (Cookie cookie : ObnotixApi.getCookies2()) {
            http.addRequestProperty("Cookie", cookie.getName() + "=" + cookie.getValue());
        }
        // A non-null form makes this a POST with the form as its body. A null form leaves it a
        // GET.
        if (form != null) {
            http.setDoOutput(true);
            http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // A failing HTTP status makes getInputStream throw, which fails the test instead of
        // returning an error page.
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theBindingPageBindsTheNumberWithItsCodeAndTheAppTakesIt() throws Exception {
        User user = UserSession.signInNew();
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        AppTestSupport.settle();
        AppTestSupport.show("bind-phone", activity);
        assertEquals("绑定手机", ((TextView) activity.findViewById(R.id.mTextViewMainTitle)).getText().toString());
        WebView page = webView(activity.findViewById(R.id.mViewCordova));
        String loaded = shadowOf(page).getLastLoadedUrl();
        assertTrue(loaded, loaded.endsWith("/wap/chongzhi/redirectToPhoneBinding"));
        assertTrue(fetch(loaded, null).contains("name=\"phoneNumber\""));

        // the form: send the code, type a wrong one, then the one the phone got
        String phone = "139" + user.duoduoId;
        assertTrue(fetch(loaded, "phoneNumber=" + phone + "&send=1").contains("验证码已发送"));
        assertTrue(fetch(loaded, "phoneNumber=" + phone + "&captcha=12345&bind=1").contains("验证码错误"));
        // smsCode returns the code the server generated for this number when the send step ran.
        String done = fetch(loaded, "phoneNumber=" + phone + "&captcha=" + StubServer.smsCode(phone) + "&bind=1");
        Matcher next = Pattern.compile("href=\"(bt://[^\"]+)\"").matcher(done);
        assertTrue(done, next.find());

        // the web view starts the answer page and hands its link to the app
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, loaded, null);
        // A true result means the app handled the link itself rather than letting the web view
        // load it.
        assertTrue(client.shouldOverrideUrlLoading(page, next.group(1)));
        assertEquals(phone, UserManager.getInstance().getUser().phoneNumber);
        // Fetches the profile from the server again, which proves the number was saved there and
        // not only in memory.
        UserBean stored = UserSession.call(l -> ObnotixApi.getMyInfo(new XNetTag("myinfo"), l));
        assertEquals(phone, stored.value.phoneNumber);
    }
}
