/*
 * Callbacks for attaching to and detaching from an Android Handler.
 */
package unnamed;

import android.os.Handler;

/**
 * 针对handler预计要做的事
 * 
 */
public interface HandlerLifecycle {
	void onAttach(Handler handler);

	void onDetach(Handler handler);
}
