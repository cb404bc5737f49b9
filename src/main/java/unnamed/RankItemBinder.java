/*
 * Holds the views of one ranking row and fills them from a RankUser in bind. The caller must
 * assign the public view fields before the first bind.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.RankUser;
import com.jalsania.obnotix.ranking.RankingItemViewTop3;
import com.jalsania.obnotix.ranking.RankingView;

/**
 * 单个排行榜Item
 */
public final class RankItemBinder
{
	private RankingItemViewTop3 top;
	
	public ImageView avatarView;
	public TextView scoreView;
	public TextView nameView;
	public View itemView;
	
	private RankUser user;

	public RankItemBinder(RankingItemViewTop3 top)
	{
		this.top = top;
	}
	
	public void bind(RankUser user)
	{
		this.user = user;

		ImageDisplayer.displayImageSimple(this.user.upicUrl, this.avatarView);
		this.scoreView.setText(String.valueOf(this.user.score));
		this.nameView.setText(this.user.uName);
		TalentMedals.applyIcon(this.nameView, this.user.starType);
		
		// Other users' rows get a long-press action. The logged-in user's own row has its listener
		// cleared, so a row rebound from another user loses the old one.
		if (!UserManager.getInstance().getUser().uId.equals(this.user.uId))
		{
			RankingView.setItemLongClickListener(this.itemView, this.top.getContext(), this.user.uId);
		}
		else
		{
			this.itemView.setOnLongClickListener(null);
		}

		// Every row, including the user's own, gets its click behaviour from
		// AppUtils.bindUserClick with that row's user id.
		AppUtils.bindUserClick(this.user.uId, (Activity) this.top.getContext(), this.itemView, true);
	}
}
