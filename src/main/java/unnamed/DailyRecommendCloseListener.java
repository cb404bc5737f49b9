/*
 * Closes the recommendation screen when its view is clicked, by finishing the activity it was
 * built with.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.daily.detail.dailyrecommend.DailyRecommendActivity;

/**
 * 推荐文章关闭监听
 * 
 */
public final class DailyRecommendCloseListener implements View.OnClickListener {
	private DailyRecommendActivity activity;

	public DailyRecommendCloseListener(DailyRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.finish();
	}
}
