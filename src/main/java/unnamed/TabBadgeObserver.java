/*
 * Updates a TabActivity from EventMessage notifications, choosing the action by the message's what
 * code.
 */
package unnamed;

import com.jalsania.obnotix.tab.TabActivity;

import java.util.Observable;
import java.util.Observer;

public final class TabBadgeObserver implements Observer
{
	private TabActivity activity;

	public TabBadgeObserver(TabActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void update(Observable observable, Object data)
	{
		// data must be an EventMessage; anything else throws ClassCastException, and null fails on
		// message.what.
		EventMessage message  = (EventMessage)data;

		switch (message.what) {
			case 0:
			case 1:
			case 2:
				// The badge total is the user's message count plus unread broadcasts plus OCR
				// messages, recomputed in full for codes 0, 1 and 2.
				TabActivity.getMessageBadge(activity).setNum(UserManager.getInstance().getUser().getMsgCount() + BroadcastMsgStore.getInstance().getUnreadCount() + OcrMsgManager.getInstance().getOcrMsgCount());
				break;
			case 23:
				// A null or non-Integer obj selects no tab.
				if ((message.obj instanceof Integer)) {
					TabActivity.selectTab(activity, ((Integer) message.obj).intValue());
				}
				break;
			case 33:
				String currentName = ActivityTracker.currentActivityName();
				// Resets tabs only when the tracked current activity name contains "Fragment"; a
				// null name is skipped.
				if ((currentName != null) && (currentName.contains("Fragment"))) {
					AppUtils.resetTab(activity);
				}
				break;
			default:
				break;
		}
	}
}
