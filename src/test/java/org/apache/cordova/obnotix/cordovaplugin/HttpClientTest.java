/*
 * Sends HTTP requests through the page's HttpClient plug-in and checks the answers against the
 * started server and the app's cache. request() passes the path, the parameters and a config
 * object as one raw JSON argument array. It then polls for the single reply, because the answer
 * comes from another thread. success() takes the message string out of an OK callback script.
 * setOnline() switches the connectivity that Robolectric reports, so the offline fallback to the
 * cache can be driven. The config keys choose the cache policy, the expiry and the answer format.
 */
package org.apache.cordova.obnotix.cordovaplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.jalsania.obnotix.AppTestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

/** The page's HttpClient plug-in: requests of the page sent by the app, with the app's cache. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    private PageBridge page;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void openPage() {
        page = new PageBridge(PageBridge.openCommonPage().webView);
    }

    /** Sends a request as the page does and waits for the one reply. */
    private String request(String path, String params, String config) throws Exception {
        // The arguments are assembled as raw JSON, so params and config must already be valid JSON
        // text.
        List<String> replies = page.execJson("HttpClient", "request", "[\"" + path + "\"," + params + "," + config + "]");
        // Waits up to 200 × 50 ms, which is ten seconds. Each round runs the main looper again,
        // where the reply script arrives.
        for (int i = 0; i < 200 && replies.isEmpty(); i++) {
            Thread.sleep(50);
            replies = page.replies();
        }
        assertEquals(replies.toString(), 1, replies.size());
        return replies.get(0);
    }

    /** The text of a successful reply. */
    private static String success(String reply) throws Exception {
        String prefix = "cordova.callbackFromNative(\"HttpClient";
        // Requires OK status 1 and a string as the first element of the message array.
        assertTrue(reply, reply.startsWith(prefix) && reply.contains("\",true,1,[\""));
        // Takes the JSON string between ",[" and "],false);". The callback id holds no ",[", so
        // the first match is the message array. For ["abc"] this gives "abc" with its quotes, and
        // wrapping it in {"v":…} lets JSONObject unescape it.
        String quoted = reply.substring(reply.indexOf(",[") + 2, reply.lastIndexOf("],false);"));
        return new JSONObject("{\"v\":" + quoted + "}").getString("v");
    }

    private static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the active network with a Wi-Fi connection that is either connected or
        // disconnected.
        shadowOf(connectivity).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void searchPageGetsTheServersAnswer() throws Exception {
        String text = success(request("searchBeforeTiWen", "{\"kw\":\"三角形内角\",\"offset\":0,\"limit\":10}",
                "{\"HttpRequestType\":1,\"HttpCachePolicy\":0}"));
        JSONObject answer = new JSONObject(text);
        // The search results are accepted whether the answer puts value at the top level or inside
        // result.
        JSONObject value = answer.has("value") ? answer.getJSONObject("value") : answer.getJSONObject("result").getJSONObject("value");
        assertTrue(text, value.getJSONArray("searchRes").length() > 0);
    }

    @Test
    public void aFreshCachedAnswerIsUsedWithCachePolicy2AndWhenOffline() throws Exception {
        String first = success(request("searchBeforeTiWen", "{\"kw\":\"三角形内角\"}", "{\"HttpRequestType\":1}"));
        // This asks for a different keyword, yet with policy 2 and a 600-second expiry it gets
        // back the first answer. That proves the fresh cached answer was used.
        String cached = success(request("searchBeforeTiWen", "{\"kw\":\"past tense\"}",
                "{\"HttpRequestType\":1,\"HttpCachePolicy\":2,\"HttpExpiredSecond\":600}"));
        assertEquals(first, cached);
        String fresh = success(request("searchBeforeTiWen", "{\"kw\":\"past tense\"}",
                "{\"HttpRequestType\":1,\"HttpCachePolicy\":0}"));
        // Policy 0 goes to the server, and the new keyword gives a different answer.
        assertTrue(fresh, !fresh.equals(first));

        setOnline(false);
        // While offline, a request without a cache policy is answered from the cache. The answer
        // is the latest one, fresh, even though this keyword matches first.
        assertEquals(fresh, success(request("searchBeforeTiWen", "{\"kw\":\"三角形内角\"}", "{\"HttpRequestType\":1}")));
        // This is the fifth request of the test, hence HttpClient4. An uncached path offline fails
        // with status 9 and the message for a network error.
        assertEquals(PageBridge.result("HttpClient4", false, 9, "\"网络异常\""),
                request("noSuchPage", "{}", "{}"));
    }

    @Test
    public void aFailedRequestWithNothingCachedFails() throws Exception {
        // The path is unknown to the server and nothing is cached, so the request fails with
        // status 9.
        String reply = request("noSuchPage", "{}", "{\"HttpCachePolicy\":0}");
        assertTrue(reply, reply.startsWith("cordova.callbackFromNative(\"HttpClient0\",false,9,"));
    }

    @Test
    public void binaryAnswersComeAsBase64() throws Exception {
        String text = success(request("searchBeforeTiWen", "{\"kw\":\"三角形内角\"}",
                "{\"HttpRequestType\":1,\"HttpResponseDataType\":32,\"HttpCachePolicy\":0}"));
        // With response data type 32 the answer arrives Base64-encoded without line breaks.
        // Decoded as UTF-8, it is the same search JSON.
        String decoded = new String(Base64.decode(text, Base64.NO_WRAP), "UTF-8");
        assertTrue(decoded, decoded.contains("searchRes"));
    }
}
