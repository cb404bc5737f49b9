/*
 * Adapts RankingView.users into a list. Row 0 is one top-three view given the whole list, and each
 * later row shows one user from the fourth on. Two view types keep recycled views of the right
 * class, and each regular row also receives the current user's last rank for the view's rank type.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsania.obnotix.network.entity.RankUser;
import com.jalsania.obnotix.ranking.RankingActivity;
import com.jalsania.obnotix.ranking.RankingItemView;
import com.jalsania.obnotix.ranking.RankingItemViewTop3;
import com.jalsania.obnotix.ranking.RankingView;
import com.ccxz.dadsa.R;

public final class RankingAdapter extends BaseAdapter {
	private RankingView rankingView;
	private Context context;
	
	public RankingAdapter(RankingView view, Context context) {
		rankingView = view;
		this.context = context;
	}
	
	@Override
	public final int getCount() {
		// For 10 users this gives 10 - 3 + 1 = 8 rows: the header plus users four to ten. One to
		// three users give 1 row, and null or empty gives 0.
		int count = 0;
		if (rankingView.users == null || rankingView.users.size() == 0) {
			count = 0;
		} else if (rankingView.users.size() > 3){
			count = rankingView.users.size() - 3 + 1;
		} else {
			count = 1;
		}
		return count;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public final int getItemViewType(int position) {
		// Must agree with getViewTypeCount so a convertView passed in is always of the class cast
		// to below.
		return position == 0 ? 0 : 1;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		switch (getItemViewType(position)) {
		case 0:
			RankingItemViewTop3 itemViewTop3;
			if (convertView == null) {
				itemViewTop3 = (RankingItemViewTop3) LayoutInflater.from(context).
					inflate(R.layout.item_ranking_top3, null);
			} else {
				itemViewTop3 = (RankingItemViewTop3) convertView;
			}
			// The whole list is passed; the top-three view picks its own entries.
			itemViewTop3.setUsers(rankingView.users);
			view = itemViewTop3;
			
			break;
		default:
			RankingItemView itemView;
			if (convertView == null) {
				itemView = (RankingItemView) LayoutInflater.from(context).
					inflate(R.layout.item_ranking_item, null);
			} else {
				itemView = (RankingItemView) convertView;
			}
			// Row p maps to list index p + 2, so row 1 shows users.get(3), the fourth user.
			RankUser user = rankingView.users.get(position + 3 - 1);
			// Requires a current user from UserManager, and looks up that user's rank for this
			// rankType on every row bind.
			itemView.setMyLastRank(RankingActivity.getMyRank(UserManager.getInstance().getUser().uId, 
					rankingView.rankType));
			itemView.setUser(user);
			view = itemView;
			
			break;
		}
		return view;
	}

}
