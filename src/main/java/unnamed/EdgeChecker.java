/*
 * Tells whether a scrollable view sits at its top or bottom edge.
 */
package unnamed;

import android.view.View;

public interface EdgeChecker {
	boolean isAtTop(View view);
	boolean isAtBottom(View view);
}
