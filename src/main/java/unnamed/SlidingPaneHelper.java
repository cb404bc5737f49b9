/*
 * Default pane hook: asks the SlidingPaneLayout to redraw the content view's bounds on the next
 * animation frame.
 */
package unnamed;

import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;

public class SlidingPaneHelper {

    public SlidingPaneHelper() {
        super();
    }

    public void layoutPane(SlidingPaneLayout pane, View content) {
        pane.postInvalidateOnAnimation(content.getLeft(), content.getTop(), content.getRight(), content.getBottom());
    }

}
