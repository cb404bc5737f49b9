package unnamed;

import com.jalsania.obnotix.animation.WendouDropAnimationView;

/**
 * On each update it hands the drop view to WendouDropAnimationView.fadeOutView. The superclass
 * onUpdate is still called first.
 */
public final class DropShowListener extends DropAnimationListenerAdapter {

    private WendouDropAnimationView animationView;

    public DropShowListener(final WendouDropAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public final void onUpdate(final EventSource eventSource) {
        super.onUpdate(eventSource);
        WendouDropAnimationView.fadeOutView(animationView);
    }
}
