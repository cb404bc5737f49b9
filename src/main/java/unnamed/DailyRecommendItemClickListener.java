/*
 * Opens the detail screen for a tapped recommended paper, passing its id, link, title, first image
 * and the whole paper list, and starts it for a result.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalsania.obnotix.daily.detail.DailyDetailActivity;
import com.jalsania.obnotix.daily.detail.dailyrecommend.DailyRecommendActivity;

import java.io.Serializable;

public final class DailyRecommendItemClickListener implements AdapterView.OnItemClickListener {
	private DailyRecommendActivity activity;

	public DailyRecommendItemClickListener(DailyRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// ListView positions count header rows, so they are subtracted: with one header, a tap at
		// position 3 picks paper 2.
		int headerViewsCount = position - DailyRecommendActivity.getListView(activity).getHeaderViewsCount();

		// Taps on headers give a negative index and taps below the last paper give one past the
		// end; both are ignored.
		if ((headerViewsCount >= DailyRecommendActivity.getDailyPapers(activity).size()) || (headerViewsCount < 0)) {
			return;
		} else {
			Intent intent = new Intent(activity, DailyDetailActivity.class);
			intent.putExtra("key_daily_id", DailyRecommendActivity.getDailyPapers(activity).get(headerViewsCount).id);
			intent.putExtra("key_web_url", DailyRecommendActivity.getDailyPapers(activity).get(headerViewsCount).linkUrl);
			intent.putExtra("key_daily_title", DailyRecommendActivity.getDailyPapers(activity).get(headerViewsCount).title);
			// Passes the first image URL only when the paper has at least one.
			if (DailyRecommendActivity.getDailyPapers(activity).get(headerViewsCount).imageUrls != null
					&& DailyRecommendActivity.getDailyPapers(activity).get(headerViewsCount).imageUrls.length > 0) {
				intent.putExtra("key_daily_url", DailyRecommendActivity.getDailyPapers(activity).get(headerViewsCount).imageUrls[0]);
			}

			Bundle bundle = new Bundle();
			// The cast needs the activity's list to be Serializable at run time, or this line
			// throws.
			bundle.putSerializable("key_daily_list", (Serializable) DailyRecommendActivity.getDailyPapers(activity));
			intent.putExtras(bundle);

			// The activity gets request code 99 back in onActivityResult for this launch.
			activity.startActivityForResult(intent, 99);
			return;
		}
	}
}
