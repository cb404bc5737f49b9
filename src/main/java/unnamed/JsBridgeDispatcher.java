/*
 * Routes bridge messages from the web page to command handlers. A message is a list of key=value
 * tokens separated by #_#. dispatch finds the first cmd= token and passes the whole token list to
 * the first handler, in registration order, whose accepts returns true.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Js调用分发
 */
public final class JsBridgeDispatcher {

    private List<JsCommandHandler> handlers = new ArrayList<JsCommandHandler>();

    /**
     * Each construction creates fresh handlers, and LoginCommandHandler registers an observer with
     * Notifier as it is built.
     */
    public JsBridgeDispatcher(Activity activity, BridgeCallback callback) {

        // 分享
        JsShareBridge jsShareBridge = new JsShareBridge(activity, callback);

        // 浏览器跳转
        BrowserCommandHandler browserHandler = new BrowserCommandHandler(activity.getApplicationContext());

        // 登录回调
        LoginCommandHandler loginHandler = new LoginCommandHandler(activity, callback);

        BrowseOverBridgeHandler browseOverBridgeHandler = new BrowseOverBridgeHandler(activity, callback);
        
        handlers.add(jsShareBridge);
        handlers.add(browserHandler);
        handlers.add(loginHandler);
        handlers.add(browseOverBridgeHandler);

        handlers.add(new BindMobileBridgeHandler());
    }

    /**
     * 处理命令
     */
    public void dispatch(String jsJTokens) {
        // 确定命令
        String cmd = null;
        // For example, cmd=login#_#cb=f#_#eventId=3 splits into three tokens and yields the
        // command login. A message with no cmd= token is ignored.
        String[] jsTokens = jsJTokens.split("#_#");
        for (String token : jsTokens) {
            if (token.startsWith("cmd=")) {
                cmd = token.substring("cmd=".length());
                break;
            }
        }

        // 处理命令
        if (null != cmd) {
            for (JsCommandHandler handler : handlers) {
                if (handler.accepts(cmd)) {
                    // The handler receives the full token array, including the cmd= token, and
                    // only the first accepting handler runs.
                    handler.handle(jsJTokens.split("#_#"), cmd);
                    break;
                }
            }
        }
    }
}
