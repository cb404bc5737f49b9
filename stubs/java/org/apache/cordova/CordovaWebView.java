/*
 * Stand-in for Apache Cordova's Android API (org.apache.cordova, 3.x): a WebView that loads the
 * app's pages and hands exec calls from the page to the plug-ins registered in config.xml (see
 * Config). Written for this app; only the members the app uses.
 */
package org.apache.cordova;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

public class CordovaWebView extends WebView {

    private static final String TAG = "CordovaWebView";

    /** Plug-in instances by service name, created on first use. */
    private final Map<String, CordovaPlugin> plugins = new HashMap<String, CordovaPlugin>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CordovaWebView(Context context) {
        super(context);
        setup();
    }

    public CordovaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        addJavascriptInterface(new NativeBridge(this), "_cordovaNative");
    }

    /** Runs an exec call from the page on the main thread. */
    void exec(final String service, final String action, final String callbackId, final String arguments) {
        // Plug-ins run on the main thread here; Cordova runs execute on the JavaScript bridge
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                execPlugin(service, action, callbackId, arguments);
            }
        });
    }

    private void execPlugin(String service, String action, String callbackId, String arguments) {
        CallbackContext callbackContext = new CallbackContext(callbackId, this);
        CordovaPlugin plugin = getPlugin(service);
        if (plugin == null) {
            Log.w(TAG, "no plug-in for service " + service);
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION));
            return;
        }
        try {
            JSONArray args = new JSONArray(arguments == null ? "[]" : arguments);
            if (!plugin.execute(action, args, callbackContext)) {
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION));
            }
        } catch (JSONException e) {
            Log.w(TAG, service + "." + action + " failed", e);
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION));
        }
    }

    private CordovaPlugin getPlugin(String service) {
        CordovaPlugin plugin = plugins.get(service);
        if (plugin == null) {
            String className = Config.getPluginClass(service);
            if (className == null) {
                return null;
            }
            try {
                plugin = (CordovaPlugin) Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                Log.e(TAG, "plug-in " + className + " could not be created", e);
                return null;
            }
            plugin.webView = this;
            plugins.put(service, plugin);
        }
        return plugin;
    }

    /** Runs a script in the page, on the main thread. */
    void sendJavascript(final String statement) {
        // Runs the script at once; Cordova queues it for the page's bridge to fetch.
        handler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(statement, null);
            }
        });
    }

    private void fireDocumentEvent(String event) {
        loadUrl("javascript:try{cordova.fireDocumentEvent('" + event + "');}catch(e){}");
    }

    /** The activity is pausing: tells the page; timers stop unless keepRunning. */
    public void handlePause(boolean keepRunning) {
        // Plug-ins are not told, unlike Cordova, which calls their onPause.
        fireDocumentEvent("pause");
        if (!keepRunning) {
            pauseTimers();
        }
    }

    /** The activity is resuming: timers run again and the page is told. */
    public void handleResume(boolean keepRunning, boolean activityResultKeepRunning) {
        // Both flags are ignored; Cordova passes keepRunning to the plug-ins' onResume.
        resumeTimers();
        fireDocumentEvent("resume");
    }

    /** The activity is going away: the page is unloaded and the plug-ins are dropped. */
    public void handleDestroy() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadUrl("about:blank");
            }
        });
        // Plug-ins get no onDestroy call first, unlike Cordova.
        plugins.clear();
    }
}
