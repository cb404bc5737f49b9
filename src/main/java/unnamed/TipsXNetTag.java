/*
 * XNetTag carrying a boolean flag that is false by default. It shows toasts by posting a
 * ToastRunnable to the given handler, so they run on that handler's thread rather than the
 * caller's.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

public final class TipsXNetTag extends XNetTag implements MessageDisplayer {
	private boolean flag = false;

	public TipsXNetTag(int key, String value, Context context) {
		super(key, value);
	}

	public TipsXNetTag(String key, Context context) {
		super(key);
	}

	public final boolean getFlag() {
		return this.flag;
	}

	public final void setFlag(boolean flag) {
		this.flag = flag;
	}

	public final void setTimeout(long timeOut) {
	}

	public final void setCancelable(boolean cancelable) {
	}

	@Override
	public final void showToast(Handler handler, String message) {
		handler.post(new ToastRunnable(this, message));
	}
}
