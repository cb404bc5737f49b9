/*
 * No-op base for EventSourceListener; subclasses can override only onUpdate, because onStart and
 * onEnd are final.
 */
package unnamed;

public class DropAnimationListenerAdapter implements EventSourceListener {
    @Override
    public final void onStart() {
    }

    @Override
    public void onUpdate(EventSource eventSource) {
    }

    @Override
    public final void onEnd(EventSource eventSource) {
    }
}
