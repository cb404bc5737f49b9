/*
 * Watches Notifier for EventMessage values. On one whose what is 0, while a collect request is in
 * progress, it clicks the collect button again, which sends a new request, then unregisters the
 * popup's observer.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

final class ResultObserver2 implements Observer {
	private SearchResultPopup popup;
	
	ResultObserver2(SearchResultPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public final void update(Observable observable, Object data) {
		if (data instanceof EventMessage) {
			EventMessage message = (EventMessage) data;
			if (message.what == 0
					&& popup.collecting) {
				
				popup.collectButton.performClick();
				
				// Removing the popup's observer after the click limits this to one repeat per
				// registration by showResults.
				Notifier.getInstance().removeObserver(popup.observer);
			}
		}
	}

}
