/*
 * Reacts to notifier events for the other-user screen: event 0 refreshes the activity's content
 * view if that view exists, and other events and null data are ignored. Any non-null data must be
 * an EventMessage.
 */
package unnamed;

import com.jalsania.obnotix.user.other.page.OtherUserActivity;

import java.util.Observable;
import java.util.Observer;

public final class OtherUserObserver implements Observer {
	private OtherUserActivity activity;

	public OtherUserObserver(OtherUserActivity a) {
		this.activity = a;
	}

	@Override
	public final void update(Observable observable, Object data) {
		if (data != null) {
			EventMessage msg = (EventMessage) data;
			switch (msg.what) {
			case 0:
				if (OtherUserActivity.getContentView(activity) != null) {
					OtherUserActivity.getContentView(activity).refresh();
				}
				break;
			}
		}
	}
}
