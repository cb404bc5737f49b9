/*
 * Observer that refreshes the ranking view when an EventMessage with code 0, 1 or 3 arrives; other
 * codes are ignored. The data argument must be an EventMessage.
 */
package unnamed;

import com.jalsania.obnotix.ranking.RankingView;

import java.util.Observable;
import java.util.Observer;

public final class RankingObserver implements Observer
{
	private RankingView view;

	public RankingObserver(RankingView view)
	{
		this.view = view;
	}

	@Override
	public void update(Observable observable, Object data)
	{
		switch (((EventMessage) data).what)
		{
			case 0:
				this.view.refresh();
				break;

			case 1:
				this.view.refresh();
				break;

			case 3:
				this.view.refresh();
				break;
		}
	}
}
