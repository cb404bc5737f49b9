/*
 * Click listener that finishes the daily paper recommend activity it was given, whatever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.daily.detail.dailypaperrecommend.DailyPaperRecommendActivity;

public final class DailyPaperCloseListener implements View.OnClickListener {
    private DailyPaperRecommendActivity activity;

    public DailyPaperCloseListener(DailyPaperRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
