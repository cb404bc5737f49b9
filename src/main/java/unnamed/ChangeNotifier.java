/*
 * Widens Observable's protected setChanged and clearChanged to public, so non-subclasses such as
 * EventDispatchRunnable can call them.
 */
package unnamed;

import java.util.Observable;

public final class ChangeNotifier extends Observable {
	@Override
	public final void setChanged() {
		super.setChanged();
	}

	@Override
	public final void clearChanged() {
		super.clearChanged();
	}
}
