/*
 * Handles the login bridge command. It records the page's callback name, event id and command from
 * the tokens, then opens the login page. LoginEventObserver reads these params later to report the
 * outcome back to JavaScript.
 */
package unnamed;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

/**
 * 
 * 登陆事件
 */
public final class LoginCommandHandler implements JsCommandHandler {
	
	/**
	 * These fields are package-private so that LoginEventObserver can read the callback and the
	 * params.
	 */
	BridgeCallback callback;

	Map<String, String> params;

	private Activity activity;
	
	Observer observer; 
	
	public LoginCommandHandler(Activity activity, BridgeCallback cb) {

		this.callback = cb;
		this.activity = activity;
		this.params = new HashMap<String, String>();
		observer = new LoginEventObserver(this);
		registerObserver();
	}

	private void registerObserver() {
		//注册
		Notifier.getInstance().addObserver(observer);
	}
	
	@Override
	public void handle(String[] jsTokens, String cmd) {
		// The observer is registered again on every command because LoginEventObserver removes
		// itself after reporting a result.
		registerObserver();
		Map<String, String> newParams = new HashMap<String, String>();

		for (int i = 0; i < jsTokens.length; i++) {
			if (jsTokens[i].startsWith("cb=")) {
				// Keys keep their trailing '=' (cb=, eventId=, cmd=), which matches the lookups in
				// LoginEventObserver.
				newParams.put("cb=", jsTokens[i].substring("cb=".length()));
			} else if (jsTokens[i].startsWith("eventId=")) {
				newParams.put("eventId=", jsTokens[i].substring("eventId=".length()));
			} else if (jsTokens[i].startsWith("cmd=")) {
				newParams.put("cmd=", jsTokens[i].substring("cmd=".length()));
			}
		}
		
		// A fresh map replaces the old one, so values from an earlier command never carry over. A
		// missing token simply leaves its key absent.
		this.params = newParams;
		
		AppUtils.openPage(activity, -7);
	}

	public boolean accepts(String cmd) {
		return "login".equals(cmd);
	}
}
