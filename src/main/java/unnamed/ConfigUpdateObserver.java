/*
 * Forwards Notifier events to ConfigManager: only an EventMessage whose what is 8 triggers
 * refresh. data must be an EventMessage, or the cast fails.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

final class ConfigUpdateObserver implements Observer {

    private ConfigManager manager;

    ConfigUpdateObserver(ConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void update(Observable observable, Object data) {
        EventMessage event = (EventMessage) data;
        switch (event.what) {
        case 8:
            manager.refresh();
            break;
        default:
            break;
        }
    }

}
