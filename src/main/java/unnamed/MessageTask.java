/*
 * A DialogNetTag that can also toast, by posting a ToastMessageRunnable to the given handler so
 * the toast runs on that handler's thread rather than the caller's.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class MessageTask extends DialogNetTag implements MessageDisplayer {
	public MessageTask(String name, Context context, int stringId) {
		super(name, context, stringId);
	}

	public MessageTask(String name, Context context, String string) {
		super(name, context, string);
	}

	@Override
	public final void showToast(Handler handler, String message) {
		handler.post(new ToastMessageRunnable(this, message));
	}
}
