/*
 * Observer for BTRefreshService that acts on EventMessage updates. On what 2 it cancels empty
 * notifications, but only while a user is logged in. On what 8 it queries remind counts with true.
 * Other values and other object types are ignored.
 */
package unnamed;

import com.jalsania.obnotix.service.BTRefreshService;

import java.util.Observable;
import java.util.Observer;

public final class RefreshServiceObserver implements Observer
{
	private BTRefreshService service;

	public RefreshServiceObserver(BTRefreshService paramBtRefreshService)
	{
		this.service = paramBtRefreshService;
	}

	public final void update(Observable paramObservable, Object paramObject)
	{
		if ((paramObject instanceof EventMessage))
		{
			EventMessage localEventMessage = (EventMessage) paramObject;
			switch (localEventMessage.what)
			{
				default:
					break;
				case 2:
					if (UserManager.getInstance().isLoggedIn())
					{
						BTRefreshService.cancelEmptyNotifications(this.service);
					}

					break;

				// Last case, so the missing break cannot fall through.
				case 8:
					BTRefreshService.queryMsgRemindCounts(this.service, true);
			}
		}
	}
}
