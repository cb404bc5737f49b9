/*
 * Acts as the web page for the plug-in tests. It calls the app's Cordova bridge the way page
 * script would and gathers the callback scripts the app evaluates in reply. exec and execJson
 * invoke the exec method of the web view's _cordovaNative JavaScript interface by reflection, each
 * call with a new callback id. replies() then runs the main looper until it is idle, collecting
 * each new script the web view evaluated along the way. Calls that answer on another thread are
 * collected by calling replies() again later. result() builds the exact success or failure script
 * a test expects.
 */
package org.apache.cordova.obnotix.cordovaplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.jalsania.obnotix.cordova.CommonCordovaActivity;

import org.apache.cordova.CordovaWebView;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * What a page does with the app's plug-ins: calls cordova.exec through the web view's
 * window._cordovaNative and collects the scripts the app sends back.
 */
public final class PageBridge {

    private final CordovaWebView webView;
    /**
     * Counts calls over the bridge's whole life, across all services. So an exec on DataTransfer
     * followed by one on Share gives ids DataTransfer0 and Share1.
     */
    private int next;

    public PageBridge(CordovaWebView webView) {
        this.webView = webView;
    }

    /** The common web screen, opened as the app opens it (the wendou introduction page). */
    public static CommonCordovaActivity openCommonPage() {
        // The screen is opened through the app's own helper from a plain caller activity. That way
        // the intent carries exactly the extras the app would put in it.
        Activity caller = Robolectric.setupActivity(Activity.class);
        CommonCordovaActivity.openWendouIntroduceActivity(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(CommonCordovaActivity.class, intent).setup().get();
    }

    /** Calls service.action(args...) and returns every script sent back while the main thread ran. */
    public List<String> exec(String service, String action, Object... args) throws Exception {
        // Gson turns the arguments into a JSON array. exec("Alert", "toast", "已保存", 1) sends
        // ["已保存",1], and no extra arguments send [].
        return execJson(service, action, new Gson().toJson(args));
    }

    public List<String> execJson(String service, String action, String argsJson) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("_cordovaNative");
        // The interface is found by its method name and four String parameters. setAccessible
        // allows the call even if the class is not public.
        Method exec = bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class);
        exec.setAccessible(true);
        // The arguments follow the order service, action, callback id, JSON arguments, and the id
        // increments after use.
        exec.invoke(bridge, service, action, service + (next++), argsJson);
        return replies();
    }

    /** Runs what is queued on the main thread and returns the scripts sent to the page meanwhile. */
    public List<String> replies() {
        List<String> replies = new ArrayList<String>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The script evaluated before this call is remembered, so earlier replies are not reported
        // again.
        String last = shadowOf(webView).getLastEvaluatedJavascript();
        while (!looper.isIdle()) {
            looper.runOneTask();
            String script = shadowOf(webView).getLastEvaluatedJavascript();
            // A script counts as new when the shadow's last-evaluated value is a different object
            // after a task.
            if (script != last) {
                replies.add(script);
                last = script;
            }
        }
        return replies;
    }

    /** The script that reports a result for the callback id. */
    public static String result(String callbackId, boolean success, int status, String encodedMessage) {
        // For example, result("Alert0", true, 1, "\"OK\"") gives
        // cordova.callbackFromNative("Alert0",true,1,["OK"],false);. encodedMessage must already
        // be JSON.
        return "cordova.callbackFromNative(\"" + callbackId + "\"," + success + "," + status + ",[" + encodedMessage + "],false);";
    }
}
