/*
 * Shared click handler for the talent screen that dispatches on the clicked view's id. Back
 * finishes the activity, share calls shareTalent, the error panel retries the load, and the title
 * reselects the medal; any other id is ignored.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.roadoftalent.RoadOfTalentActivity;
import com.ccxz.dadsa.R;

public final class RoadOfTalentClickListener implements View.OnClickListener
{
	private RoadOfTalentActivity activity;

	public RoadOfTalentClickListener(RoadOfTalentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		final int key = v.getId();
		
		switch (key)
		{
			case R.id.button_talent_back:
				this.activity.finish();
				break;

			case R.id.imageButton_talent_share:
				this.activity.shareTalent();
				break;

			case R.id.relativeLayout_network_error:
				// The reload starts before the error view is hidden, and StarInfoCallback shows
				// the view again if the request fails.
				RoadOfTalentActivity.reloadTalentInfo(this.activity);
				this.activity.networkErrorView.setVisibility(View.GONE);
				break;

			default:
				break;
				
			case R.id.textView_talent_title:
				// Star info stays null until a load succeeds, so taps on the title before then do
				// nothing.
				if (RoadOfTalentActivity.getStarInfo(this.activity) != null)
				{
					this.activity.selectMedal(RoadOfTalentActivity.getStarInfo(this.activity).
							getNextWeekType(), RoadOfTalentActivity.getStarInfo(this.activity).isStar());
				}
				break;
		}
	}
}
