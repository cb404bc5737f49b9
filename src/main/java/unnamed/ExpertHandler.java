/*
 * Handler for the talent activity. On message code 100, it passes the String in msg.obj to
 * setLimitTime on each fragment in the activity's fragment list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalsania.obnotix.roadoftalent.ExpertFragment;
import com.jalsania.obnotix.roadoftalent.RoadOfTalentActivity;

public final class ExpertHandler extends Handler
{
	private RoadOfTalentActivity activity;

	public ExpertHandler(RoadOfTalentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		switch (msg.what)
		{
			case 100:
				String timeString = (String) msg.obj;

				// Each list entry is cast to ExpertFragment, so the list must hold only that type.
				for (int i = 0; i < RoadOfTalentActivity.getFragmentList(this.activity).size(); i++)
				{
					((ExpertFragment) RoadOfTalentActivity.getFragmentList(this.activity).get(i))
							.setLimitTime(timeString);
				}

				break;
		}
	}
}
