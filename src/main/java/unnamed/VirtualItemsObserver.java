/*
 * Observer that refreshes a VirtualItemsContainer's list when an event with what 3 arrives, the
 * value posted after setting a bubble or unbinding Weibo. Other events and non-EventMessage data
 * are ignored.
 */
package unnamed;

import com.jalsania.obnotix.wendou.VirtualItemsContainer;

import java.util.Observable;
import java.util.Observer;

public final class VirtualItemsObserver implements Observer {

    private VirtualItemsContainer container;

    public VirtualItemsObserver(VirtualItemsContainer container) {
        this.container = container;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof EventMessage) {
            EventMessage event = (EventMessage) data;
            switch (event.what) {
            case 3: {
                container.adapter.notifyDataSetChanged();
                break;
            }
            }
        }
    }
}
