/*
 * A singleton that posts EventMessage objects to observers through a Handler, so observers are
 * notified later on the handler's thread rather than inside postEvent. Observers register on a
 * static shared observable, so adding and removing them needs no instance.
 */
package unnamed;

import android.os.Handler;

import java.util.Observer;

public final class Notifier {
	private static Notifier instance = null;

	final static ChangeNotifier observable = new ChangeNotifier();

	private Handler handler = null;

	private Notifier() {
		// Bound to the Looper of the thread that first calls getInstance, which must have one.
		handler = new Handler();
	}

	public static Notifier getInstance() {
		if (instance == null) {
			instance = new Notifier();
		}
		return instance;
	}

	public static void init() {
	}

	public final void postEvent(EventMessage message) {
		handler.post(new EventDispatchRunnable(this, message));
	}

	public static void addObserver(Observer observer) {
		observable.addObserver(observer);
	}

	public static void removeObserver(Observer observer) {
		observable.deleteObserver(observer);
	}
}
