/*
 * A single action to run on a given view.
 */
package unnamed;

import android.view.View;

public interface ViewAction {
	void perform(View view);
}
