/*
 * Handles a reply carrying the user's remind counts. For each module type it compares the new
 * count with the current user's count and shows a module notification when the count rose.
 * Afterwards it records a start or refresh time, stores the new counts on the user and posts
 * EventMessage 2.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.User;
import com.jalsania.obnotix.network.entity.UserBean;
import com.jalsania.obnotix.service.BTRefreshService;
import com.jalsania.obnotix.user.messagebox.MessageBoxView;

public final class UserMessageCountCallback extends ErrorOnlyListener
{
	private BTRefreshService service;
	private final boolean refresh;

	public UserMessageCountCallback(BTRefreshService service, boolean refresh)
	{
		this.service = service;
		this.refresh = refresh;
	}

	public final void onSuccess(XNetTag xNetTag, String body, NetResponse netResponse)
	{
		User localUser1 = ((UserBean) netResponse).value;
		User localUser2 = UserManager.getInstance().getUser();
		for (int i = 0;; i++)
		{
			if (i >= MessageBoxView.moduleTypes.length)
			{
				// The loop ends here, once every module type has been checked: refresh true marks
				// the start time, false marks the refresh time.
				if (refresh) {
					this.service.markStartTime();
				} else {
					this.service.markRefreshTime();
				}

				UserManager.getInstance().getUser().setMsgCounts(localUser1.remindCountMap);
				Notifier.getInstance().postEvent(new EventMessage(2));
				break;
			}

			int moduleType = MessageBoxView.moduleTypes[i];

			// On a non-refresh pass, non-notifiable modules take the stored count, so they cannot
			// trigger a notification. For example, stored 3 and server 5 leaves 3, which is also
			// what gets saved.
			if ((!refresh) && (!BTRefreshService.isNotifiableModule(moduleType))) {
				localUser1.setMsgCount(moduleType, localUser2.getMsgCount(moduleType));
			}

			// Only a strict rise notifies; equal or lower counts pass silently.
			if (localUser1.getMsgCount(moduleType) > localUser2.getMsgCount(moduleType))
			{
				this.service.showModuleNotification(moduleType, localUser1.getMsgCount(moduleType), refresh);
			}
		}

	}
}
