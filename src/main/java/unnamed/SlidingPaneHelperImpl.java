/*
 * Instead of invalidating, gives the content view a layer paint taken from the dimPaint of its
 * SlidingPaneLayout.LayoutParams, which the cast requires it to carry.
 */
package unnamed;

import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;

public final class SlidingPaneHelperImpl extends SlidingPaneHelper {

    @Override
    public final void layoutPane(SlidingPaneLayout pane, View content) {
        SlidingPaneLayout.LayoutParams lp = (SlidingPaneLayout.LayoutParams) content
                .getLayoutParams();
        content.setLayerPaint(lp.dimPaint);
    }

}
