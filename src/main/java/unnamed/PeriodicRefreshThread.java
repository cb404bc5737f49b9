/*
 * Loop that, while the service is running, wakes every 60 seconds and may query message remind
 * counts. It checks running only at the top, so a stop takes effect after the current sleep.
 */
package unnamed;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.service.BTRefreshService;

public final class PeriodicRefreshThread extends Thread
{
	private BTRefreshService service;

	public PeriodicRefreshThread(BTRefreshService svc)
	{
		this.service = svc;
	}

	public final void run()
	{
		while (true)
		{
			if (!this.service.running)
			{
				return;
			}

			try
			{
				sleep(60000L);
			}
			catch (InterruptedException localInterruptedException)
			{
				localInterruptedException.printStackTrace();
			}

			// With Core ready it always queries with true. Otherwise it queries with true when
			// getStartTimeInterval exceeds one hour (3600000 ms), else with false when
			// getRefreshTimeInterval exceeds two minutes (120000 ms).
			if (Core.isServiceReady())
			{
				BTRefreshService.queryMsgRemindCounts(this.service, true);
			}
			else if (this.service.getStartTimeInterval() > 3600000L)
			{
				BTRefreshService.queryMsgRemindCounts(this.service, true);
			}
			else if (this.service.getRefreshTimeInterval() > 120000L)
			{
				BTRefreshService.queryMsgRemindCounts(this.service, false);
			}
		}
	}
}
