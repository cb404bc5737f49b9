/*
 * Delivers one event to every observer of Notifier's shared observable; setChanged must come
 * first, or notifyObservers does nothing.
 */
package unnamed;

final class EventDispatchRunnable implements Runnable {
    private final EventMessage event;

    EventDispatchRunnable(Notifier notifier, EventMessage message) {
        event = message;
    }

    @Override
    public final void run() {
        Notifier.observable.setChanged();
        Notifier.observable.notifyObservers(event);
    }
}
