/*
 * Supplies the touch listener that a view should use.
 */
package unnamed;

import android.view.View;

public interface TouchListenerProvider {
	View.OnTouchListener getTouchListener();
}
