/*
 * Background loop that calls OCRRefreshService.pollPrivateMessages for as long as the service's
 * running flag stays true. When polling is set, it is cleared and the poll runs at once; otherwise
 * the thread first waits 30 seconds.
 */
package unnamed;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.service.OCRRefreshService;

public final class OcrRefreshThread extends Thread
{
	private OCRRefreshService service;

	public OcrRefreshThread(OCRRefreshService paramOcrRefreshService)
	{
		this.service = paramOcrRefreshService;
	}

	public final void run()
	{
		while (true)
		{
			if (!this.service.running)
				return;
			try
			{
				if (this.service.polling)
				{
					this.service.polling = false;
				}
				else
				{
					Thread.sleep(30000L);
				}
			}
			catch (Exception localException)
			{
				localException.printStackTrace();
			}

			// Both branches poll; only a ready Core also resets pollCount to 0.
			if (!Core.isServiceReady())
			{
				OCRRefreshService.pollPrivateMessages(this.service);
				continue;
			}

			OCRRefreshService.pollPrivateMessages(this.service);
			this.service.pollCount = 0;
		}
	}
}
