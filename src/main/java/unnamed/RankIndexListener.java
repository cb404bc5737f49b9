/*
 * Keeps the ranking activity's selected rank index in step with its tab bar.
 */
package unnamed;

import com.jalsania.obnotix.ranking.RankingActivity;

/**
 * 排行榜排名改变时
 */
public final class RankIndexListener implements IndexChangeListener
{
	private RankingActivity activity;

	public RankIndexListener(RankingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onIndexChanged(int to)
	{
		// The index is stored first because the next call reads it back from the activity field.
		this.activity.rankIndex = to;
		
		this.activity.tabBar.setRankIndex(this.activity.rankType, this.activity.rankIndex);
	}
}
