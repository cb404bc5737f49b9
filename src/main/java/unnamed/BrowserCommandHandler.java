/*
 * Handles the browserLink bridge command by opening the value of the first url= token with an
 * ACTION_VIEW intent. Tokens without that prefix are ignored, and if no url= token is present
 * nothing happens.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 
 * 打开浏览器
 *
 */
public final class BrowserCommandHandler implements JsCommandHandler {

	private Context context;
	
	public BrowserCommandHandler(Context context) {
		this.context = context;
	}
    @Override
    public void handle(String[] jsTokens, String cmd) {
    	
        for (String token : jsTokens) {
            if (token.startsWith("url=")) {
                String url = token.substring("url=".length());
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // JsBridgeDispatcher passes the application context, and starting an activity from
                // a non-Activity context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                
                this.context.startActivity(intent);
                break;
            }
        }
    }

    public boolean accepts(String cmd) {
        return "browserLink".equals(cmd);
    }
}
