package unnamed;

import android.view.View;

import com.jalsania.obnotix.animation.WendouDropAnimationView;

/**
 * On each update it removes the drop view from layout with GONE. Calling the superclass onUpdate
 * first keeps the adapter behaviour.
 */
public final class DropHideListener extends DropAnimationListenerAdapter {

    private WendouDropAnimationView animationView;

    public DropHideListener(final WendouDropAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public final void onUpdate(EventSource eventSource) {
        super.onUpdate(eventSource);
        animationView.setVisibility(View.GONE);
    }
}
